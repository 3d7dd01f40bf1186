/*
 * Holds a type code, a loosely typed target and a boolean flag, and each method casts the target
 * to a different class. Menu events read it as a window callback holder, createConfig as a view
 * source, isInsideBounds as a point, isRtlText as a log tag, and recycleOrPost as a Handler. The
 * flag guards against re-entry in setChecked and recycleOrPost, and elsewhere it is a mode or a
 * fallback answer. Each method must be paired with a target of the class it casts to, or it throws
 * ClassCastException.
 */
package app.core;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

public final class MenuStateHolder implements Selectable, EventCall {
    /**
     * Read only by toString, where 2 selects the flag-aware text, and by the int constructor,
     * where 4 skips creating a Handler.
     */
    public int type;
    public Object target;
    public boolean dispatching;

    public MenuStateHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean handle(MenuBuilder menuBuilder) {
        WindowCallbackHolder holder = (WindowCallbackHolder) this.target;
        // Reports the menu as opened on the same panel id that setChecked later closes, and always
        // claims the event by returning true.
        holder.windowCallback.onMenuOpened(108, menuBuilder);
        return true;
    }

    @Override
    public TypedHolder createConfig() {
        ConfigBuilder builder = new ConfigBuilder();
        // A set flag picks the thick weight and a clear flag the thin one.
        builder.weightType = dispatching ? FontWeightType.TYPE_THICK : FontWeightType.TYPE_THIN;
        AppSession session = new AppSession(26, false);
        session.viewSource = (ViewSource) this.target;
        builder.configWrapper = new ConfigWrapper(session);
        return new TypedHolder(builder, 0);
    }

    @Override
    public void setChecked(MenuBuilder menuBuilder, boolean checkedVal) {
        // A call that arrives while an earlier one is still running returns at once, so the panel
        // close is reported only once.
        if (dispatching) {
            return;
        }
        dispatching = true;
        WindowCallbackHolder holder = (WindowCallbackHolder) this.target;

        // The holder and toolbar are assumed present, while the menu view and its presenter may be
        // null and are checked.
        ActionMenuView actionMenuView = holder.toolbarWrapper.toolbar.menuView;
        if (actionMenuView != null) {
            ActionMenuPresenter presenter = actionMenuView.t;
            if (presenter != null) {
                presenter.dismissPopups();
                ActionMenuPopup popup = presenter.subMenuPopup;
                // The submenu popup is dismissed only if it is still showing after dismissPopups
                // has run.
                if (popup != null && popup.isShowing()) {
                    popup.popupWindow.dismiss();
                }
            }
        }

        holder.windowCallback.onPanelClosed(108, menuBuilder);
        dispatching = false;
    }

    public boolean isInsideBounds(View view) {
        PointF point = (PointF) this.target;
        // The flag is passed unchanged to the containment check.
        return ElasticInterpolator.containsPoint(view, point, this.dispatching);
    }

    public boolean isDispatching() {
        return dispatching;
    }

    /**
     * Finds the first character in the first length characters whose direction is decisive and
     * reports true for right-to-left, false for left-to-right, and the flag when none is found.
     * For "123abc", the digits leave the state undetermined and 'a' sets it to left-to-right, so
     * the result is false.
     */
    public boolean isRtlText(CharSequence text, int length) {
        // A length of 0 is allowed; it skips the loop and returns the flag.
        if (text == null || length < 0 || text.length() - length < 0) {
            throw new IllegalArgumentException();
        }
        LogTag tag = (LogTag) this.target;
        // A null tag skips the scan and answers with the flag.
        if (tag == null) {
            return isDispatching();
        }

        int state = 2; // undetermined

        for (int i = 0; i < length; ++i) {
            if (state != 2) {
                break;
            }
            byte dir = Character.getDirectionality(text.charAt(i));
            MenuStateHolder holder = TextDirectionUtil.heuristic;
            // Directionality 0 is left-to-right and is handled in the else branch; 1 and 2 are
            // Java's two right-to-left classes.
            if (dir != 0) {
                if (dir == 1 || dir == 2) {
                    state = 0; // RTL
                    break;
                }
                switch (dir) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        state = 1; // LTR
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        state = 0;
                        break;
                    // Weak and neutral classes, such as digits, spaces and punctuation, leave the
                    // state undetermined so the scan goes on.
                    default:
                        state = 2;
                        break;
                }
            } else {
                state = 1; // LTR
            }
        }

        if (state == 0) {
            return true;
        } else if (state != 1) {
            return isDispatching();
        } else {
            return false;
        }
    }

    /**
     * Recycles the value at once unless a recycle is already under way or force is set; in those
     * cases it posts message 1 with the value to the Handler target so the recycle runs later
     * instead of nesting. Synchronized so the flag check and set happen together across threads,
     * and a recycle that re-enters on the same thread sees the flag set and is posted instead.
     */
    public synchronized void recycleOrPost(ObjectPool2 value, boolean force) {
        if (!this.dispatching && !force) {
            this.dispatching = true;
            value.recycle();
            this.dispatching = false;
        } else {
            ((Handler) this.target).obtainMessage(1, value).sendToTarget();
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 2:
                if (this.dispatching) {
                    return "FALL_THROUGH";
                }
                // For type 2 with the flag clear, shows the target, or "null" when the target is
                // null.
                return String.valueOf(target);
            default:
                return super.toString();
        }
    }

    public MenuStateHolder(int type, Object target, boolean dispatching) {
        this.type = type;
        this.target = target;
        this.dispatching = dispatching;
    }

    public MenuStateHolder(int type) {
        this.type = type;
        // Every type except 4 gets a Handler on the main looper as its target, which recycleOrPost
        // needs; type 4 leaves the target null.
        switch (type) {
            case 4:
                break;
            default:
                this.target = new Handler(Looper.getMainLooper(), new MessageCallback(1));
                break;
        }
    }

    public MenuStateHolder(boolean dispatching, ViewSource source) {
        this.type = 7;
        this.dispatching = dispatching;
        this.target = source;
    }

    /**
     * Type 5 with a log tag target, the form isRtlText expects; the flag becomes its fallback
     * answer.
     */
    public MenuStateHolder(LogTag tag, boolean dispatching) {
        this(5, tag);
        this.dispatching = dispatching;
    }
}
