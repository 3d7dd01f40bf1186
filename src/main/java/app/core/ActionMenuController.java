/*
 * Lays out an app-bar style menu. It decides which visible items become action buttons and which
 * go to an overflow popup, builds and recycles the button views inside menuView, and opens popups
 * for sub menus and for the overflow list. showAd must run first: it stores the context and menu
 * and computes maxItems and remainingWidth from the screen. isLoaded then marks each item as an
 * action or not, and release rebuilds menuView's children from those marks. groupSeen, the
 * overflow button and the popup fields are reused across calls, and openRunnable allows one
 * pending overflow open at a time.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

import com.torvenix.qingyi.R;

import java.util.ArrayList;

public final class ActionMenuController implements AdDisplayController {
   public Context context;
   public MenuModel menu;
   public Selectable callback;
   public final Context appContext;
   public MenuHostView menuView;
   public final int actionMenuLayout;
   /**
    * Half the display width in pixels, set by showAd. remainingWidth is this value minus the
    * overflow button's width when overflow is reserved.
    */
   public int widthLimit;
   public final LayoutInflater inflater;
   public OverflowButton overflowButton;
   public Drawable overflowIcon;
   public final int actionItemLayout;
   /**
    * True while overflowIcon waits for a button to exist. showAd applies the icon to a newly
    * created button and then clears both fields.
    */
   public boolean overflowIconSet;
   /**
    * Whether a slot and width are held back for the overflow button. showAd turns it on unless
    * overflowReserveSet is already true.
    */
   public boolean reserveOverflow;
   /**
    * Slot budget for action buttons, set in showAd to a value from 2 to 5 depending on the screen.
    */
   public int maxItems;
   public int remainingWidth;
   /**
    * Scratch map from group id to whether that group currently has action buttons. isLoaded clears
    * it at the start of every pass.
    */
   public final SparseBooleanArray groupSeen;
   public boolean overflowReserveSet;
   public SubMenuPopup overflowPopup;
   public SubMenuPopup subMenuPopup;
   /**
    * Task posted to menuView to open the overflow popup. While it is set, no second task is
    * posted, and dismissPopups can cancel it.
    */
   public OverflowShowTask openRunnable;
   /**
    * When true, any hidden visible item drops the action budget to zero.
    */
   public boolean strictWidthLimit;
   /**
    * Created lazily in getItemView and shared by every item view.
    */
   public ItemPopupCallback popupCallback;
   public final AdListenerAdapter overflowCallback;

   public ActionMenuController(Context context) {
      this.appContext = context;
      this.inflater = LayoutInflater.from(context);
      this.actionMenuLayout = R.layout.abc_action_menu_layout;
      this.actionItemLayout = R.layout.abc_action_menu_item_layout;
      this.groupSeen = new SparseBooleanArray();
      this.overflowCallback = new AdListenerAdapter(0, this);
   }

   @Override
   public final boolean shouldShow(SubMenuModel subMenu) {
      if (!subMenu.hasVisibleItems()) {
         return false;
      } else {
         // Walk up to the sub menu that hangs directly off this menu.
         SubMenuModel topSubMenu;
         // Assumes the parent chain reaches this.menu. Each parent met on the way is cast to
         // SubMenuModel.
         for(topSubMenu = subMenu; topSubMenu.parent != this.menu; topSubMenu = (SubMenuModel)topSubMenu.parent) {
            ;
         }

         // The anchor is the child of menuView whose item is the top-level sub menu's item. If no
         // such button is laid out, nothing is shown and false is returned.
         ViewGroup menuGroup = (ViewGroup)this.menuView;
         MenuItemView anchorItem = null;
         if (menuGroup != null) {
            int index = 0;

            int childCount;
            for(childCount = menuGroup.getChildCount(); index < childCount; ++index) {
               View child = menuGroup.getChildAt(index);
               if (child instanceof MenuItemView
                     && ((MenuItemView)child).getItemData() == topSubMenu.item) {
                  anchorItem = (MenuItemView)child;
                  break;
               }
            }
         }

         View anchorView = (View)anchorItem;
         if (anchorView == null) {
            return false;
         } else {
            boolean forceShowIcon = false;
            int index = 0;

            // If any visible item in the sub menu has an icon, the popup is told to show icons.
            for(int count = subMenu.items.size(); index < count; ++index) {
               MenuItem item = subMenu.getItem(index);
               if (item.isVisible() && item.getIcon() != null) {
                  forceShowIcon = true;
                  break;
               }
            }

            SubMenuPopup popup = new SubMenuPopup(this, this.context, subMenu, anchorView);
            this.subMenuPopup = popup;
            popup.forceShowIcon = forceShowIcon;
            MenuPopupBase popupView = popup.popup;
            if (popupView != null) {
               popupView.setForceShowIcon(forceShowIcon);
            }

            ActionMenuPopup helper = this.subMenuPopup;
            // Shows the popup only if it is not already showing. A helper with no anchor throws
            // instead.
            if (!helper.isShowing()) {
               if (helper.anchor == null) {
                  throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
               }

               helper.show(0, 0, false, false);
            }

            // The callback is told only after the popup has been shown.
            if (this.callback != null) {
               Selectable listener = this.callback;
               listener.handle(subMenu);
            }

            return true;
         }
      }
   }

   @Override
   public final boolean isCached(MenuItemModel item) {
      return false;
   }

   @Override
   public final void setDisplayed(MenuModel closedMenu, boolean allMenusAreClosing) {
      // First cancels a pending or open overflow popup, then closes any sub menu popup, and only
      // then forwards the close to the callback.
      this.dismissPopups();
      ActionMenuPopup popup = this.subMenuPopup;
      if (popup != null && popup.isShowing()) {
         popup.popup.dismiss();
      }

      if (this.callback != null) {
         this.callback.setChecked(closedMenu, allMenusAreClosing);
      }
   }

   @Override
   public final boolean canShow(MenuItemModel item) {
      return false;
   }

   @Override
   public final void showAd(Context context, MenuModel menu) {
      this.context = context;
      LayoutInflater.from(context);
      this.menu = menu;
      Resources resources = context.getResources();
      // A choice already recorded through overflowReserveSet is kept; otherwise overflow is
      // reserved by default.
      if (!this.overflowReserveSet) {
         this.reserveOverflow = true;
      }

      this.widthLimit = context.getResources().getDisplayMetrics().widthPixels / 2;
      // Number of action buttons depends on the screen size class.
      Configuration configuration = context.getResources().getConfiguration();
      int screenWidthDp = configuration.screenWidthDp;
      int screenHeightDp = configuration.screenHeightDp;
      // A 411x731 dp phone with smallestScreenWidthDp 411 passes both the outer and inner tests
      // and, being at least 360 wide, gets 3. Width 320 gets 2, a 550 dp-wide screen gets 4, and
      // smallestScreenWidthDp above 600 gets 5.
      if (configuration.smallestScreenWidthDp <= 600
            && screenWidthDp <= 600
            && (screenWidthDp <= 960 || screenHeightDp <= 720)
            && (screenWidthDp <= 720 || screenHeightDp <= 960)) {
         if (screenWidthDp < 500
               && (screenWidthDp <= 640 || screenHeightDp <= 480)
               && (screenWidthDp <= 480 || screenHeightDp <= 640)) {
            if (screenWidthDp >= 360) {
               this.maxItems = 3;
            } else {
               this.maxItems = 2;
            }
         } else {
            this.maxItems = 4;
         }
      } else {
         this.maxItems = 5;
      }

      int width = this.widthLimit;
      if (this.reserveOverflow) {
         if (this.overflowButton == null) {
            OverflowButton button = this.overflowButton = new OverflowButton(this, this.appContext);
            if (this.overflowIconSet) {
               button.setImageDrawable(this.overflowIcon);
               this.overflowIcon = null;
               this.overflowIconSet = false;
            }

            // A spec of mode 0 (UNSPECIFIED) lets the button take its natural width, which is then
            // taken out of widthLimit.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            this.overflowButton.measure(measureSpec, measureSpec);
         }

         width -= this.overflowButton.getMeasuredWidth();
      } else {
         // Without reserved overflow, the whole widthLimit is available and no button is kept.
         this.overflowButton = null;
      }

      this.remainingWidth = width;
      float density = resources.getDisplayMetrics().density;
   }

   @Override
   public final boolean isLoaded() {
      // Makes two passes over the visible items. The first turns maxItems into a budget for
      // optional items; the second measures candidates against remainingWidth and marks each item
      // through setIsActionButton. Always returns true; a null menu marks nothing.
      MenuModel menu = this.menu;
      int firstWidth = 0;
      int requiredCount;
      int itemCount;
      ArrayList items;
      if (menu != null) {
         ArrayList visibleItems = menu.getVisibleItems();
         requiredCount = 0;
         itemCount = visibleItems.size();
         items = visibleItems;
      } else {
         requiredCount = 0;
         items = null;
         itemCount = 0;
      }

      int maxActions = this.maxItems;
      int widthLeft = this.remainingWidth;
      int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      ViewGroup parent = (ViewGroup)this.menuView;
      int index = 0;
      int requestedCount = 0;

      for(int hasOverflowOnly = 0; index < itemCount; ++index) {
         MenuItemModel item = (MenuItemModel)items.get(index);
         // Flag bit 2 means the item must be an action button, bit 1 means it may be one, and
         // neither means overflow only.
         int flags = item.flags;
         if ((flags & 2) == 2) {
            ++requiredCount;
         } else if ((flags & 1) == 1) {
            ++requestedCount;
         } else {
            hasOverflowOnly = 1;
         }

         if (this.strictWidthLimit && item.hidden) {
            maxActions = 0;
         }

         // On the last item, one slot goes to the overflow button if any item is overflow-only or
         // the candidates exceed the budget. With maxItems 3, 2 required items and 2 optional
         // ones, 4 > 3 drops the budget to 2.
         if (index == itemCount - 1 && this.reserveOverflow
               && (hasOverflowOnly != 0 || requestedCount + requiredCount > maxActions)) {
            maxActions = maxActions - 1;
         }
      }

      // Required items take slots first. In that example, 2 - 2 leaves 0, so optional items become
      // actions only by joining a group that already has one.
      maxActions -= requiredCount;

      SparseBooleanArray seenGroups = this.groupSeen;
      seenGroups.clear();

      for(index = 0; index < itemCount; ++index) {
         MenuItemModel item = (MenuItemModel)items.get(index);
         int flags = item.flags;
         int isRequired;
         if ((flags & 2) == 2) {
            isRequired = 1;
         } else {
            isRequired = 0;
         }

         int groupId = item.groupId;
         int measuredWidth;
         boolean isAction;
         // Required items are always action buttons, and their width is taken even if that drives
         // widthLeft negative.
         if (isRequired != 0) {
            View itemView = this.getItemView(item, (View)null, parent);
            itemView.measure(measureSpec, measureSpec);
            measuredWidth = itemView.getMeasuredWidth();
            widthLeft -= measuredWidth;
            // The first measured width is kept as slack for the fit test below.
            if (firstWidth == 0) {
               firstWidth = measuredWidth;
            }

            if (groupId != 0) {
               seenGroups.put(groupId, true);
            }

            item.setIsActionButton(true);
         } else if ((flags & 1) == 1) {
            boolean inGroup = seenGroups.get(groupId);
            // An optional item is tried if slots remain or its group already has an action, and
            // only while some width is left.
            if ((maxActions <= 0 && !inGroup || widthLeft <= 0) == false) {
               View itemView = this.getItemView(item, (View)null, parent);
               itemView.measure(measureSpec, measureSpec);
               measuredWidth = itemView.getMeasuredWidth();
               widthLeft -= measuredWidth;
               if (firstWidth == 0) {
                  firstWidth = measuredWidth;
               }

               // An item fits while its overshoot is smaller than the first measured width. With
               // widthLeft 100, an item of 150 and firstWidth 120, -50 + 120 = 70 > 0, so it still
               // becomes an action.
               isAction = widthLeft + firstWidth > 0;
            } else {
               isAction = false;
            }

            if (isAction && groupId != 0) {
               seenGroups.put(groupId, true);
            } else if (inGroup) {
               seenGroups.put(groupId, false);

               for(int earlier = 0; earlier < index; ++earlier) {
                  MenuItemModel earlierItem = (MenuItemModel)items.get(earlier);
                  if (earlierItem.groupId == groupId) {
                     if (earlierItem.isActionVisible()) {
                        ++maxActions;
                     }

                     earlierItem.setIsActionButton(false);
                  }
               }
            }

            if (isAction) {
               --maxActions;
            }

            item.setIsActionButton(isAction);
         } else {
            // Items with neither flag always go to overflow.
            item.setIsActionButton(false);
         }
      }

      return true;
   }

   @Override
   public final void release() {
      // Rebuilds menuView's children to match, in order, the items marked as actions, reusing the
      // child at each position where possible. It then adds or removes the overflow button.
      // menuView must already be set, since it is cast and laid out without a check.
      ViewGroup parent = (ViewGroup)this.menuView;
      boolean showOverflow = false;
      ArrayList overflowItems = null;
      if (parent != null) {
         int childIndex;
         if (this.menu != null) {
            this.menu.flagActionItems();
            ArrayList items = this.menu.getVisibleItems();
            int count = items.size();
            childIndex = 0;

            for(int index = 0; index < count; ++index) {
               MenuItemModel item = (MenuItemModel)items.get(index);
               if (item.isActionVisible()) {
                  View convertView = parent.getChildAt(childIndex);
                  MenuItemModel oldItem;
                  if (convertView instanceof MenuItemView) {
                     oldItem = ((MenuItemView)convertView).getItemData();
                  } else {
                     oldItem = null;
                  }

                  View itemView = this.getItemView(item, convertView, parent);
                  // A reused view that now shows a different item drops its pressed state and
                  // jumps its drawables to their current state without animating.
                  if (item != oldItem) {
                     itemView.setPressed(false);
                     itemView.jumpDrawablesToCurrentState();
                  }

                  // A new or foreign view is first detached from its old parent, because a view
                  // can have only one parent, and is then inserted at the current position.
                  if (itemView != convertView) {
                     ViewGroup oldParent = (ViewGroup)itemView.getParent();
                     if (oldParent != null) {
                        oldParent.removeView(itemView);
                     }

                     ((ViewGroup)this.menuView).addView(itemView, childIndex);
                  }

                  ++childIndex;
               }
            }
         } else {
            childIndex = 0;
         }

         // Drop leftover views, keeping only the overflow button.
         while(childIndex < parent.getChildCount()) {
            if (parent.getChildAt(childIndex) == this.overflowButton) {
               ++childIndex;
            } else {
               parent.removeViewAt(childIndex);
            }
         }
      }

      ((View)this.menuView).requestLayout();
      MenuModel menu = this.menu;
      if (menu != null) {
         menu.flagActionItems();
         ArrayList visibleItems = menu.visibleItems;
         int count = visibleItems.size();

         for(int index = 0; index < count; ++index) {
            ItemActionHolder holder = ((MenuItemModel)visibleItems.get(index)).itemInvoker;
         }
      }

      if (this.menu != null) {
         this.menu.flagActionItems();
         overflowItems = this.menu.actionItems;
      }

      // Overflow shows when the menu's actionItems list has entries, unless its only entry is
      // hidden.
      if (this.reserveOverflow && overflowItems != null) {
         int count = overflowItems.size();
         if (count == 1) {
            showOverflow = !((MenuItemModel)overflowItems.get(0)).hidden;
         } else if (count > 0) {
            showOverflow = true;
         }
      }

      // The button is created on demand and attached with expanded layout params. When overflow is
      // not shown, the button is detached from menuView.
      if (showOverflow) {
         if (this.overflowButton == null) {
            this.overflowButton = new OverflowButton(this, this.appContext);
         }

         ViewGroup buttonParent = (ViewGroup)this.overflowButton.getParent();
         if (buttonParent != this.menuView) {
            if (buttonParent != null) {
               buttonParent.removeView(this.overflowButton);
            }

            ViewGroup menuGroup = (ActionMenuView)this.menuView;
            OverflowButton button = this.overflowButton;
            ExtendedLayoutParams params = ActionMenuView.j();
            params.expanded = true;
            menuGroup.addView(button, params);
         }
      } else {
         View button = this.overflowButton;
         if (button != null) {
            ViewParent buttonParent = button.getParent();
            MenuHostView host = this.menuView;
            if (buttonParent == host) {
               ((ViewGroup)host).removeView(this.overflowButton);
            }
         }
      }

      ((ActionMenuView)this.menuView)
            .setOverflowReserved(this.reserveOverflow);
   }

   public final View getItemView(MenuItemModel item, View convertView, ViewGroup parent) {
      View actionView = item.getActionView();
      int visibility = 0;
      // The item's own action view is used unless it has none or is collapsible. Otherwise a
      // MenuItemView is reused from convertView or inflated, then bound to the item, to menuView
      // as invoker, and to the shared popup callback.
      if (actionView == null || item.hasCollapsibleView()) {
         MenuItemView itemView;
         if (convertView instanceof MenuItemView) {
            itemView = (MenuItemView)convertView;
         } else {
            itemView = (MenuItemView)this.inflater.inflate(this.actionItemLayout, parent, false);
         }

         itemView.initialize(item);
         ActionMenuView invoker = (ActionMenuView)this.menuView;
         ActionMenuItemView buttonView = (ActionMenuItemView)itemView;
         buttonView.setItemInvoker(invoker);
         if (this.popupCallback == null) {
            this.popupCallback = new ItemPopupCallback(this);
         }

         buttonView.setPopupCallback(this.popupCallback);
         actionView = (View)itemView;
      }

      // Visibility 8 is View.GONE for hidden items; 0 is View.VISIBLE otherwise.
      actionView.setVisibility(item.hidden ? 8 : visibility);
      ActionMenuView menuParent = (ActionMenuView)parent;
      ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
      // parent must be an ActionMenuView. Layout params are converted to its type only when they
      // are not already ExtendedLayoutParams.
      if (!(layoutParams instanceof ExtendedLayoutParams)) {
         actionView.setLayoutParams(ActionMenuView.k(layoutParams));
      }

      return actionView;
   }

   public final boolean dismissPopups() {
      // A pending open is cancelled instead of dismissing a popup, and still counts as handled.
      // Returns false only when there was neither a task nor an overflow popup.
      OverflowShowTask task = this.openRunnable;
      if (task != null) {
         MenuHostView host = this.menuView;
         if (host != null) {
            ((View)host).removeCallbacks(task);
            this.openRunnable = null;
            return true;
         }
      }

      ActionMenuPopup popup = this.overflowPopup;
      if (popup != null) {
         if (popup.isShowing()) {
            popup.popup.dismiss();
         }

         return true;
      }

      return false;
   }

   public final boolean isOverflowMenuShowing() {
      ActionMenuPopup popup = this.overflowPopup;
      return popup != null && popup.isShowing();
   }

   public final boolean showOverflowMenu() {
      // Opens only when overflow is reserved, nothing is showing or pending, and menu and menuView
      // both exist.
      if (this.reserveOverflow && !this.isOverflowMenuShowing()) {
         MenuModel menu = this.menu;
         if (menu != null && this.menuView != null && this.openRunnable == null) {
            menu.flagActionItems();
            if (!menu.actionItems.isEmpty()) {
               // The popup is anchored to the overflow button. It opens by posting a task to
               // menuView, so it appears on a later turn of the UI thread's message queue.
               SubMenuPopup popup = new SubMenuPopup(this, this.context, this.menu,
                     this.overflowButton);
               OverflowShowTask task = this.openRunnable = new OverflowShowTask(this, 1, popup);
               ((View)this.menuView).post(task);
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final void setListener(Selectable listener) {
      throw null;
   }
}
