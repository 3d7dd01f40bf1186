package app.core;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torvenix.qingyi.R;

/**
 * The floating "magic" translate button that SyncTranslateHostAdapter puts over a guest activity.
 * A click toggles translating (ToggleClickListener); its touches go to {@link #resultCallback}
 * (long press, snapping); results go to {@link #callback}.
 */
public final class FloatTranslateView extends FrameLayout {

    public final String key;
    public final ImageView imageView;
    public OnResultListener callback;
    public TouchHandler resultCallback;
    public long lastClickTime;
    public boolean ready = true;
    public int pendingState;
    public boolean open;
    public boolean awaitingResult;

    public FloatTranslateView(Activity activity, String key) {
        super(activity);
        this.key = key;
        imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.magic_icon_open);
        int size = DensityUtil.dpToPx(activity, 48);
        addView(imageView, new LayoutParams(size, size));
        setOnClickListener(new ToggleClickListener(this, 0));
    }

    public static FloatTranslateView create(Activity activity, String key) {
        return new FloatTranslateView(activity, key);
    }

    /** A pending state of 1 means a translation is under way. */
    public static boolean isBusy(int pendingState) {
        return pendingState == 1;
    }

    public void setResultCallBack(TouchHandler handler) {
        this.resultCallback = handler;
    }

    public void updateState(boolean open) {
        this.open = open;
        FloatSettings.getInstance().retries = open ? 1 : 0;
        imageView.setAlpha(open ? 0.6f : 1.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchHandler handler = resultCallback;
        if (handler != null) {
            handler.onTouch(event);
        }
        return super.onTouchEvent(event);
    }
}
