package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.ScreenTranslationGuideActivity;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MultiBridge implements Selectable, Renderer, Provider, Writer, ModelLoaderProvider, Emitter, EventListener2, Visitor, Builder, ViewModelProviderSource, Resolver, Serializer, ResourceAction, Descriptor, NativeADMediaListener, NativeADUnifiedListener, UnifiedInterstitialADListener {
    public final int kind;
    public Object target;
    
    public static MultiBridge sInstance = null;

    public MultiBridge(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    public static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            String h = Integer.toHexString(b[i] & 0xFF);
            if (h.length() == 1) {
                sb.append("0");
            }
            sb.append(h);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    public static byte[] fromHex(String s) {
        if (s == null || s.length() < 1) {
            return null;
        }
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < s.length() / 2; i++) {
            b[i] = (byte)
                (Integer.parseInt(s.substring(i * 2, i * 2 + 1),16) * 16 +
                 Integer.parseInt(s.substring(i * 2 + 1, i * 2 + 2), 16));
        }
        return b;
    }

    private final void noOp() {
    }

    private final void doNothing() {
    }

    private final void ignore() {
    }

    private final void idle() {
    }

    private final void pass() {
    }

    private final void skip() {
    }

    private final void rest() {
    }

    public MultiBridge(Context context, ShortcutInfo shortcutInfo) {
        this.kind = 20;
        ShortcutData shortcutData = new ShortcutData();
        this.target = shortcutData;
        shortcutData.id = shortcutInfo.getId();
        ShortcutCompat.checkIntents(shortcutInfo);
        Intent[] intents = shortcutInfo.getIntents();
        shortcutData.intents = Arrays.copyOf(intents, intents.length);
        shortcutInfo.getActivity();
        ((ShortcutData) this.target).shortLabel = shortcutInfo.getShortLabel();
        shortcutInfo.getLongLabel();
        shortcutInfo.getDisabledMessage();
        if (Build.VERSION.SDK_INT >= 28) {
            ShortcutCompatApi28.applyPersons(shortcutInfo);
        } else {
            ShortcutCompat.applyIcon(shortcutInfo);
        }
        shortcutInfo.getCategories();
        PersistableBundle extras = shortcutInfo.getExtras();
        if (extras != null && extras.containsKey("extraPersonCount")) {
            int i = extras.getInt("extraPersonCount");
            PersonInfo[] personInfoArr = new PersonInfo[i];
            for (int i2 = 0; i2 < i; i2++) {
                PersistableBundle persistableBundle = extras.getPersistableBundle("extraPerson_" + (i2 + 1));
                String string = persistableBundle.getString("name");
                String string2 = persistableBundle.getString("uri");
                String string3 = persistableBundle.getString("key");
                boolean z = persistableBundle.getBoolean("");
                boolean z2 = persistableBundle.getBoolean("isImportant");
                PersonInfo personInfo = new PersonInfo();
                personInfo.name = string;
                personInfo.uri = string2;
                personInfo.key = string3;
                personInfo.isBot = z;
                personInfo.isImportant = z2;
                personInfoArr[i2] = personInfo;
            }
        }
        ShortcutCompat.applyRank(shortcutInfo);
        ShortcutCompat.applyActivity(shortcutInfo);
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompatApis.checkCached(shortcutInfo);
        }
        ShortcutCompat.applyShortLabel(shortcutInfo);
        ShortcutCompat.applyLongLabel(shortcutInfo);
        ShortcutCompat.applyDisabledMessage(shortcutInfo);
        ShortcutCompat.applyCategories(shortcutInfo);
        ShortcutCompat.applyIcon(shortcutInfo);
        ShortcutValidator.validate(shortcutInfo);
        if (Build.VERSION.SDK_INT >= 29) {
            if (shortcutInfo.getLocusId() != null) {
                LocusId locusId = shortcutInfo.getLocusId();
                TextSizeChecker.requireNonNull(locusId, "locusId cannot be null");
                String pi = PlatformApiCompat.getLocusIdString(locusId);
                if (TextUtils.isEmpty(pi)) {
                    throw new IllegalArgumentException("id cannot be empty");
                }
                if (!TextUtils.isEmpty(pi)) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        PlatformApiCompat.createLocusId(pi);
                    }
                } else {
                    throw new IllegalArgumentException("id cannot be empty");
                }
            }
        } else {
            BaseBundle extras2 = shortcutInfo.getExtras();
            if (extras2 != null) {
                String string4 = extras2.getString("extraLocusId");
                if (string4 != null) {
                    if (TextUtils.isEmpty(string4)) {
                        throw new IllegalArgumentException("id cannot be empty");
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        PlatformApiCompat.createLocusId(string4);
                    }
                }
            }
        }
        shortcutInfo.getRank();
        shortcutInfo.getExtras();
    }

    public MultiBridge(ActivityHost activityHost) {
        this.kind = 14;
        Checks.checkArgument("gradient", activityHost, activityHost != null);
        this.target = activityHost;
    }

    public MultiBridge(Context context) {
        this.kind = 9;
        this.target = context.getApplicationContext();
    }

    public MultiBridge(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.target = Build.VERSION.SDK_INT >= 26 ? new AccessibilityDelegate(this) : new LegacyAccessibilityDelegate(this);
                break;
            case 3:
                char[] chars = CharTable.chars;
                this.target = new ArrayDeque(0);
                break;
            case 7:
                this.target = new ObjectPool(14);
                break;
            case 11:
                this.target = new HashMap();
                break;
            case 15:
                this.target = new LinkedHashMap(0, 0.75f, true);
                break;
            case 19:
                this.target = new Stack();
                break;
            default:
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        if (!Objects.equals(coordinatorLayout.n, windowInsetsCompat)) {
            coordinatorLayout.n = windowInsetsCompat;
            boolean z = windowInsetsCompat.getSystemWindowInset() > 0;
            coordinatorLayout.o = z;
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            SystemInsets systemInsets = windowInsetsCompat.systemInsets;
            if (!systemInsets.isEmpty()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewAnimatorFactory.viewInfoStore;
                    if (childAt.getFitsSystemWindows() && ((CoordinatorParams) childAt.getLayoutParams()).anchor != null && systemInsets.isEmpty()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return windowInsetsCompat;
    }

    @Override
    public ClassInfo findClass(ClassKey classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        PackageName packageName = classId.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "classId.packageFqName");
        for (PackageEntry entry : (ArrayList<PackageEntry>) PackageQueries.fragmentsOf((PackageSource) target, packageName)) {
            if (entry instanceof ClassPackageEntry) {
                ClassInfo classInfo = ((ClassPackageEntry) entry).classFinder.findClass(classId);
                if (classInfo != null) {
                    return classInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void setChecked(MenuBuilder menuBuilder, boolean z) {
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        boolean z2 = rootMenu != menuBuilder;
        if (z2) {
            menuBuilder = rootMenu;
        }
        PopupController layoutInflater = (PopupController) target;
        PanelState[] panelStateArr = layoutInflater.panels;
        int length = panelStateArr != null ? panelStateArr.length : 0;
        PanelState panelState = null;
        int i = 0;
        while (true) {
            if (i < length) {
                PanelState panelState2 = panelStateArr[i];
                if (panelState2 != null && panelState2.menu == menuBuilder) {
                    panelState = panelState2;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (panelState != null) {
            if (z2) {
                int i2 = panelState.featureId;
                layoutInflater.replacePanelMenu(i2, panelState, rootMenu);
                layoutInflater.setPanelOpen(panelState, true);
            } else {
                layoutInflater.setPanelOpen(panelState, z);
            }
        }
    }

    @Override
    public boolean handle(MenuBuilder menuBuilder) {
        if (menuBuilder == menuBuilder.getRootMenu()) {
            PopupController layoutInflater = (PopupController) target;
            if (layoutInflater.menuOpen) {
                Window.Callback callback = layoutInflater.window.getCallback();
                if (callback != null && !layoutInflater.suppressed) {
                    callback.onMenuOpened(108, menuBuilder);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        MenuModeListener listener = ((Toolbar) target).V;
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        Toolbar toolbar = (Toolbar) target;
        OverflowPresenter presenter = toolbar.a.t;
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (MenuEntry entry : (CopyOnWriteArrayList<MenuEntry>) toolbar.G.b) {
                ((ProviderEntry) entry).provider.prepareMenu(menuBuilder);
            }
        }
        MenuModeListener listener = toolbar.V;
        if (listener != null) {
            listener.onMenuModeChange(menuBuilder);
        }
    }

    public boolean onTransact(int i, int i2, Bundle bundle) {
        return false;
    }

    public ItemSlot createSlot(int i) {
        return null;
    }

    public ItemSlot createView(int i) {
        return null;
    }

    @Override
    public Object throwError() {
        throw new BridgeException((String) target);
    }

    // Pushes a node onto the stack of balanced pieces, concatenating smaller neighbours first.
    public void pushNode(ByteSequence byteString) {
        if (byteString.isBalanced()) {
            int size = byteString.size();
            int[] iArr = ConcatSequence.DEPTH_BOUNDS;
            int binarySearch = Arrays.binarySearch(iArr, size);
            if (binarySearch < 0) {
                binarySearch = (-binarySearch) - 2;
            }
            int i = iArr[binarySearch + 1];
            Stack stack = (Stack) target;
            if (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < i) {
                int i2 = iArr[binarySearch];
                ByteSequence byteString2 = (ByteSequence) stack.pop();
                while (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < i2) {
                    byteString2 = new ConcatSequence((ByteSequence) stack.pop(), byteString2);
                }
                ConcatSequence byteString3 = new ConcatSequence(byteString2, byteString);
                while (!stack.isEmpty()) {
                    int[] iArr2 = ConcatSequence.DEPTH_BOUNDS;
                    int binarySearch2 = Arrays.binarySearch(iArr2, byteString3.length);
                    if (binarySearch2 < 0) {
                        binarySearch2 = (-binarySearch2) - 2;
                    }
                    if (((ByteSequence) stack.peek()).size() >= iArr2[binarySearch2 + 1]) {
                        break;
                    }
                    byteString3 = new ConcatSequence((ByteSequence) stack.pop(), byteString3);
                }
                stack.push(byteString3);
            } else {
                stack.push(byteString);
            }
        } else if (byteString instanceof ConcatSequence) {
            ConcatSequence byteString4 = (ConcatSequence) byteString;
            pushNode(byteString4.left);
            pushNode(byteString4.right);
        } else {
            String className = String.valueOf(byteString.getClass());
            String message = Strings.concat(new StringBuilder(className.length() + 49), "Has a new type of ByteString been created? Found ", className);
            throw new IllegalArgumentException(message);
        }
    }

    public void onItemAppeared(RecyclerView.ViewHolder holder, ItemBounds from, ItemBounds to) {
        RecyclerView recyclerView = (RecyclerView) target;
        holder.setIsRecyclable(false);
        ItemMoveAnimator animator = (ItemMoveAnimator) recyclerView.L;
        boolean started;
        if (from != null && (from.left != to.left || from.top != to.top)) {
            started = animator.animateMove(holder, from.left, from.top, to.left, to.top);
        } else {
            animator.resetAnimation(holder);
            holder.itemView.setAlpha(0.0F);
            animator.pendingAdditions.add(holder);
            started = true;
        }
        if (started) {
            recyclerView.X();
        }
    }

    public void onItemDisappeared(RecyclerView.ViewHolder holder, ItemBounds from, ItemBounds to) {
        RecyclerView recyclerView = (RecyclerView) target;
        recyclerView.c_3.l(holder);
        recyclerView.h(holder);
        holder.setIsRecyclable(false);
        ItemMoveAnimator animator = (ItemMoveAnimator) recyclerView.L;
        int fromLeft = from.left;
        int fromTop = from.top;
        View itemView = holder.itemView;
        int toLeft = to == null ? itemView.getLeft() : to.left;
        int toTop = to == null ? itemView.getTop() : to.top;
        boolean started;
        if (!holder.isRemoved() && (fromLeft != toLeft || fromTop != toTop)) {
            itemView.layout(toLeft, toTop, itemView.getWidth() + toLeft, itemView.getHeight() + toTop);
            started = animator.animateMove(holder, fromLeft, fromTop, toLeft, toTop);
        } else {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            started = true;
        }
        if (started) {
            recyclerView.X();
        }
    }

    public synchronized void release(PoolEntry stringHeapEntry) {
        stringHeapEntry.target = null;
        stringHeapEntry.instance = null;
        ((ArrayDeque) target).offer(stringHeapEntry);
    }

    @Override
    public Visitor visitUnit() {
        return this;
    }

    @Override
    public Visitor visitAnnotations(TagCollection tagCollection) {
        Intrinsics.checkNotNullParameter(tagCollection, "additionalAnnotations");
        return this;
    }

    @Override
    public Visitor visitModality(int i) {
        DurationText.checkValue(i, "modality");
        return this;
    }

    @Override
    public Visitor visitModalityOf(IntegerOperand integerOperand) {
        Intrinsics.checkNotNullParameter(integerOperand, "visibility");
        return this;
    }

    @Override
    public Visitor visitKind(int i) {
        DurationText.checkValue(i, "kind");
        return this;
    }

    @Override
    public Visitor visitEnd() {
        return this;
    }

    @Override
    public Visitor visitOwner(ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "owner");
        return this;
    }

    @Override
    public Visitor visitTypeParameters(List list) {
        return this;
    }

    @Override
    public Visitor visitName(Identifier name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this;
    }

    @Override
    public Visitor visitType(TypeRef type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return this;
    }

    @Override
    public Visitor visitStart() {
        return this;
    }

    @Override
    public Visitor visitFinish() {
        return this;
    }

    @Override
    public Visitor visitNameElement(NameElement element) {
        return this;
    }

    @Override
    public Visitor visitSelf() {
        return this;
    }

    @Override
    public Visitor visitSelfAgain() {
        return this;
    }

    @Override
    public Visitor visitEmpty() {
        return this;
    }

    @Override
    public Scope getScope() {
        return (ScopeImpl) target;
    }

    @Override
    public int readByte() throws IOException {
        return ((InputStream) target).read();
    }

    @Override
    public int readShort() throws IOException {
        InputStream inputStream = (InputStream) target;
        return (inputStream.read() << 8) & 65280 | inputStream.read() & 255;
    }

    @Override
    public long skipFour() throws IOException {
        long j = 4;
        while (j > 0) {
            InputStream inputStream = (InputStream) target;
            long skip = inputStream.skip(j);
            if (skip > 0) {
                j -= skip;
            } else if (inputStream.read() == -1) {
                return 4 - j;
            } else {
                j--;
            }
        }
        return 4 - j;
    }

    @Override
    public ModelFetcher createFetcher(DialogBuilder dialogBuilder) {
        return new PooledFetcher(1, (ObjectPool) target);
    }

    @Override
    public Type getType() {
        return (Type) target;
    }

    @Override
    public void onOverlayGranted(ArrayList arrayList, boolean z) {
        byte[] bArr = new byte[0];
        StringFogDecoder.stringFog.decrypt(bArr, new byte[0]);
        ScreenTranslator screenTranslator = (ScreenTranslator) target;
        screenTranslator.startCapture();
    }

    @Override
    public void onOverlayDenied(ArrayList arrayList, boolean z) {
        byte[] bArr = new byte[0];
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        stringFogImpl.decrypt(bArr, new byte[0]);
        ScreenTranslator screenTranslator = (ScreenTranslator) target;
        screenTranslator.pendingRequest = null;
        Context context = screenTranslator.activity;
        Toast.makeText(context, R.string.translation_screen_overlay_denied, 0).show();
        if (z) {
            byte[] bArr2 = new byte[0];
            byte[] bArr3 = new byte[0];
            int i = ScreenTranslationGuideActivity.defaultFlag;
            Intrinsics.checkNotNullParameter(context, stringFogImpl.decrypt(bArr2, bArr3));
            context.startActivity(new Intent(context, ScreenTranslationGuideActivity.class));
        }
    }

    @Override
    public void onCancel() {
        ((androidx.fragment.app.A) target).a();
    }

    @Override
    public Object attach(Registry registry) {
        ListenerHolder holder = new ListenerHolder(registry);
        registry.register(new TaggedAdapter(4, holder));
        return holder;
    }

    @Override
    public void onEvent(EventData eventData) {
        NamedThreadFactory fontRequestThreadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), fontRequestThreadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new TimeoutTask(this, eventData, executor, 3));
    }

    @Override
    public Object get() {
        return target;
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoCached() {
        if (this.kind == 28) {
            MediationApiLog.i("", "GdtFullVideoLoader onVideoCached");
            FullVideoAdBridge bridge = (FullVideoAdBridge) this.target;
            bridge.loader.notifyAdCache(bridge.mGMAd, -1, "");
        }
    }

    @Override
    public void onVideoClicked() {
        DebugLog.log("onVideoClicked");
        VideoAdBridge cVar = (VideoAdBridge) target;
        cVar.dispatchClick();
    }

    @Override
    public void onVideoCompleted() {
        DebugLog.log("onVideoCompleted");
        VideoAdBridge cVar = (VideoAdBridge) target;
        if (cVar.adCallback != null) {
            SparseArray sparseArray = new SparseArray();
            AppHelpers.putIntAndClass(60005, sparseArray, -99999987, -99999985, Void.class);
            cVar.adCallback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        DebugLog.log("onVideoError adError = " + adError);
        VideoAdBridge cVar = (VideoAdBridge) target;
        if (cVar.adCallback != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60010);
            sparseArray.put(-99999985, Void.class);
            sparseArray.put(50006, new AdErrorInfo(adError));
            cVar.adCallback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoLoaded(int i) {
    }

    @Override
    public void onVideoPause() {
        DebugLog.log("onVideoPause");
        VideoAdBridge cVar = (VideoAdBridge) target;
        if (cVar.adCallback != null) {
            SparseArray sparseArray = new SparseArray();
            AppHelpers.putIntAndClass(60019, sparseArray, -99999987, -99999985, Void.class);
            cVar.adCallback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoResume() {
        DebugLog.log("onVideoResume");
        VideoAdBridge cVar = (VideoAdBridge) target;
        if (cVar.adCallback != null) {
            SparseArray sparseArray = new SparseArray();
            AppHelpers.putIntAndClass(60020, sparseArray, -99999987, -99999985, Void.class);
            cVar.adCallback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoStart() {
        DebugLog.log("onVideoStart");
        VideoAdBridge cVar = (VideoAdBridge) target;
        if (cVar.adCallback != null) {
            SparseArray sparseArray = new SparseArray();
            AppHelpers.putIntAndClass(60018, sparseArray, -99999987, -99999985, Void.class);
            cVar.adCallback.apply(sparseArray);
        }
    }

    @Override
    public void onRenderFail() {
        int kind = this.kind;
    }

    @Override
    public void onRenderSuccess() {
        int kind = this.kind;
    }

    @Override
    public void onADClicked() {
        switch (this.kind) {
            case 28:
                MediationApiLog.i("", "GdtFullVideoLoader onADClicked");
                FullVideoAdBridge bridge = (FullVideoAdBridge) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray sparseArray = new SparseArray();
                    AppHelpers.putIntAndClass(1009, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                    return;
                }
                return;
            default:
                MediationApiLog.i("", "GdtInterstitialLoader onADClicked");
                InterstitialAdBridge bridge2 = (InterstitialAdBridge) this.target;
                if (bridge2.mGMAd != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    AppHelpers.putIntAndClass(1009, sparseArray2, -99999987, -99999985, Void.class);
                    bridge2.mGMAd.apply(sparseArray2);
                    return;
                }
                return;
        }
    }

    @Override
    public void onADClosed() {
        switch (this.kind) {
            case 28:
                MediationApiLog.i("", "GdtFullVideoLoader onADClosed");
                FullVideoAdBridge bridge = (FullVideoAdBridge) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray sparseArray = new SparseArray();
                    AppHelpers.putIntAndClass(1014, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                    return;
                }
                return;
            default:
                MediationApiLog.i("", "GdtInterstitialLoader onADClosed");
                InterstitialAdBridge bridge2 = (InterstitialAdBridge) this.target;
                if (bridge2.mGMAd != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    AppHelpers.putIntAndClass(1014, sparseArray2, -99999987, -99999985, Void.class);
                    bridge2.mGMAd.apply(sparseArray2);
                    return;
                }
                return;
        }
    }

    @Override
    public void onADExposure() {
        switch (this.kind) {
            case 28:
                MediationApiLog.i("", "GdtFullVideoLoader onADExposure");
                FullVideoAdBridge bridge = (FullVideoAdBridge) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray sparseArray = new SparseArray();
                    AppHelpers.putIntAndClass(1008, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                    return;
                }
                return;
            default:
                MediationApiLog.i("", "GdtInterstitialLoader onADExposure");
                InterstitialAdBridge bridge2 = (InterstitialAdBridge) this.target;
                if (bridge2.mGMAd != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    AppHelpers.putIntAndClass(1008, sparseArray2, -99999987, -99999985, Void.class);
                    bridge2.mGMAd.apply(sparseArray2);
                    return;
                }
                return;
        }
    }

    @Override
    public void onADLeftApplication() {
        switch (this.kind) {
            case 28:
                return;
            default:
                MediationApiLog.i("", "GdtInterstitialLoader onADLeftApplication");
                InterstitialAdBridge bridge = (InterstitialAdBridge) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray sparseArray = new SparseArray();
                    AppHelpers.putIntAndClass(1016, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    @Override
    public void onADOpened() {
        switch (this.kind) {
            case 28:
                return;
            default:
                MediationApiLog.i("", "GdtInterstitialLoader onADOpened");
                InterstitialAdBridge bridge = (InterstitialAdBridge) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray sparseArray = new SparseArray();
                    AppHelpers.putIntAndClass(1015, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    @Override
    public void onADReceive() {
        switch (this.kind) {
            case 28:
                MediationApiLog.i("", "GdtFullVideoLoader onADReceive");
                FullVideoAdBridge bridge = (FullVideoAdBridge) this.target;
                if (bridge.loader.isClientBidding()) {
                    bridge.setCpm(bridge.gdtAd.getECPM() != -1 ? (double) bridge.gdtAd.getECPM() : 0.0d);
                    StringBuilder sb = new StringBuilder();
                    sb.append("GdtFullVideoLoader GDT_clientBidding FullVideo 返回的 cpm价格：");
                    sb.append(bridge.gdtAd.getECPM());
                    MediationApiLog.i("", sb.toString());
                } else if (bridge.loader.isMultiBidding()) {
                    bridge.setLevelTag(bridge.gdtAd.getECPMLevel());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("GdtFullVideoLoader GDT_多阶底价 FullVideo 返回的价格标签：");
                    sb2.append(bridge.gdtAd.getECPMLevel());
                    MediationApiLog.i("", sb2.toString());
                }
                if (bridge.gdtAd.getAdPatternType() == 2) {
                    bridge.setImageMode(5);
                    bridge.gdtAd.setMediaListener(bridge.mediaListener);
                    bridge.gdtAd.setRewardListener(bridge.rewardListener);
                }
                bridge.loader.notifyAdSuccess(bridge, bridge.mGMAd);
                return;
            default:
                MediationApiLog.i("", "GdtInterstitialLoader onADReceive");
                InterstitialAdBridge bridge2 = (InterstitialAdBridge) this.target;
                if (bridge2.loader.isClientBidding()) {
                    bridge2.setCpm(bridge2.gdtAd.getECPM() != -1 ? (double) bridge2.gdtAd.getECPM() : 0.0d);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("GdtInterstitialLoader GDT_clientBidding 插屏 返回的 cpm价格：");
                    sb3.append(bridge2.gdtAd.getECPM());
                    MediationApiLog.i("", sb3.toString());
                } else if (bridge2.loader.isMultiBidding()) {
                    bridge2.setLevelTag(bridge2.gdtAd.getECPMLevel());
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("GdtInterstitialLoader GDT_多阶底价 插屏 返回的价格标签：");
                    sb4.append(bridge2.gdtAd.getECPMLevel());
                    MediationApiLog.i("", sb4.toString());
                }
                bridge2.setImageMode(bridge2.gdtAd.getAdPatternType() == 2 ? 5 : 3);
                bridge2.loader.notifyAdSuccess(bridge2, bridge2.mGMAd);
                return;
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        switch (this.kind) {
            case 27:
                DebugLog.log(adError + "");
                NativeAdBridge nativeAdBridge = (NativeAdBridge) this.target;
                if (nativeAdBridge.adCallback != null) {
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new AdErrorInfo(adError));
                    nativeAdBridge.adCallback.apply(sparseArray);
                    return;
                }
                return;
            case 28:
                MediationApiLog.i("", "GdtFullVideoLoader onNoAD");
                FullVideoAdBridge bridge = (FullVideoAdBridge) this.target;
                if (adError != null) {
                    bridge.loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
                    return;
                } else {
                    bridge.loader.notifyAdFailed(80001, "");
                    return;
                }
            default:
                MediationApiLog.i("", "GdtInterstitialLoader onNoAD");
                InterstitialAdBridge bridge2 = (InterstitialAdBridge) this.target;
                if (adError != null) {
                    bridge2.loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
                    return;
                } else {
                    bridge2.loader.notifyAdFailed(80001, "");
                    return;
                }
        }
    }

    @Override
    public void onADLoaded(List list) {
        int i;
        StringBuilder sb = new StringBuilder();
        sb.append("onADLoaded native list = ");
        sb.append(list);
        sb.append(" list.size = ");
        if (list != null) {
            i = list.size();
        } else {
            i = 0;
        }
        sb.append(i);
        DebugLog.log(sb.toString());
        NativeAdBridge nativeAdBridge = (NativeAdBridge) this.target;
        if (nativeAdBridge.adCallback != null && list != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60000);
            sparseArray.put(-99999985, null);
            ArrayList arrayList = new ArrayList(list.size());
            for (NativeUnifiedADData adData : (List<NativeUnifiedADData>) list) {
                NativeAdItem nativeListener = new NativeAdItem();
                nativeListener.reported = false;
                nativeListener.listenerAdapter = new AdListenerAdapter(25, nativeListener);
                nativeListener.adData = adData;
                arrayList.add(nativeListener);
            }
            sparseArray.put(50015, arrayList);
            nativeAdBridge.adCallback.apply(sparseArray);
        }
    }

    @Override
    public Object deleteExpiredEvents() {
        long currentTimeMillis;
        EventStore eventStore = (EventStore) ((Releasable) this.target);
        currentTimeMillis = eventStore.clock.now() - eventStore.config.retentionMillis;
        SQLiteDatabase database = eventStore.openDatabase();
        database.beginTransaction();
        try {
            int delete = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(currentTimeMillis)});
            database.setTransactionSuccessful();
            return Integer.valueOf(delete);
        } finally {
            database.endTransaction();
        }
    }
}
