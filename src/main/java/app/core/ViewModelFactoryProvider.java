/*
 * Supplies ViewModel support objects from a SetNewPasswordActivity. invoke returns the default
 * factory for index 0, the ViewModelStore for 1 and the default creation extras for any other
 * index, each read from the activity at call time.
 */
package app.core;

import com.torvenix.translation.common.feature.ui.SetNewPasswordActivity;

import app.core.TF;

public final class ViewModelFactoryProvider extends TF implements NoArgFunction {
    public final int index;
    public final SetNewPasswordActivity activity;

    public ViewModelFactoryProvider(SetNewPasswordActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
