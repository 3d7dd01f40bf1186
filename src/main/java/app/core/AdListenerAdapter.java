/*
 * Maps each integer type tag to one role, and the target field holds the object that role works
 * on. Most interface methods cast target to the class they expect, so a method called on an
 * instance built for another role throws ClassCastException. The roles cover several jobs: ad SDK
 * callbacks are turned into SparseArray event bundles and sent to a bridge; vector path command
 * strings are parsed into command objects; declaration descriptors are visited to build reflection
 * functions and properties. Other roles dismiss a swiped view, send a binder request, create
 * loaders and fetchers, complete a deferred, build an empty EnumSet and forward menu callbacks.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class AdListenerAdapter
  implements Selectable, ListChangeCallback, SwipeViewCommand, RemoteCall, ApiCallback, InstanceConstructor, DescriptorVisitor, ModelLoaderProvider, ChildViewCallback, CommandList, UriFetcherFactory, NativeADEventListener, NativeADMediaListener, UnifiedInterstitialMediaListener, UnifiedInterstitialADListener, RewardVideoADListener, AdEventSink
{
  /**
   * Set once by a constructor. Only createLoader, onADClicked, onVideoCached, onVideoComplete,
   * onVideoError, onVideoPause and onVideoStart switch on it; every other method trusts that
   * target already has the class it casts to.
   */
  public final int type;
  /**
   * The object this role acts on. Its runtime class depends on type, for example a
   * DeclarationContainer for 4, a RequestParcel for 29 and an unmodifiable List for 11.
   */
  public final Object target;
  
  /**
   * The caller must pair the tag with a target of the matching class, e.g. 9 with an
   * AdEventHandler if createLoader will be called, or 17 with a Resources.
   */
  public AdListenerAdapter(int type, Object target)
  {
    this.type = type;
    this.target = target;
  }
  
  /**
   * Tag 18 gets an empty insertion-ordered set and tag 19 an empty insertion-ordered map; any
   * other tag gets an AdEventHandler built with 14.
   */
  public AdListenerAdapter(int type)
  {
    this.type = type;
    switch (type) {
    case 18: 
      this.target = new LinkedHashSet<>();
      break;
    case 19: 
      this.target = new LinkedHashMap<>();
      break;
    default: 
      this.target = new AdEventHandler(14);
    }
  }
  
  public AdListenerAdapter(DeclarationContainer container)
  {
    this.type = 4;
    
    Intrinsics.e(container, "container");
    this.target = container;
  }
  
  /**
   * Only the request is kept; api is not stored, and accept later writes the request into the
   * outgoing parcel.
   */
  public AdListenerAdapter(RemoteApi api, RequestParcel request)
  {
    this.type = 29;
    
    this.target = request;
  }
  
  public AdListenerAdapter(EditText editText)
  {
    this.type = 6;
    
    this.target = new PopupHolder(editText, 23);
  }
  
  public AdListenerAdapter(MultiBridge bridge)
  {
    this.type = 8;
    
    // new HashMap copies the current entries of bridge.values, and the copy is wrapped read-only,
    // so later changes to bridge.values do not show through target.
    this.target = Collections.unmodifiableMap(new HashMap<>((HashMap)bridge.values));
  }
  
  /**
   * Each string is one character naming a VectorCommandType constant, followed by comma-separated
   * numbers. For a remainder "1.5,2" the values are {1.5, 2.0} and length is 2. An empty list
   * yields an empty read-only list.
   */
  public AdListenerAdapter(List commands)
  {
    this.type = 11;
    
    ArrayList parsed = new ArrayList<>();
    int count = commands.size();
    for (int index = 0; index < count; index++)
    {
      String command = (String)commands.get(index);
      // valueOf throws IllegalArgumentException if the first character names no constant, and
      // substring(0, 1) throws on an empty string.
      VectorCommandType commandType = VectorCommandType.valueOf(command.substring(0, 1));
      // A string made of only the letter leaves "" here; splitting it gives one empty part, and
      // parseFloat then throws NumberFormatException.
      String[] parts = command.substring(1).split(",");
      int length = parts.length;
      float[] values = new float[length];
      int partCount = parts.length;
      int partIndex = 0;
      // valueIndex and partIndex advance together, so values[i] always comes from parts[i].
      for (int valueIndex = 0; partIndex < partCount; valueIndex++)
      {
        values[valueIndex] = Float.parseFloat(parts[partIndex]);
        partIndex++;
      }
      // Ordinals are handled in pairs (0–1, 2–3, 4–5, 6–7), and each pair uses one builder. mode
      // and argCount come from the constant itself, and any other ordinal throws.
      int ordinal = commandType.ordinal();
      int mode = commandType.mode;
      int argCount = commandType.argCount;
      VectorCommand vectorCommand;
      Locale locale;
      String message;
      switch (ordinal)
      {
      default: 
        locale = Locale.US;
        message = "Unhandled vector command: ".concat(command);
        throw new IllegalArgumentException(message);
      case 6: 
      case 7: 
        // The number of parsed values must equal the constant's argCount. For example, three
        // numbers for a constant whose argCount is 2 throws here before any command is built.
        if (argCount != length)
        {
          locale = Locale.US;
          message = StringFormat.concat("VectorCommand LineTo requires two arguments, but got ", values.toString());
          throw new IllegalArgumentException(message);
        }
        // The second PathCommand argument tells the three path kinds apart: 1 for this pair, 0 for
        // the cubic pair and 2 for the quadratic pair.
        vectorCommand = new PathCommand(mode, 1, values);
        break;
      case 4: 
      case 5: 
        if (argCount != length)
        {
          locale = Locale.US;
          message = StringFormat.concat("VectorCommand CubicTo requires six arguments, but got ", values.toString());
          throw new IllegalArgumentException(message);
        }
        vectorCommand = new PathCommand(mode, 0, values);
        break;
      case 2: 
      case 3: 
        if (argCount != length)
        {
          locale = Locale.US;
          message = StringFormat.concat("VectorCommand QuadraticTo requires four arguments, but got ", values.toString());
          throw new IllegalArgumentException(message);
        }
        vectorCommand = new PathCommand(mode, 2, values);
        break;
      case 0: 
      case 1: 
        if (argCount != length)
        {
          locale = Locale.US;
          message = StringFormat.concat("VectorCommand MoveTo requires two arguments, but got ", values.toString());
          throw new IllegalArgumentException(message);
        }
        vectorCommand = new MoveToCommand(mode, values);
      }
      parsed.add(vectorCommand);
    }
    // Commands keep the input order and cannot be changed after construction.
    this.target = Collections.unmodifiableList(parsed);
  }
  
  /**
   * Visits of packages, modules, classes, type parameters, aliases, value parameters, scripts and
   * receiver parameters produce null. Constructors, getters and setters are sent to visitFunction,
   * and properties to visitProperty.
   */
  @Override
  public Object visitPackageView(PackageViewDescriptor descriptor, Object data)
  {
    return null;
  }
  
  @Override
  public Object visitModule(ModuleDescriptor descriptor, Object data)
  {
    return null;
  }
  
  @Override
  public Object visitConstructor(ConstructorDescriptor descriptor, Object data)
  {
    return visitFunction(descriptor, data);
  }
  
  @Override
  public Object visitPropertyGetter(PropertyGetterDescriptor descriptor, Object data)
  {
    return visitFunction(descriptor, data);
  }
  
  /**
   * Acts only when behavior.r(view) returns true: the view is moved one full width sideways and
   * made fully transparent, and true is returned. Otherwise the view is left untouched and false
   * is returned.
   */
  @Override
  public boolean perform(View view)
  {
    SwipeDismissBehavior behavior = (SwipeDismissBehavior)target;
    boolean canDismiss = behavior.r(view);
    int rtl = 0;
    if (canDismiss)
    {
      WeakHashMap views = ViewRegistry.views;
      // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
      if (view.getLayoutDirection() == 1) {
        rtl = 1;
      }
      int direction = behavior.d;
      // The offset is negative when d is 0 under right-to-left, or d is 1 under left-to-right;
      // otherwise it is positive. For example, a 300-pixel-wide view with d 0 in left-to-right
      // moves +300.
      view.offsetLeftAndRight(direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth());
      view.setAlpha(0.0F);
      return true;
    }
    return false;
  }
  
  /**
   * Builds one binder transaction for the stored request. The callback stub wraps source, so the
   * reply reaches that TaskSource. The writes go in this order: the descriptor token, the
   * callback, 1, the request, then a null binder. The receiving side must read them in the same
   * order, and the call is sent with code 2.
   */
  @Override
  public void accept(Object clientObject, Object sourceObject)
  {
    CLocation client = (CLocation)clientObject;
    TaskSource source = (TaskSource)sourceObject;
    TaskCallbackStub callback = new TaskCallbackStub(source);
    BaseProxy proxy = (ServiceProxy)client.q();
    RequestParcel request = (RequestParcel)target;
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(proxy.descriptor);
    ParcelUtils.writeInterface(parcel, callback);
    parcel.writeInt(1);
    request.writeToParcel(parcel, 0);
    parcel.writeStrongBinder(null);
    proxy.transactVoid(parcel, 2);
  }
  
  @Override
  public Object visitPropertySetter(PropertySetterDescriptor descriptor, Object data)
  {
    return visitFunction(descriptor, data);
  }
  
  @Override
  public Object visitClass(ClassDescriptor descriptor, Object data)
  {
    return null;
  }
  
  /**
   * Tag 9 wraps the AdEventHandler target in a CachedDataLoader. Tag 17 asks the registry for a
   * Uri-to-AssetFileDescriptor loader and pairs it with the Resources target. Every other tag gets
   * a UriDataLoader built over this instance.
   */
  @Override
  public DataLoader createLoader(LoaderRegistry registry)
  {
    switch (type)
    {
    case 9: 
      return new CachedDataLoader((AdEventHandler)target);
    case 17: 
    {
      DataLoader uriLoader = registry.build(Uri.class, AssetFileDescriptor.class);
      Resources resources = (Resources)target;
      return new ResourceDataLoader(resources, uriLoader);
    }
    default: 
      return new UriDataLoader(this);
    }
  }
  
  @Override
  public Object visitTypeParameter(TypeParameterDescriptor descriptor, Object data)
  {
    return null;
  }
  
  @Override
  public Object visitTypeAlias(TypeAliasDescriptor descriptor, Object data)
  {
    return null;
  }
  
  @Override
  public Object visitValueParameter(ValueParameterDescriptor descriptor, Object data)
  {
    return null;
  }
  
  /**
   * data must be null or a Unit, or the cast throws. The result is always a new ReflectFunction on
   * the container, so every descriptor visit that reaches here needs a tag-4 instance.
   */
  @Override
  public Object visitFunction(FunctionDescriptor descriptor, Object data)
  {
    Unit unit = (Unit)data;
    return new ReflectFunction((DeclarationContainer)target, descriptor);
  }
  
  /**
   * target must be the ContentResolver that the fetcher will read uri through.
   */
  @Override
  public DataFetcher buildFetcher(Uri uri)
  {
    return new ContentDataFetcher((ContentResolver)target, uri, 0);
  }
  
  /**
   * The ad callbacks below share one shape. Each looks up the ad and sends a fresh SparseArray to
   * its bridge only when both are non-null; otherwise the event is dropped silently. Each passes
   * its event code, the two negative keys and Void.class to putIntAndClass; only the code changes
   * from event to event.
   */
  @Override
  public void onADClick()
  {
    AdLog.log("");
    RewardVideoAd ad = ((RewardVideoLoader)target).ad;
    if ((ad != null) && (ad.bridge != null))
    {
      SparseArray array = new SparseArray<>();
      AppHelpers.putIntAndClass(60004, array, -99_999_987, -99_999_985, Void.class);
      ad.bridge.apply(array);
    }
  }
  
  @Override
  public void onADClicked()
  {
    // Tag 24 expects a NativeAd and only notifies it. Every other tag expects an
    // InterstitialLoader and forwards the event to the bridge of its ad.
    switch (type)
    {
    case 24: 
      AdLog.log("onADClicked");
      ((NativeAd)target).notifyClicked();
      return;
    default: 
    {
      AdLog.log("onADClicked");
      InterstitialAd ad = ((InterstitialLoader)target).ad;
      if ((ad != null) && (ad.bridge != null))
      {
        SparseArray array = new SparseArray<>();
        AppHelpers.putIntAndClass(60004, array, -99_999_987, -99_999_985, Void.class);
        ad.bridge.apply(array);
      }
      return;
    }
    }
  }
  
  @Override
  public void onADClose()
  {
    AdLog.log("");
    RewardVideoAd ad = ((RewardVideoLoader)target).ad;
    if ((ad != null) && (ad.bridge != null))
    {
      SparseArray array = new SparseArray<>();
      AppHelpers.putIntAndClass(60006, array, -99_999_987, -99_999_985, Void.class);
      ad.bridge.apply(array);
    }
  }
  
  @Override
  public void onADClosed()
  {
    AdLog.log("");
    InterstitialAd ad = ((InterstitialLoader)target).ad;
    if ((ad != null) && (ad.bridge != null))
    {
      SparseArray array = new SparseArray<>();
      AppHelpers.putIntAndClass(60006, array, -99_999_987, -99_999_985, Void.class);
      ad.bridge.apply(array);
    }
  }
  
  @Override
  public void onADError(AdError error) {}
  
  @Override
  public void onADExpose() {}
  
  @Override
  public void onADExposed()
  {
    AdLog.log("onADExposed");
    NativeAd ad = (NativeAd)target;
    if (ad.bridge != null)
    {
      SparseArray array = new SparseArray<>();
      AppHelpers.putIntAndClass(60009, array, -99_999_987, -99_999_985, Void.class);
      ad.bridge.apply(array);
    }
  }
  
  @Override
  public void onADExposure()
  {
    AdLog.log("onADExposure");
    InterstitialAd ad = ((InterstitialLoader)target).ad;
    if ((ad != null) && (ad.bridge != null))
    {
      SparseArray array = new SparseArray<>();
      AppHelpers.putIntAndClass(60009, array, -99_999_987, -99_999_985, Void.class);
      ad.bridge.apply(array);
    }
  }
  
  @Override
  public void onADLeftApplication()
  {
    AdLog.log("onADLeftApplication");
    InterstitialAd ad = ((InterstitialLoader)target).ad;
    if ((ad != null) && (ad.bridge != null))
    {
      SparseArray array = new SparseArray<>();
      AppHelpers.putIntAndClass(60012, array, -99_999_987, -99_999_985, Void.class);
      ad.bridge.apply(array);
    }
  }
  
  /**
   * Checks the loader's own bridge rather than the ad's. ensureAd runs before the bundle is built,
   * so key 50005 carries loader.ad.
   */
  @Override
  public void onADLoad()
  {
    AdLog.log("");
    RewardVideoLoader loader = (RewardVideoLoader)target;
    if (loader.bridge != null)
    {
      loader.ensureAd();
      SparseArray array = new SparseArray<>();
      array.put(-99_999_987, 60000);
      array.put(-99_999_985, null);
      array.put(50005, loader.ad);
      loader.bridge.apply(array);
    }
  }
  
  @Override
  public void onADOpened()
  {
    AdLog.log("onADOpened");
    InterstitialAd ad = ((InterstitialLoader)target).ad;
    if ((ad != null) && (ad.bridge != null))
    {
      SparseArray array = new SparseArray<>();
      AppHelpers.putIntAndClass(60011, array, -99_999_987, -99_999_985, Void.class);
      ad.bridge.apply(array);
    }
  }
  
  /**
   * Creates an InterstitialAd around the loader's interstitial only when none exists yet, so
   * repeated receives reuse and report the same ad object.
   */
  @Override
  public void onADReceive()
  {
    AdLog.log("");
    InterstitialLoader loader = (InterstitialLoader)target;
    if (loader.bridge != null)
    {
      if (loader.ad == null)
      {
        UnifiedInterstitialAD interstitial = loader.interstitial;
        InterstitialAd ad = new InterstitialAd(1);
        ad.interstitial = interstitial;
        loader.ad = ad;
      }
      SparseArray array = new SparseArray<>();
      array.put(-99_999_987, 60008);
      array.put(-99_999_985, null);
      array.put(50005, loader.ad);
      loader.bridge.apply(array);
    }
  }
  
  @Override
  public void onADShow()
  {
    AdLog.log("");
    RewardVideoAd ad = ((RewardVideoLoader)target).ad;
    if ((ad != null) && (ad.bridge != null))
    {
      SparseArray array = new SparseArray<>();
      AppHelpers.putIntAndClass(60002, array, -99_999_987, -99_999_985, Void.class);
      ad.bridge.apply(array);
    }
  }
  
  @Override
  public void onADStatusChanged() {}
  
  /**
   * Unlike the event bundles above, this one puts null rather than Void.class under -99_999_985
   * and adds the wrapped error under 50006.
   */
  @Override
  public void onError(AdError error)
  {
    AdLog.log("" + error);
    RewardVideoLoader loader = (RewardVideoLoader)target;
    if (loader.bridge != null)
    {
      SparseArray array = new SparseArray<>();
      array.put(-99_999_987, 60001);
      array.put(-99_999_985, null);
      array.put(50006, new AdErrorWrapper(error));
      loader.bridge.apply(array);
    }
  }
  
  /**
   * Same bundle as onError, built for the interstitial loader's bridge.
   */
  @Override
  public void onNoAD(AdError error)
  {
    AdLog.log("" + error);
    InterstitialLoader loader = (InterstitialLoader)target;
    if (loader.bridge != null)
    {
      SparseArray array = new SparseArray<>();
      array.put(-99_999_987, 60001);
      array.put(-99_999_985, null);
      array.put(50006, new AdErrorWrapper(error));
      loader.bridge.apply(array);
    }
  }
  
  @Override
  public void onRenderFail() {}
  
  @Override
  public void onRenderSuccess() {}
  
  /**
   * The reward map from the SDK goes under key 50010, next to the event code.
   */
  @Override
  public void onReward(Map map)
  {
    AppHelpers.logMap("adn onReward map = ", map);
    RewardVideoAd ad = ((RewardVideoLoader)target).ad;
    if ((ad != null) && (ad.bridge != null))
    {
      SparseArray array = new SparseArray<>();
      AppHelpers.putIntAndClass(60007, array, -99_999_987, -99_999_985, Void.class);
      array.put(50010, map);
      ad.bridge.apply(array);
    }
  }
  
  /**
   * Tag 27 ignores the event. Every other tag expects a RewardVideoLoader and reports like
   * onADLoad, with ensureAd run first so 50005 holds an ad.
   */
  @Override
  public void onVideoCached()
  {
    switch (type)
    {
    case 27: 
      break;
    default: 
    {
      AdLog.log("adn onVideoCached");
      RewardVideoLoader loader = (RewardVideoLoader)target;
      if (loader.bridge != null)
      {
        loader.ensureAd();
        SparseArray array = new SparseArray<>();
        array.put(-99_999_987, 60003);
        array.put(-99_999_985, null);
        array.put(50005, loader.ad);
        loader.bridge.apply(array);
      }
      break;
    }
    }
  }
  
  @Override
  public void onVideoClicked()
  {
    AdLog.log("onVideoCompleted");
    ((NativeMediaAd)target).notifyClicked();
  }
  
  /**
   * Tag 26 treats target as a FullVideoLoader and sends code 1026 through the mGMAd field it
   * inherits from MediationBaseAdBridge. Every other tag reports code 60005 on the reward video
   * ad's bridge.
   */
  @Override
  public void onVideoComplete()
  {
    switch (type)
    {
    case 26: 
    {
      MediationApiLog.i("", "GdtFullVideoLoader onVideoComplete");
      MediationBaseAdBridge loader = (FullVideoLoader)target;
      if (loader.mGMAd != null)
      {
        SparseArray<Object> array = new SparseArray<>();
        AppHelpers.putIntAndClass(1026, array, -99_999_987, -99_999_985, Void.class);
        loader.mGMAd.apply(array);
      }
      return;
    }
    default: 
    {
      AdLog.log("adn onVideoComplete");
      RewardVideoAd ad = ((RewardVideoLoader)target).ad;
      if ((ad != null) && (ad.bridge != null))
      {
        SparseArray array = new SparseArray<>();
        AppHelpers.putIntAndClass(60005, array, -99_999_987, -99_999_985, Void.class);
        ad.bridge.apply(array);
      }
      return;
    }
    }
  }
  
  @Override
  public void onVideoCompleted()
  {
    AdLog.log("onVideoCompleted");
    NativeMediaAd ad = (NativeMediaAd)target;
    if (ad.bridge != null)
    {
      SparseArray array = new SparseArray<>();
      AppHelpers.putIntAndClass(60005, array, -99_999_987, -99_999_985, Void.class);
      ad.bridge.apply(array);
    }
  }
  
  /**
   * Tag 25 reports to the native media ad's bridge with the wrapped error under 50006. Every other
   * tag sends to the full video loader, and only when the error is non-null: its message goes
   * under 8015 and its code under 8014.
   */
  @Override
  public void onVideoError(AdError error)
  {
    switch (type)
    {
    case 25: 
    {
      AdLog.log("onVideoError adError = " + error);
      NativeMediaAd ad = (NativeMediaAd)target;
      if (ad.bridge != null)
      {
        SparseArray array = new SparseArray<>();
        array.put(-99_999_987, 60010);
        array.put(-99_999_985, Void.class);
        array.put(50006, new AdErrorWrapper(error));
        ad.bridge.apply(array);
      }
      return;
    }
    default: 
    {
      MediationApiLog.i("", "GdtFullVideoLoader onVideoError");
      MediationBaseAdBridge loader = (FullVideoLoader)target;
      if ((loader.mGMAd != null) && (error != null))
      {
        SparseArray<Object> array = new SparseArray<>();
        AppHelpers.putIntAndClass(1021, array, -99_999_987, -99_999_985, Void.class);
        array.put(8015, error.getErrorMsg());
        array.put(8014, Integer.valueOf(error.getErrorCode()));
        loader.mGMAd.apply(array);
      }
      return;
    }
    }
  }
  
  @Override
  public void onVideoInit()
  {
    int currentType = this.type;
  }
  
  @Override
  public void onVideoLoaded(int duration) {}
  
  @Override
  public void onVideoLoading()
  {
    int currentType = this.type;
  }
  
  @Override
  public void onVideoPageClose() {}
  
  @Override
  public void onVideoPageOpen() {}
  
  /**
   * Only tag 25 reports a pause; other tags return without touching target. onVideoStart follows
   * the same rule.
   */
  @Override
  public void onVideoPause()
  {
    switch (type)
    {
    case 25: 
    {
      AdLog.log("onVideoPause");
      NativeMediaAd ad = (NativeMediaAd)target;
      if (ad.bridge != null)
      {
        SparseArray array = new SparseArray<>();
        AppHelpers.putIntAndClass(60019, array, -99_999_987, -99_999_985, Void.class);
        ad.bridge.apply(array);
      }
      return;
    }
    default: 
      return;
    }
  }
  
  @Override
  public void onVideoReady() {}
  
  @Override
  public void onVideoReady(long duration) {}
  
  /**
   * Unlike onVideoPause, this has no tag check, so target is always cast to NativeMediaAd.
   */
  @Override
  public void onVideoResume()
  {
    AdLog.log("onVideoResume");
    NativeMediaAd ad = (NativeMediaAd)target;
    if (ad.bridge != null)
    {
      SparseArray array = new SparseArray<>();
      AppHelpers.putIntAndClass(60020, array, -99_999_987, -99_999_985, Void.class);
      ad.bridge.apply(array);
    }
  }
  
  @Override
  public void onVideoStart()
  {
    switch (type)
    {
    case 25: 
    {
      AdLog.log("onVideoStart");
      NativeMediaAd ad = (NativeMediaAd)target;
      if (ad.bridge != null)
      {
        SparseArray array = new SparseArray<>();
        AppHelpers.putIntAndClass(60018, array, -99_999_987, -99_999_985, Void.class);
        ad.bridge.apply(array);
      }
      return;
    }
    default: 
      return;
    }
  }
  
  @Override
  public void onVideoStop() {}
  
  /**
   * target must be a java.lang.reflect.Type. A parameterized type whose first argument is a Class
   * gives an empty set of that enum; for example EnumSet<TimeUnit> gives
   * EnumSet.noneOf(TimeUnit.class). A raw EnumSet, or an argument that is a wildcard or type
   * variable, throws JsonException.
   */
  @Override
  public Object construct()
  {
    Type enumSetType = (Type)target;
    if ((enumSetType instanceof ParameterizedType))
    {
      Type elementType = ((ParameterizedType)enumSetType).getActualTypeArguments()[0];
      if ((elementType instanceof Class)) {
        return EnumSet.noneOf((Class)elementType);
      }
      throw new JsonException("Invalid EnumSet type: " + enumSetType.toString());
    }
    throw new JsonException("Invalid EnumSet type: " + enumSetType.toString());
  }
  
  /**
   * getChildAt returns null for an index outside the current children, and then the clean-up steps
   * are skipped. removeViewAt still runs for the same index.
   */
  public void removeChildView(int index)
  {
    ViewGroup recyclerView = (RecyclerView)target;
    View child = recyclerView.getChildAt(index);
    if (child != null)
    {
      RecyclerView.M(child);
      child.clearAnimation();
    }
    recyclerView.removeViewAt(index);
  }
  
  @Override
  public Object visitScript(ScriptDescriptor descriptor, Object data)
  {
    return null;
  }
  
  @Override
  public Object visitReceiverParameter(ReceiverParameterDescriptor descriptor, Object data)
  {
    return null;
  }
  
  /**
   * Picks the implementation from two facts: how many receivers the property needs (0 to 2) and
   * whether it is mutable. For example, an extension val declared inside a class has both
   * receivers, so the count is 2 and a LazyDescriptorInvoker is returned.
   */
  @Override
  public Object visitProperty(PropertyDescriptor descriptor, Object data)
  {
    Unit unit = (Unit)data;
    Intrinsics.e(descriptor, "descriptor");
    // Number of receivers the property needs
    int receiverCount = (descriptor.extensionReceiver != null ? 1 : 0) + (descriptor.dispatchReceiver != null ? 1 : 0);
    boolean isVar = descriptor.isVar;
    DeclarationContainer container = (DeclarationContainer)target;
    if (isVar)
    {
      if (receiverCount == 0) {
        return new MutableProperty0Impl(container, descriptor);
      }
      if (receiverCount == 1) {
        return new MutableProperty1Impl(container, descriptor);
      }
      if (receiverCount == 2) {
        return new MutableProperty2Impl(container, descriptor);
      }
    }
    else
    {
      if (receiverCount == 0) {
        return new Property0Impl(container, descriptor);
      }
      if (receiverCount == 1) {
        return new Property1Impl(container, descriptor);
      }
      if (receiverCount == 2) {
        return new LazyDescriptorInvoker(container, descriptor);
      }
    }
    throw new ReflectionError("Unsupported property: " + descriptor);
  }
  
  /**
   * Fails the deferred with the call's throwable; onResponse completes it with the response
   * instead. Both require a ResultDeferred target.
   */
  @Override
  public void onFailure(ApiCall call, Throwable throwable)
  {
    ((ResultDeferred)target).completeExceptionally(throwable);
  }
  
  @Override
  public void onItemChanged(int position, float offset) {}
  
  @Override
  public void onItemInserted(int position) {}
  
  @Override
  public void onItemRemoved(int position) {}
  
  @Override
  public void onResponse(ApiCall call, ApiResponse response)
  {
    ((ResultDeferred)target).complete(response);
  }
  
  /**
   * Returns false for the presenter's own menu. Otherwise menu must be a SubMenuBuilder (the cast
   * throws if not), and the decision goes to the presenter's callback; the result is false when no
   * callback is set.
   */
  @Override
  public boolean handle(MenuBuilder menu)
  {
    ActionMenuPresenter presenter = (ActionMenuPresenter)target;
    MenuBuilder presenterMenu = presenter.c;
    boolean handled = false;
    if (menu == presenterMenu) {
      return false;
    }
    ((SubMenuBuilder)menu).A.getClass();
    presenter.getClass();
    Selectable callback = presenter.e;
    return callback != null ? callback.handle(menu) : handled;
  }
  
  /**
   * Submenus first take the call chain on their z field. The presenter's callback, if set, then
   * always gets the same menu and flag.
   */
  @Override
  public void setChecked(MenuBuilder menu, boolean closeAll)
  {
    if ((menu instanceof SubMenuBuilder)) {
      ((SubMenuBuilder)menu).z.k().c(false);
    }
    Selectable callback = ((ActionMenuPresenter)target).e;
    if (callback != null) {
      callback.setChecked(menu, closeAll);
    }
  }
}
