package app.core;

import android.app.Activity;

/**
 * The web pages' "log out" (goToMainActivityAndLogOut of ProfileJsBridge and VipWebJsBridge), run on the UI thread:
 * local only, as the app does it. Moved out of DispatchRunnable (its case 18).
 */
public final class ProfileLogoutTask implements Runnable {
    public final Activity target;

    public ProfileLogoutTask(Activity target) {
        this.target = target;
    }

    @Override
    public void run() {
        clearProfile();
        this.target.finish();
    }

    /** Clears the stored profile and tells the app (also the Mine page's log-out). */
    public static void clearProfile() {
                // Clears the stored profile.
                KvStore2.put(Boolean.FALSE, "profile_mine_logged_in");
                KvStore2.remove("profile_mine_token");
                KvStore2.remove("profile_mine_nickname");
                KvStore2.remove("profile_mine_phone");
                KvStore2.remove("profile_mine_avatar");
                KvStore2.remove("profile_mine_birthday");
                KvStore2.remove("profile_mine_password_status");
                KvStore2.remove("profile_mine_sex");
                KvStore2.remove("profile_mine_user_id");
                KvStore2.remove("profile_mine_username");
                KvStore2.remove("profile_mine_username_status");
                KvKeys.reset();
                AppEventNotifier.notifyLoggedOut();
    }
}
