package app.core;

/**
 * The floating translate window's drag listener reports here when a drag ends; the window's view
 * then gets result 2. Moved out of the R8-merged ActivityCallbackHandler (its kind 7).
 */
public final class FloatDragResultListener implements OnResultListener {
    public final Object target;

    public FloatDragResultListener(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        ((FloatingWindowHelper) this.target).notifyResult();
        return;
    }
}
