/*
 * Runs one of several MainActivity actions through a single Invokable, with the branch fixed by
 * the kind given at construction. Each call to invoke casts its argument to the type that branch
 * expects, rejects null, acts on the held activity and returns the shared UnitResult instance.
 * Kinds 1 and 15 build a WatchAdDialog with title, unlock, membership and close texts, wire its
 * listeners and show it. Kind 3 and every unlisted kind open sandbox settings once the login check
 * passes. Kind 16 registers a listener on the activity's tab controller.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.aitranslation.MainActivity;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.bean.VersionInfo;
import com.torvenix.translation.common.feature.translation.ScreenTranslationGuideActivity;

// Callbacks and click handlers of MainActivity; kind selects which one runs.
public final class MainActivityCallback implements Invokable {
    /**
     * Chooses the branch of invoke and never changes after construction, so one instance always
     * runs the same branch.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object invokedValue) {
        Object element = invokedValue;
        UnitResult unit = UnitResult.INSTANCE;
        MainActivity activity = this.activity;
        switch (this.kind) {
            // case 0 (the home update dialog's "next time") moved to UpdateLaterAction
            case 1: {
                DialogAction action = (DialogAction) element;
                String tag = MainActivity.TAG;
                byte[] key = {};
                StringFogImpl fog = StringFogHolder.fog;
                // Rejects a null action before any dialog work. The parameter name in the failure
                // message comes from fog.decrypt.
                NullChecks.checkParameter(action, fog.decrypt(key, new byte[0]));
                // Dereferencing activity makes a null activity fail here, before the dialog is
                // built.
                activity.getClass();
                // This one ClickState is passed to both click listeners and both dismiss handlers,
                // so all four share the same state object.
                ClickState clickState = new ClickState();
                WatchAdDialog watchAdDialog = new WatchAdDialog(activity);
                String string = activity.getString(R.string.translation_title);
                NullChecks.checkExpressionValue(string, fog.decrypt(new byte[]{}, new byte[]{}));
                watchAdDialog.setTitleText(string);

                String string2 = activity.getString(R.string.translation_screen_watch_ads_unlock);
                NullChecks.checkExpressionValue(string2, fog.decrypt(new byte[]{}, new byte[]{}));
                WatchAdDialog.setNegativeText(watchAdDialog, string2);

                String string3 = activity.getString(R.string.translation_screen_open_membership);
                NullChecks.checkExpressionValue(string3, fog.decrypt(new byte[]{}, new byte[]{}));
                WatchAdDialog.setPositiveText(watchAdDialog, string3);

                // Maps the action's mode by ordinal: 0 becomes WATCH_AD and 1 becomes OPEN_MEMBER.
                // Any further constant throws UnhandledCaseException, so a new mode needs its own
                // branch here.
                int ordinal = action.mode.ordinal();
                EventKey eventKey;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new UnhandledCaseException();
                    }
                    eventKey = EventKeys.OPEN_MEMBER;
                } else {
                    eventKey = EventKeys.WATCH_AD;
                }
                watchAdDialog.eventKey = eventKey;

                String string4 = activity.getString(R.string.translation_close);
                NullChecks.checkExpressionValue(string4, fog.decrypt(new byte[]{}, new byte[]{}));
                watchAdDialog.setCloseText(string4);
                // Index 0 serves the negative (watch-ads unlock) button and index 1 the positive
                // (membership) button. Both get the same action and ClickState.
                watchAdDialog.onNegativeClick = new UnlockClickListener(clickState, activity, action, 0);
                watchAdDialog.onPositiveClick = new UnlockClickListener(clickState, activity, action, 1);
                // Two dismissal paths are wired. onDialogDismiss uses kind 3 and the platform
                // dismiss listener uses kind 2, each with the shared ClickState and the action.
                watchAdDialog.onDialogDismiss = new ClickStateCallback(clickState, 3, action);
                watchAdDialog.setOnDismissListener(new DismissHandler(clickState, 2, action));
                watchAdDialog.show();
                return unit;
            }
            // case 2 moved to ImportedAppClick
            case 3: {
                ScanMode scanMode = (ScanMode) element;
                String tag = MainActivity.TAG;
                byte[] key = {-2, 4};
                byte[] prefix = new byte[0];
                NullChecks.checkParameter(scanMode, StringFogHolder.fog.decrypt(key, prefix));
                // Sandbox settings open only when checkLoggedIn returns true. Otherwise this
                // branch does nothing more and still returns unit.
                if (activity.checkLoggedIn()) {
                    activity.openSandboxSettings();
                }
                return unit;
            }
            // case 4 moved to SettingsClick
            // case 10 moved
            // case 11 moved
            // case 12 moved
            // case 13 moved
            // case 14 moved
            case 15: {
                Invokable callback = (Invokable) element;
                String tag = MainActivity.TAG;
                byte[] key = {};
                StringFogImpl fog = StringFogHolder.fog;
                NullChecks.checkParameter(callback, fog.decrypt(key, new byte[0]));
                activity.getClass();
                // The callback gets TRUE at once when no login prompt is needed, or when one is
                // needed and isVipExpired returns true. For example, needsLoginPrompt false means
                // TRUE without a dialog. Only when the prompt is needed and VIP is not expired is
                // the dialog shown and the answer left to its listeners.
                if (!MainActivity.needsLoginPrompt()) {
                    callback.invoke(Boolean.TRUE);
                } else if (MainActivity.isVipExpired()) {
                    callback.invoke(Boolean.TRUE);
                } else {
                    WatchAdDialog watchAdDialog2 = new WatchAdDialog(activity);
                    String string19 = activity.getString(R.string.translation_title);
                    NullChecks.checkExpressionValue(string19, fog.decrypt(new byte[]{}, new byte[]{}));
                    watchAdDialog2.setTitleText(string19);

                    String string20 = activity.getString(R.string.translation_screen_watch_ads_unlock);
                    NullChecks.checkExpressionValue(string20, fog.decrypt(new byte[]{}, new byte[]{}));
                    WatchAdDialog.setNegativeText(watchAdDialog2, string20);

                    String string21 = activity.getString(R.string.translation_screen_open_membership);
                    NullChecks.checkExpressionValue(string21, fog.decrypt(new byte[]{}, new byte[]{}));
                    WatchAdDialog.setPositiveText(watchAdDialog2, string21);

                    // Unlike kind 1, the event key is always settingsOpenMember rather than
                    // derived from a mode.
                    watchAdDialog2.eventKey = HomeEvents.settingsOpenMember;
                    String string22 = activity.getString(R.string.translation_close);
                    NullChecks.checkExpressionValue(string22, fog.decrypt(new byte[]{}, new byte[]{}));
                    watchAdDialog2.setCloseText(string22);
                    // Both buttons and onDialogDismiss report to the same callback, and indices 0
                    // and 1 tell the two buttons apart. No platform dismiss listener is set here,
                    // unlike kind 1.
                    watchAdDialog2.onNegativeClick = new WatchAdClickListener(activity, callback, 0);
                    watchAdDialog2.onPositiveClick = new WatchAdClickListener(activity, callback, 1);
                    watchAdDialog2.onDialogDismiss = new WatchAdDismissListener(0, callback);
                    watchAdDialog2.show();
                }
                return unit;
            }
            case 16: {
                Invokable listener = (Invokable) element;
                String tag = MainActivity.TAG;
                byte[] key = {};
                byte[] prefix = new byte[0];
                NullChecks.checkParameter(listener, StringFogHolder.fog.decrypt(key, prefix));
                // Only registers the listener with the tab controller. It is not invoked in this
                // branch.
                activity.getTabController().addListener(listener);
                return unit;
            }
            // Handles every kind other than 1, 3, 15 and 16. It acts like kind 3 but expects a
            // ButtonType argument.
            default: {
                ButtonType buttonType = (ButtonType) element;
                String tag = MainActivity.TAG;
                byte[] key = {-24, 91};
                byte[] prefix = new byte[0];
                NullChecks.checkParameter(buttonType, StringFogHolder.fog.decrypt(key, prefix));
                if (activity.checkLoggedIn()) {
                    activity.openSandboxSettings();
                }
                return unit;
            }
        }
    }
}
