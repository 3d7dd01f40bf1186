/*
 * A frame container that holds a single TopCountdownView, added at wrap-content size, and passes
 * tip and logo queries on to it. Touch events go first to a listener stored here. They fall
 * through to normal dispatch only when no listener is set or the listener does not consume the
 * event.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.translation.common.sandbox.VisibilityToggler;

public final class TipOverlayLayout extends FrameLayout {
    public final TopCountdownView content;
    /**
     * Kept here instead of in the base view, so dispatchTouchEvent can offer each event to it
     * before any child sees it.
     */
    public OnTouchListener touchListener;

    public TipOverlayLayout(Activity activity, MenuConfig config, VisibilityToggler visibilityToggler) {
        super(activity);
        byte[] keys = {};
        StringFogImpl fog = StringFogDecoder.stringFog;
        byte[] decrypt1 = new byte[] {};
        // Fails fast with a null check on the activity, using a message text decrypted at run
        // time.
        Intrinsics.checkNotNullParameter(activity, fog.decrypt(keys, decrypt1));
        fog.decrypt(new byte[] {}, new byte[] {});
        fog.decrypt(new byte[] {}, new byte[] {});
        TopCountdownView view = new TopCountdownView(activity, config, visibilityToggler);
        this.content = view;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        byte[] keys = new byte[]{-88, 25};
        StringFogImpl fog = StringFogDecoder.stringFog;
        byte[] decrypt1 = new byte[]{};
        Intrinsics.checkNotNullParameter(motionEvent, fog.decrypt(keys, decrypt1));
        OnTouchListener onTouchListener = this.touchListener;
        // A listener that returns true consumes the event, and children never receive it.
        if (onTouchListener != null && onTouchListener.onTouch(this, motionEvent)) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public final boolean getHasActiveTopTip() {
        return this.content.getHasActiveTopTip();
    }

    public final View getLogoView() {
        return this.content.getLogoView();
    }

    /**
     * Stores the listener without passing it to the base view, so it is consulted only in
     * dispatchTouchEvent, ahead of the children.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }
}
