package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding of activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final AppCompatTextView advOpenTimeTv;
    public final FrameLayout root;
    public final FrameLayout splashContainer;

    public ActivitySplashBinding(FrameLayout rootView, AppCompatTextView advOpenTimeTv, FrameLayout root, FrameLayout splashContainer) {
        this.rootView = rootView;
        this.advOpenTimeTv = advOpenTimeTv;
        this.root = root;
        this.splashContainer = splashContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
