/*
 * Packs many unrelated one-shot jobs into a single Runnable type. The constructor stores an
 * integer kind and an untyped target, and run switches on kind, casts target to the type that case
 * expects and performs one short action on it. The jobs range from registering a binder receiver,
 * waiting on startup futures and loading emoji font metadata, to nudging UI widgets, dispatching
 * lifecycle events and updating sandboxed package state. An instance holds no state besides these
 * two fields.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.IInterface;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;
import com.torvenix.translation.common.feature.ui.LoginActivity;
import com.torvenix.translation.common.feature.ui.PayWebViewActivity;
import com.torvenix.translation.common.feature.ui.ProfileWebViewActivity;
import com.torvenix.translation.common.feature.ui.VipCenterWebViewActivity;
import com.torvenix.translation.common.sandbox.GameLifecycleCallBackImpl;
import com.tencent.mmkv.MMKV;

import java.nio.MappedByteBuffer;
import java.util.List;
import java.util.concurrent.Future;

import top.bienvenido.mundo.manifest.MundoIntermediary;
import top.bienvenido.mundo.manifest.MundoService$Companion$STUB;

// Runs one of several small posted tasks; kind selects the task and target is its receiver.
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the case in run; any value without its own case, such as 9 or 13, goes to the
     * default branch.
     */
    public final int kind;
    /**
     * Must be of the type the chosen case casts it to, otherwise run throws ClassCastException;
     * case 12 explicitly tolerates null.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Any exception from the binder lookup or the registration leads to the fallback, whose own
     * failures are swallowed, so errors inside the two try blocks never reach the caller.
     */
    private void registerReceiver() {
        IInterface receiver = (IIntentReceiver) this.target;
        LazyBinder binder = ActivityManagerStub.INSTANCE;
        try {
            ((ActivityManagerService) binder.get()).registerIntentReceiver(receiver.asBinder());
        } catch (Exception e1) {
            // Falls back to starting the sandbox service.
            try {
                // A null context here throws inside the inner try and is swallowed like any other
                // failure.
                Context context = AppContextHolder3.context;
                context.startService(new Intent(context, MundoService$Companion$STUB.class));
            } catch (Exception e2) {}
        }
    }

    @Override
    public final void run() {
        // Each case returns after its own work, so no case falls through into the next.
        switch (kind) {
            case 0:
                registerReceiver();
                return;
            case 1: {
                // Waits for the five startup tasks, then reports that startup finished.
                Future[] futures = (Future[]) this.target;
                // Assumes the array holds at least five futures; get blocks until each one
                // finishes, in index order.
                for (int i = 0; i < 5; i++) {
                    try {
                        futures[i].get();
                    } catch (Exception e) {
                        // A failed or interrupted task is only logged, so the remaining futures
                        // are still awaited and startup still finishes.
                        Log.w("DispatchRunnable", "startup task " + i + " failed", e);
                    }
                }
                // The preload callback fires only when a callback holder is registered, but
                // SandboxStartup.finish runs either way.
                CallbackHolder holder = GameCallbacks.current;
                if (holder != null) {
                    ((GameLifecycleCallBackImpl) holder.callback).onPreloadFinished();
                }
                SandboxStartup.finish();
                return;
            }
            case 2: {
                s7Holder:
                {
                    URunnable runnable = (URunnable) this.target;
                    LoadReporter loadReporter = runnable.reporter;
                    // A null reporter is simply skipped.
                    if (loadReporter != null) loadReporter.report();
                }
                return;
            }
            case 3:
                ((CarouselLayoutManager) this.target).n0();
                return;
            case 4:
                ((ToggleAnimator) this.target).animate(true);
                return;
            case 5: {
                RunnableHolder holder = (RunnableHolder) this.target;
                Runnable cb = holder.pending;
                // The pending runnable is cleared only after it returns, so if it throws the field
                // keeps it; a null field makes this a no-op.
                if (cb != null) {
                    cb.run();
                    holder.pending = null;
                }
                return;
            }
            case 6:
                DeferredTask.execute((DeferredTask) this.target);
                return;
            case 7: {
                DropdownIconDelegate delegate = (DropdownIconDelegate) this.target;
                // The end icon's checked state mirrors whether the dropdown popup is open at this
                // moment, and popupDirty records the same value.
                boolean popupShowing = delegate.autoCompleteView.isPopupShowing();
                delegate.setEndIconChecked(popupShowing);
                delegate.popupDirty = popupShowing;
                return;
            }
            case 8: {
                // Loads the emoji font and hands the metadata to the loader's callback.
                FontMetadataLoader loader = (FontMetadataLoader) this.target;
                // Bails out before any font work when no callback is registered on the loader.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = loader.retrieveFontInfo();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {}
                    }
                    // Any result code other than 0 becomes an exception, which the catch below
                    // reports through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo repo;
                    try {
                        int level = TraceState.level;
                        // Each trace section is closed in its own finally block, so begin and end
                        // calls stay balanced even when typeface or metadata creation throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FontInfo[] fonts = new FontInfo[]{fontInfo};
                        Typeface typeface;
                        Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"));
                        try {
                            typeface = TypefaceCompatHelper.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FontFiles.mmap(loader.context, fontInfo.uri);
                        // A missing mapped buffer or typeface counts as failure and is reported
                        // like any other exception.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        try {
                            repo = new MetadataRepo(typeface, MetadataReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock instead of reusing the earlier
                    // check, since the font work ran outside the lock.
                    synchronized (loader.lock) {
                        MetadataLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(repo);
                        }
                    }
                    // cleanUp runs on both the success and the failure path; if onLoaded itself
                    // throws, the catch also calls onFailed and cleanUp.
                    loader.cleanUp();
                } catch (Throwable e) {
                    synchronized (loader.lock) {
                        MetadataLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }
            case 11: {
                // Marks the pending request as forced and restarts capture.
                ScreenTranslationController mgr = (ScreenTranslationController) this.target;
                PendingRequest req = mgr.pendingRequest;
                PendingRequest next = null;
                if (req != null) {
                    ScanMode mode = req.mode;
                    LanguagePair src = req.sourceLanguage;
                    LanguagePair tgt = req.targetLanguage;
                    StringFogImpl sf = StringFogDecoder.stringFog;
                    Intrinsics.checkNotNullParameter(mode, sf.decrypt(new byte[0], new byte[0]));
                    Intrinsics.checkNotNullParameter(src, sf.decrypt(new byte[0], new byte[0]));
                    Intrinsics.checkNotNullParameter(tgt, sf.decrypt(new byte[0], new byte[0]));
                    // The request is replaced with a new instance whose last argument is true;
                    // with no pending request the field stays null, yet capture restarts anyway.
                    next = new PendingRequest(mode, src, tgt, true);
                }
                mgr.pendingRequest = next;
                mgr.startCapture();
                return;
            }
            case 12: {
                CompletionListener listener = (CompletionListener) this.target;
                // Completes the listener with a null result; a null target is ignored.
                if (listener != null) {
                    listener.onComplete(null);
                }
                return;
            }
            case 14: {
                int mode = LoginActivity.loginMode;
                ((LoginActivity) this.target).refreshState();
                return;
            }
            case 15: {
                AlertDialog.Builder builder = (AlertDialog.Builder) this.target;
                int flags = MundoIntermediary.DEFAULT_FLAGS;
                // Any exception from showing the dialog is swallowed, so this job cannot crash the
                // posting thread.
                try { builder.show(); } catch (Exception e) {}
                return;
            }
            case 17: {
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) this.target;
                int elapsed = lifecycleOwner.startedCount;
                LifecycleDispatcher registry = lifecycleOwner.registry;
                // The two checks run in this order so that setting firstResume in the first can
                // let the second fire in the same run: with startedCount and resumedCount both 0,
                // ON_PAUSE is dispatched and then ON_STOP.
                if (elapsed == 0) {
                    lifecycleOwner.firstResume = true;
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleOwner.resumedCount == 0 && lifecycleOwner.firstResume) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    lifecycleOwner.firstStart = true;
                }
                return;
            }
            case 19:
                ((DeferredRefresh) this.target).refresh();
                return;
            // case 20 (the screen-translation overlay's position refresh) moved to OverlayPositionTask
            case 21:
                ((SuspendFunction1) this.target).invoke(Boolean.TRUE);
                return;
            case 22: {
                UpdateCallback updateCallback = (UpdateCallback) this.target;
                // The flag is cleared before the settle check, so scheduleAnimation below runs
                // with it already false.
                updateCallback.flag = false;
                SideSheetBehavior sheet = (SideSheetBehavior) updateCallback.host;
                DragHelper dragHelper = sheet.i;
                // While the drag helper still reports settling, the callback calls
                // scheduleAnimation again with the same code; once it stops, r is called with that
                // code only if the sheet's h field is 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    updateCallback.scheduleAnimation(updateCallback.code);
                } else if (sheet.h == 2) {
                    sheet.r(updateCallback.code);
                }
                return;
            }
            case 23:
                ((TextInputLayout) this.target).d.requestLayout();
                return;
            // case 24 (the sandbox translation overlay's auto-dismiss) moved to OverlayDismissTask
            case 25:
                ((View) this.target).getContext().getSystemService(InputMethodManager.class)
                        .showSoftInput((View) this.target, 1);
                return;
            case 27:
                com.bridge.core.BridgeCalls.call((com.bridge.core.BridgeTarget) this.target);
                return;
            default:
                // Applies component enabled-state changes to the matching sandboxed packages.
                for (PackageManager.ComponentEnabledSetting setting : (List<PackageManager.ComponentEnabledSetting>) this.target) {
                    ComponentName componentName = setting.getComponentName();
                    // Entries without a component name, or whose package is not in the
                    // installed-package registry, are skipped.
                    if (componentName == null) continue;
                    PackageRecord config = (PackageRecord) PackageRegistry.installedPackages.get(componentName.getPackageName());
                    if (config == null) continue;
                    int enabledState = setting.getEnabledState();
                    String className = componentName.getClassName();
                    ComponentStateTable controller = config.componentStates;
                    controller.setEnabledState(enabledState, className);
                    // The table is persisted after every matching entry rather than once at the
                    // end, so earlier changes survive if a later entry throws.
                    controller.persist();
                }
                return;
        }
    }
}
