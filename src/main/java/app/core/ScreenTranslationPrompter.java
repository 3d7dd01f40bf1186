/*
 * Coroutine body that fetches the current app's screen-translation runtime state and then either
 * runs the launcher's pending action or shows an unlock prompt. A failed fetch is treated the same
 * as missing state. When there is no active membership and no remaining minutes, and
 * shouldSkipTranslation is true, it shows a dialog. The global market gets an UpdateDialog, other
 * markets a WatchAdDialog, each wired to PromptAction callbacks; every other case runs the pending
 * action directly.
 */
package app.core;

import android.content.Context;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.data.screen.ScreenTranslationRemoteState;
import com.torvenix.translation.common.data.screen.ScreenTranslationRepository;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenTranslationPrompter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 means not yet started and 1 means waiting on fetchScreenRuntime; invokeSuspend rejects any
     * other value.
     */
    public int label;
    public Object result;
    public final TranslationLauncher owner;
    public final ButtonType mode;

    public ScreenTranslationPrompter(TranslationLauncher owner, ButtonType mode, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a new instance, so label begins at 0 and no state is shared between
        // runs.
        ScreenTranslationPrompter param = new ScreenTranslationPrompter(owner, mode, completion);
        param.result = value;
        return param;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast to CoroutineScope, and the body starts with Unit as its resume value.
        return ((ScreenTranslationPrompter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = label;
        Object createFailure;
        TranslationLauncher launcher;
        if (i == 0) {
            // If the coroutine was started with a failure result, it is rethrown here before any
            // work.
            ResultKt.throwOnFailure(value);
            launcher = owner;
            try {
                ScreenTranslationRepository repository = launcher.repository;
                String appId = ScreenClient.CURRENT.id;
                // The start value is dropped before suspending; label 1 makes the resumed call
                // read the fetch result from value instead.
                result = null;
                label = 1;
                createFailure = repository.fetchScreenRuntime(appId, this);
                // When the fetch suspends, the marker is returned; invokeSuspend is later called
                // again with the outcome and takes the else branch.
                if (createFailure == coroutineSingletons) {
                    return coroutineSingletons;
                }
                createFailure = (ScreenTranslationRemoteState) createFailure;
            } catch (Throwable th) {
                // An exception from the fetch becomes a failure value instead of propagating, and
                // the check below turns it into null.
                createFailure = ResultKt.createFailure(th);
            }
        } else {
            if (i != 1) {
                // Only labels 0 and 1 are valid; any other state throws IllegalStateException.
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                byte[] encrypted = new byte[0];
                throw new IllegalStateException(stringFog.decrypt(encrypted, new byte[0]));
            }
            try {
                // On resume, value holds the fetch outcome; a failure is rethrown here and caught
                // as a failure value.
                ResultKt.throwOnFailure(value);
                createFailure = (ScreenTranslationRemoteState) value;
            } catch (Throwable th2) {
                createFailure = ResultKt.createFailure(th2);
            }
        }
        // Mapping failure to null sends a fetch error down the same path as having no remote
        // state, so the prompt can still appear.
        if (createFailure instanceof Result.Failure) {
            createFailure = null;
        }
        ScreenTranslationRemoteState screenTranslationRemoteState = (ScreenTranslationRemoteState) createFailure;
        launcher = this.owner;
        // An active membership skips every prompt and goes straight to the pending action.
        if (screenTranslationRemoteState == null || !screenTranslationRemoteState.getMemberActive()) {
            Integer remainingMinutes = null;
            if (screenTranslationRemoteState != null) {
                remainingMinutes = screenTranslationRemoteState.getRemainingMinutes();
            }
            // No membership and no remaining minutes: offer to unlock the feature
            if ((remainingMinutes == null || remainingMinutes.intValue() <= 0) && launcher.shouldSkipTranslation()) {
                boolean z = launcher.isGlobalMarket;
                ButtonType buttonType = this.mode;
                Context context2 = launcher.activity;
                if (z) {
                    UpdateDialog configHolder2 = new UpdateDialog(context2, 0, true);
                    String localizedWatchAdTips = context2.getString(R.string.translation_watch_ad_tips);
                    // Each getString result is null-checked before it is placed in the dialog.
                    Intrinsics.checkNotNullExpressionValue(localizedWatchAdTips, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
                    DialogBinding dialogBinding = configHolder2.binding;
                    dialogBinding.messageView.setText(localizedWatchAdTips);
                    String localizedUnlock = context2.getString(R.string.translation_screen_watch_ads_unlock);
                    Intrinsics.checkNotNullExpressionValue(localizedUnlock, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
                    // PromptAction carries the launcher and button type; it gets 2 here, while the
                    // watch-ad dialog below uses 0 for confirm and 1 for cancel.
                    configHolder2.setPositiveButton(localizedUnlock, null, new PromptAction(launcher, buttonType, 2));
                    String localizedCloseText = context2.getString(R.string.translation_close);
                    Intrinsics.checkNotNullExpressionValue(localizedCloseText, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
                    // No listener is passed for the close button.
                    configHolder2.setNegativeButton(localizedCloseText, null);
                    configHolder2.show();
                } else {
                    WatchAdDialog watchAdDialog = new WatchAdDialog(context2);
                    String localizedTitle = context2.getString(R.string.translation_title);
                    Intrinsics.checkNotNullExpressionValue(localizedTitle, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
                    watchAdDialog.setWatchAdContent(localizedTitle);
                    String localizedWatchAdUnlock = context2.getString(R.string.translation_screen_watch_ads_unlock);
                    Intrinsics.checkNotNullExpressionValue(localizedWatchAdUnlock, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
                    WatchAdDialog.bindAddTime(watchAdDialog, localizedWatchAdUnlock);
                    String localizedVipPrice = context2.getString(R.string.translation_screen_open_membership);
                    Intrinsics.checkNotNullExpressionValue(localizedVipPrice, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
                    WatchAdDialog.bindVipPrice(watchAdDialog, localizedVipPrice);
                    // The button type's ordinal picks the home event stored in adLoader: 0 for
                    // image translation, 1 for camera translation. Any other type throws before
                    // the dialog is shown.
                    int ordinal = buttonType.ordinal();
                    if (ordinal == 0) {
                        watchAdDialog.adLoader = HomeEvents.imageTranslateOpenMember;
                    } else if (ordinal == 1) {
                        watchAdDialog.adLoader = HomeEvents.cameraTranslateOpenMember;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    String localizedCloseText2 = context2.getString(R.string.translation_close);
                    Intrinsics.checkNotNullExpressionValue(localizedCloseText2, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
                    watchAdDialog.setWatchAdTitle(localizedCloseText2);
                    watchAdDialog.confirmCallback = new PromptAction(launcher, buttonType, 0);
                    watchAdDialog.cancelCallback = new PromptAction(launcher, buttonType, 1);
                    watchAdDialog.show();
                }
            } else {
                launcher.handlePendingAction();
            }
        } else {
            launcher.handlePendingAction();
        }
        // Every path that finishes returns Unit; only the suspension at the fetch returns early.
        return Unit.INSTANCE;
    }
}
