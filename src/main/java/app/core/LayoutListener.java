/*
 * One global layout listener shared by five owner types, with kind choosing how owner is cast and
 * handled. Kinds 0 and 4 and above are one-shot: they remove themselves from the view tree
 * observer after acting. Kinds 2 and 3 stay registered and, on each layout pass, either dismiss
 * their menu when the anchor is gone or re-show it to follow the anchor. Kind 1 stays registered
 * and re-shows or dismisses its dropdown the same way.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import com.qq.e.ads.cfg.VideoOption;

import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object owner;

    public LayoutListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onGlobalLayout() {
        boolean isVisible;
        switch (this.kind) {
            case 0:
                PopupSpinner spinner = (PopupSpinner) this.owner;
                // Shows the popup only when it is not already showing, then always unregisters, so
                // this runs once per registration.
                if (!spinner.getInternalPopup().isShowing()) {
                    int textDirection = spinner.getTextDirection();
                    int textAlignment = spinner.getTextAlignment();
                    spinner.popup.show(textDirection, textAlignment);
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver == null) {
                    return;
                }
                viewTreeObserver.removeOnGlobalLayoutListener(this);
                return;
            case 1:
                SpinnerDropdown dropdown = (SpinnerDropdown) this.owner;
                View view = dropdown.anchorView;
                dropdown.getClass();
                // The && stops the rect computation when the anchor is detached. When the anchor
                // is attached, getGlobalVisibleRect fills visibleRect, and a false result means no
                // part of the anchor is visible.
                isVisible = view.isAttachedToWindow() && view.getGlobalVisibleRect(dropdown.visibleRect);
                if (!isVisible) {
                    dropdown.dismiss();
                    return;
                } else {
                    dropdown.computeContentWidth();
                    dropdown.show();
                    return;
                }
            case 2:
                CascadingMenu cascadingMenu = (CascadingMenu) this.owner;
                if (!cascadingMenu.isShowing()) {
                    return;
                }
                ArrayList arrayList = cascadingMenu.showingMenus;
                // Nothing happens when no menus are showing or the first one is modal.
                if (arrayList.size() <= 0 || ((CascadingMenuItem) arrayList.get(0)).window.modal) {
                    return;
                }
                View view2 = cascadingMenu.shownAnchorView;
                if (view2 == null || !view2.isShown()) {
                    cascadingMenu.dismiss();
                    return;
                }
                Iterator it = arrayList.iterator();
                // Re-shows every open window so each one repositions against the current anchor.
                while (it.hasNext()) {
                    ((CascadingMenuItem) it.next()).window.show();
                }
                return;
            case 3:
                StandardMenu standardMenu = (StandardMenu) this.owner;
                if (!standardMenu.isShowing()) {
                    return;
                }
                DialogWrapper menuPopup = standardMenu.popup;
                // A modal popup is left in place.
                if (menuPopup.modal) {
                    return;
                }
                View view3 = standardMenu.shownAnchorView;
                if (view3 == null || !view3.isShown()) {
                    standardMenu.dismiss();
                    return;
                } else {
                    menuPopup.show();
                    return;
                }
            default:
                NativeAdContainer adContainer = (NativeAdContainer) this.owner;
                // Waits while the media view is not VISIBLE (0) and stays registered, so a later
                // layout pass can retry.
                if (adContainer.mediaView.getVisibility() != 0) {
                    return;
                }
                if (adContainer.adData != null) {
                    // Uses a default-built VideoOption when none was set. Binding is skipped
                    // without ad data, but the listener is still removed.
                    adContainer.adData.bindMediaView(adContainer.mediaView, adContainer.videoOption == null ? new VideoOption.Builder().build() : adContainer.videoOption, adContainer.mediaListener);
                }
                if (adContainer.mediaView.getViewTreeObserver() != null) {
                    adContainer.mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
        }
    }
}
