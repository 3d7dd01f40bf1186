package app.core;

import com.chuanglan.shanyan_sdk.listener.ActionListener;

/**
 * Clicks on the one-key sign-in page, reported to the presenter. (Moved out of
 * ActivityCallbackHandler.)
 */
public final class OneKeyLoginActionListener implements ActionListener {
    public final Object target;

    public OneKeyLoginActionListener(OneKeyLoginPresenter target) {
        this.target = target;
    }

    @Override
    public void ActionListner(int code, int duration, String message) {
        if (code == 2) {
            ((OneKeyLoginPresenter) this.target).getClass();
        }
    }
}
