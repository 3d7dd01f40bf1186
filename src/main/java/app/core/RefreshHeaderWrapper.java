/*
 * Adapts any View to the RefreshComponent callbacks used by SmartRefreshLayout. When the wrapped
 * view is itself a RefreshComponent, most callbacks are forwarded to it. Guards skip forwarding
 * when there is no component or when the component is this object, and the wrapper then falls back
 * to its own defaults and reads settings from the view's RefreshLayoutParams. A header component
 * placed as a footer, or the reverse, is flipped vertically when its spinner style is MIRRORED.
 * State changes are translated to the matching header or footer state before being forwarded.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshHeaderWrapper extends RelativeLayout implements RefreshComponent {
    /**
     * Cached spinner style. getSpinnerStyle fills it on first resolution unless the wrapped
     * component supplies one.
     */
    public SpinnerMode spinnerStyle;
    /**
     * The view returned by getView. It is null only after the XML constructor, in which case the
     * wrapper itself serves as the view.
     */
    public View wrappedView;
    /**
     * The wrapped view cast to RefreshComponent, or null when it is not one; most callbacks
     * forward here.
     */
    public RefreshComponent wrappedHeader;

    public RefreshHeaderWrapper(View wrapped) {
        super(wrapped.getContext(), null, 0);
        // The view is kept even when it is not a RefreshComponent, so its layout params and
        // background color can still be read.
        RefreshComponent component = wrapped instanceof RefreshComponent ? (RefreshComponent) wrapped : null;
        this.wrappedView = wrapped;
        this.wrappedHeader = component;
        // Mirror the wrapped component when it is used on the opposite edge
        if (this instanceof FooterWrapper && (this.wrappedHeader instanceof HeaderComponent) && this.wrappedHeader.getSpinnerStyle() == SpinnerMode.MIRRORED) {
            this.wrappedHeader.getView().setScaleY(-1.0f);
        } else if ((this instanceof HeaderWrapper) && (this.wrappedHeader instanceof FooterComponent)) {
            RefreshComponent inst = this.wrappedHeader;
            if (inst.getSpinnerStyle() == SpinnerMode.MIRRORED) {
                inst.getView().setScaleY(-1.0f);
            }
        }
    }

    @Override
    public void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        RefreshComponent wrappedHeader = this.wrappedHeader;
        if (wrappedHeader != null && wrappedHeader != this) {
            // Translate states between header and footer for the wrapped component
            if ((this instanceof FooterWrapper) && (wrappedHeader instanceof HeaderComponent)) {
                // Footer states that are not opening states move one ordinal back to their header
                // counterpart. This mapping holds only if each such footer state directly follows
                // its header counterpart in RefreshState; opening states pass through unchanged.
                if ((oldState.isFooter) && (oldState.isFooter) && !oldState.isOpening) {
                    oldState = RefreshState.values()[oldState.ordinal() - 1];
                }
                if ((newState.isFooter) && (newState.isFooter) && !newState.isOpening) {
                    newState = RefreshState.values()[newState.ordinal() - 1];
                }
            } else if ((this instanceof HeaderWrapper) && (wrappedHeader instanceof FooterComponent)) {
                // In the reverse case, non-opening header states move one ordinal forward to their
                // footer counterpart.
                if ((oldState.isHeader) && (oldState.isHeader) && !oldState.isOpening) {
                    oldState = RefreshState.values()[oldState.ordinal() + 1];
                }
                if ((newState.isHeader) && (newState.isHeader) && !newState.isOpening) {
                    newState = RefreshState.values()[newState.ordinal() + 1];
                }
            }
            // Forwards once per change even when neither branch applies, so a component on its own
            // edge receives the states unchanged.
            wrappedHeader.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        RefreshComponent wrappedHeader = this.wrappedHeader;
        if (wrappedHeader != null && wrappedHeader != this) {
            wrappedHeader.onInitialized(kernel, height, maxDragHeight);
        }
    }

    @Override
    public void onPulling(float percent, int offset, int headerHeight) {
        RefreshComponent wrappedHeader = this.wrappedHeader;
        if (wrappedHeader != null && wrappedHeader != this) {
            wrappedHeader.onPulling(percent, offset, headerHeight);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        RefreshComponent wrappedHeader = this.wrappedHeader;
        return wrappedHeader != null && wrappedHeader != this && wrappedHeader.isSupportHorizontalDrag();
    }

    @Override
    public int onFinish(RefreshKernel kernel, boolean success) {
        RefreshComponent wrappedHeader = this.wrappedHeader;
        if (wrappedHeader != null && wrappedHeader != this) {
            // Returns the wrapped component's value; 0 is returned when there is nothing to
            // forward to.
            return wrappedHeader.onFinish(kernel, success);
        }
        return 0;
    }

    /**
     * Two components are equal when they are the same object or expose the same view. So a wrapper
     * compares equal to any component whose getView returns the same view object.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof RefreshComponent) {
            if (getView() == ((RefreshComponent) obj).getView()) {
                z = true;
            }
            return z;
        }
        return false;
    }

    @Override
    public void onReleased(SmartRefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {
        RefreshComponent wrappedHeader = this.wrappedHeader;
        if (wrappedHeader != null && wrappedHeader != this) {
            wrappedHeader.onReleased(refreshLayout, headerHeight, maxDragHeight);
        }
    }

    @Override
    public void onHorizontalDrag(boolean z, float offsetX, int headerWidth, int minDragWidth, int maxDragWidth) {
        RefreshComponent wrappedHeader = this.wrappedHeader;
        if (wrappedHeader != null && wrappedHeader != this) {
            wrappedHeader.onHorizontalDrag(z, offsetX, headerWidth, minDragWidth, maxDragWidth);
        }
    }

    /**
     * Resolves the style in this order: the cached value, then the wrapped component's own style,
     * then spinnerStyle from RefreshLayoutParams, then a fill-parent style for a height of 0 or
     * MATCH_PARENT, and finally DEFAULT. The wrapped component's style is not cached, so later
     * changes there are seen.
     */
    @Override
    public SpinnerMode getSpinnerStyle() {
        SpinnerMode current = this.spinnerStyle;
        if (current != null) {
            return current;
        }
        RefreshComponent wrappedHeader = this.wrappedHeader;
        if (wrappedHeader != null && wrappedHeader != this) {
            return wrappedHeader.getSpinnerStyle();
        }
        View view = this.wrappedView;
        if (view != null) {
            ViewGroup.LayoutParams plp = view.getLayoutParams();
            if (plp instanceof RefreshLayoutParams) {
                SpinnerMode fromParams = ((RefreshLayoutParams) plp).spinnerStyle;
                // The params value is cached even when null; a null here falls through to the
                // height check and is replaced below.
                this.spinnerStyle = fromParams;
                if (fromParams != null) {
                    return fromParams;
                }
            }
            // -1 is MATCH_PARENT. The first style in STYLES flagged fillsParent is chosen and
            // cached; if none is flagged, DEFAULT is used.
            if (plp != null && (plp.height == 0 || plp.height == -1)) {
                for (SpinnerMode style : SpinnerMode.STYLES) {
                    if (style.fillsParent) {
                        this.spinnerStyle = style;
                        return style;
                    }
                }
            }
        }
        this.spinnerStyle = SpinnerMode.DEFAULT;
        return SpinnerMode.DEFAULT;
    }

    @Override
    public View getView() {
        View view = this.wrappedView;
        // Falls back to this wrapper so the layout always has a view to place.
        return view == null ? this : view;
    }

    @Override
    public void onStartAnimator(AppSession kernel, int headerHeight, int maxDragHeight) {
        ViewGroup.LayoutParams lpp;
        RefreshComponent wrappedHeader = this.wrappedHeader;
        // With no component to forward to, the wrapper asks the kernel to draw the background
        // color from the view's RefreshLayoutParams; any other params type does nothing.
        if (wrappedHeader == null || wrappedHeader == this) {
            View view = this.wrappedView;
            if (view != null && (lpp = view.getLayoutParams()) != null && (lpp instanceof RefreshLayoutParams)) {
                RefreshLayoutParams lp = (RefreshLayoutParams) lpp;
                kernel.requestDrawBackground(this, lp.backgroundColor);
                return;
            }
            return;
        }
        wrappedHeader.onStartAnimator(kernel, headerHeight, maxDragHeight);
    }

    /**
     * Only a wrapped FooterComponent can answer. Any other case, including no wrapped component,
     * returns false.
     */
    public final boolean isSecondaryRefreshing(boolean isRefreshing) {
        RefreshComponent wrappedHeader = this.wrappedHeader;
        return (wrappedHeader instanceof FooterComponent) && ((FooterComponent) wrappedHeader).isSecondaryRefreshing(isRefreshing);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        RefreshComponent wrappedHeader = this.wrappedHeader;
        if (wrappedHeader != null && wrappedHeader != this) {
            wrappedHeader.setPrimaryColors(colors);
        }
    }

    /**
     * XML-inflation constructor. No wrapped view or component is set, so getView returns this
     * wrapper and every forwarding path is skipped.
     */
    public RefreshHeaderWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
