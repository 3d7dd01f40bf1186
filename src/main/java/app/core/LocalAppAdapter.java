/*
 * Binds AppListItem entries to item_local_app rows in a RecyclerView list of apps that the user
 * can add. For each row, convert first checks that every required child view exists. It then
 * chooses the section labels: a title above the first header row, a title above the first
 * non-header row, and a letter tag on the first item of each initial. Finally it sets up the
 * action area. In normal mode a row shows an add button that reports to the callback. In manage
 * mode, toggled by switchManageModel, a row shows a check box that feeds selectedItems, or a mark
 * if the app was already added.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.widget.SmoothCheckBox;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocalAppAdapter extends BaseQuickAdapter {
    public final LocalAppCallback callback;
    /**
     * False means normal mode with add buttons; only switchManageModel changes it, and every
     * change also clears the selection.
     */
    public boolean selectMode;
    /**
     * Items ticked in manage mode. The check box listener never adds an item twice, and toggling
     * the mode empties the list.
     */
    public final ArrayList selectedItems;
    /**
     * Starts at -1 and takes the adapter position of the first header row bound. After that,
     * nothing in this class resets it.
     */
    public int headerPosition;
    /**
     * Starts at -1 and takes the adapter position of the first non-header row bound. Like
     * headerPosition, it is set only once.
     */
    public int allAppsPosition;

    public LocalAppAdapter(LocalAppCallback callback) {
        // Every row uses the same layout, and no initial data is passed in.
        super(R.layout.item_local_app, null);
        this.callback = callback;
        this.selectedItems = new ArrayList();
        this.headerPosition = -1;
        this.allAppsPosition = -1;
    }

    @Override
    protected final void convert(BaseViewHolder holder, Object obj) {
        int initialChar;
        AppListItem item = (AppListItem) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        View view = holder.itemView;
        // missingId always names the view currently being looked up, so a failed lookup reports
        // that view's resource name in the exception at the end.
        int missingId = R.id.item_app_add;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.item_app_add);
        if (appCompatTextView != null) {
            missingId = R.id.item_app_checkBox;
            SmoothCheckBox smoothCheckBox = (SmoothCheckBox) ViewBindings.findChildViewById(view, R.id.item_app_checkBox);
            if (smoothCheckBox != null) {
                missingId = R.id.item_app_icon;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.item_app_icon);
                if (iconView != null) {
                    missingId = R.id.item_app_name;
                    TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.item_app_name);
                    if (nameView != null) {
                        missingId = R.id.item_app_tag;
                        // The tag, hint and type views are only checked for presence here; later
                        // they are changed through the holder by id.
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.item_app_tag) != null) {
                            missingId = R.id.item_app_yixuan;
                            ImageView addedMark = (ImageView) ViewBindings.findChildViewById(view, R.id.item_app_yixuan);
                            if (addedMark != null) {
                                missingId = R.id.iv_app_hint;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.iv_app_hint) != null) {
                                    missingId = R.id.iv_app_type;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.iv_app_type) != null) {
                                        // The row's index comes from searching the data with
                                        // equals, not from the holder, and is compared with the
                                        // remembered positions below. It is -1 if the item is not
                                        // in the data.
                                        int indexOf = getData().indexOf(item);
                                        if (item.header) {
                                            // The header bound first fixes headerPosition. Only
                                            // the header at that index shows the title; other
                                            // headers hide both the title and the hint.
                                            if (this.headerPosition == -1) {
                                                this.headerPosition = holder.getBindingAdapterPosition();
                                            }
                                            if (this.headerPosition == indexOf) {
                                                holder.setGone(R.id.iv_app_type, false);
                                                holder.setGone(R.id.iv_app_hint, false);
                                                // Loading the title string needs a Context, taken
                                                // from the attached RecyclerView, so binding before
                                                // attachment throws.
                                                View recyclerView = getRecyclerViewOrNull();
                                                if (recyclerView == null) {
                                                    throw new IllegalStateException("Please get it after onAttachedToRecyclerView()");
                                                }
                                                Context context = recyclerView.getContext();
                                                Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
                                                holder.setText(R.id.iv_app_type, context.getString(R.string.import_local_app_device_able_app));
                                            } else {
                                                holder.setGone(R.id.iv_app_hint, true);
                                                holder.setGone(R.id.iv_app_type, true);
                                            }
                                            // Header rows never show a letter tag.
                                            holder.setGone(R.id.item_app_tag, true);
                                        } else {
                                            // The bounds check guards against indexOf returning
                                            // -1. A missing item or an empty sectionLetter falls
                                            // back to a fixed character code, which is then looked
                                            // up like any initial.
                                            if (indexOf >= 0 && indexOf < getData().size() && ((AppListItem) getData().get(indexOf)).sectionLetter.length() > 0) {
                                                initialChar = ((AppListItem) getData().get(indexOf)).sectionLetter.charAt(0);
                                            } else {
                                                initialChar = 35;
                                            }
                                            // Works like headerPosition, but for non-header rows.
                                            // Only the row at allAppsPosition shows the all-apps
                                            // title, and every non-header row hides the hint.
                                            if (this.allAppsPosition == -1) {
                                                this.allAppsPosition = holder.getBindingAdapterPosition();
                                            }
                                            if (this.allAppsPosition == indexOf) {
                                                holder.setGone(R.id.iv_app_hint, true);
                                                holder.setGone(R.id.iv_app_type, false);
                                                View recyclerView = getRecyclerViewOrNull();
                                                if (recyclerView == null) {
                                                    throw new IllegalStateException("Please get it after onAttachedToRecyclerView()");
                                                }
                                                Context context = recyclerView.getContext();
                                                Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
                                                holder.setText(R.id.iv_app_type, context.getString(R.string.import_local_app_all_app));
                                            } else {
                                                holder.setGone(R.id.iv_app_hint, true);
                                                holder.setGone(R.id.iv_app_type, true);
                                            }
                                            // The tag shows only on the first non-header row with
                                            // this initial. Example: items at indices 3 and 4 both
                                            // have initial B; positionOfInitial('B') returns 3, so
                                            // row 3 shows "B" and row 4 hides its tag.
                                            if (indexOf == positionOfInitial(initialChar)) {
                                                holder.setGone(R.id.item_app_tag, false);
                                                holder.setText(R.id.item_app_tag, item.sectionLetter);
                                            } else {
                                                holder.setGone(R.id.item_app_tag, true);
                                            }
                                        }
                                        nameView.setText(item.appName);
                                        iconView.setImageDrawable(item.icon);
                                        // The listener is set again on every bind, so a recycled
                                        // row always reports the item it now shows.
                                        appCompatTextView.setOnClickListener(v -> this.callback.onAdd(item));
                                        boolean selecting = this.selectMode;
                                        boolean added = item.isMoDed;
                                        // In normal mode the check box and the added mark are
                                        // hidden. An app that is already added shows a disabled
                                        // "added" label with a different background instead of an
                                        // active add button.
                                        if (!selecting) {
                                            addedMark.setVisibility(View.GONE);
                                            smoothCheckBox.setVisibility(View.GONE);
                                            appCompatTextView.setVisibility(View.VISIBLE);
                                            if (added) {
                                                appCompatTextView.setText(R.string.import_local_app_added);
                                                appCompatTextView.setBackgroundResource(R.drawable.apps_text_bg);
                                                appCompatTextView.setEnabled(false);
                                            } else {
                                                appCompatTextView.setText(R.string.import_local_app_add);
                                                appCompatTextView.setBackgroundResource(R.drawable.item_app_add_bg);
                                                appCompatTextView.setEnabled(true);
                                            }
                                        } else {
                                            // In manage mode the add button is hidden. An
                                            // already-added app cannot be ticked and shows the
                                            // mark; any other app shows the check box.
                                            appCompatTextView.setVisibility(View.GONE);
                                            if (added) {
                                                smoothCheckBox.setVisibility(View.GONE);
                                                addedMark.setVisibility(View.VISIBLE);
                                            } else {
                                                smoothCheckBox.setVisibility(View.VISIBLE);
                                                addedMark.setVisibility(View.GONE);
                                            }
                                        }
                                        // This listener is installed before the state is restored
                                        // below. Any callback fired by setChecked therefore
                                        // updates this item, not the item the recycled row showed
                                        // before.
                                        smoothCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                            if (isChecked) {
                                                if (!this.selectedItems.contains(item)) {
                                                    this.selectedItems.add(item);
                                                }
                                            } else {
                                                this.selectedItems.remove(item);
                                            }
                                        });
                                        // Restores the tick from selectedItems, because rows are
                                        // recycled and would otherwise keep another item's state.
                                        smoothCheckBox.setChecked(this.selectedItems.contains(item));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required child views was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /** Manage mode shows check boxes instead of the add buttons; switching clears the selection. */
    public final void switchManageModel() {
        this.selectMode = !this.selectMode;
        this.selectedItems.clear();
        // Rebinds every row so each one picks up the new mode and the cleared ticks.
        notifyDataSetChanged();
    }

    /**
     * Scans from the top for the first non-header item whose first letter, uppercased with
     * Locale.ROOT, equals initial, and returns its index or -1. A non-header item with an empty
     * sectionLetter stops the scan with -1, even if a match comes later.
     */
    public final int positionOfInitial(int initial) {
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            if (!((AppListItem) getData().get(i)).header) {
                String itemInitial = ((AppListItem) getData().get(i)).sectionLetter;
                if (itemInitial.length() == 0) {
                    return -1;
                }
                String upperCase = itemInitial.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                if (upperCase.charAt(0) == initial) {
                    return i;
                }
            }
        }
        return -1;
    }
}
