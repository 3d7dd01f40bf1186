package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.widget.SmoothCheckBox;

import java.util.ArrayList;
import java.util.Locale;

public final class LocalAppAdapter extends PageLoaderHolder {
    public final LocalAppCallback callback;
    public boolean selectMode;
    public final ArrayList selectedItems;
    public int headerPosition;
    public int allAppsPosition;

    public LocalAppAdapter(LocalAppCallback callback) {
        super(R.layout.item_local_app);
        this.callback = callback;
        this.selectedItems = new ArrayList();
        this.headerPosition = -1;
        this.allAppsPosition = -1;
    }

    @Override
    public final void bindItem(BaseViewHolder holder, Object obj) {
        int initialChar;
        AppListItem item = (AppListItem) obj;
        Checks.checkNotNullParam(item, "item");
        View view = holder.itemView;
        int missingId = R.id.item_app_add;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.find(R.id.item_app_add, view);
        if (appCompatTextView != null) {
            missingId = R.id.item_app_checkBox;
            SmoothCheckBox smoothCheckBox = (SmoothCheckBox) ViewFinder.find(R.id.item_app_checkBox, view);
            if (smoothCheckBox != null) {
                missingId = R.id.item_app_icon;
                ImageView iconView = (ImageView) ViewFinder.find(R.id.item_app_icon, view);
                if (iconView != null) {
                    missingId = R.id.item_app_name;
                    TextView nameView = (TextView) ViewFinder.find(R.id.item_app_name, view);
                    if (nameView != null) {
                        missingId = R.id.item_app_tag;
                        if ((TextView) ViewFinder.find(R.id.item_app_tag, view) != null) {
                            missingId = R.id.item_app_yixuan;
                            ImageView addedMark = (ImageView) ViewFinder.find(R.id.item_app_yixuan, view);
                            if (addedMark != null) {
                                missingId = R.id.iv_app_hint;
                                if ((TextView) ViewFinder.find(R.id.iv_app_hint, view) != null) {
                                    missingId = R.id.iv_app_type;
                                    if ((TextView) ViewFinder.find(R.id.iv_app_type, view) != null) {
                                        LinearLayout linearLayout = (LinearLayout) view;
                                        int indexOf = this.items.indexOf(item);
                                        if (item.header) {
                                            if (this.headerPosition == -1) {
                                                this.headerPosition = holder.getBindingAdapterPosition();
                                            }
                                            if (this.headerPosition == indexOf) {
                                                holder.setGone(R.id.iv_app_type, false);
                                                holder.setGone(R.id.iv_app_hint, false);
                                                View recyclerView = this.recyclerView;
                                                if (recyclerView == null) {
                                                    throw new IllegalStateException("Please get it after onAttachedToRecyclerView()");
                                                }
                                                Context context = recyclerView.getContext();
                                                Checks.checkNotNullValue(context, "recyclerView.context");
                                                holder.setText(R.id.iv_app_type, context.getString(R.string.import_local_app_device_able_app));
                                            } else {
                                                holder.setGone(R.id.iv_app_hint, true);
                                                holder.setGone(R.id.iv_app_type, true);
                                            }
                                            holder.setGone(R.id.item_app_tag, true);
                                        } else {
                                            if (indexOf >= 0 && indexOf < this.items.size() && ((AppListItem) this.items.get(indexOf)).initial.length() > 0) {
                                                initialChar = ((AppListItem) this.items.get(indexOf)).initial.charAt(0);
                                            } else {
                                                initialChar = 35;
                                            }
                                            if (this.allAppsPosition == -1) {
                                                this.allAppsPosition = holder.getBindingAdapterPosition();
                                            }
                                            if (this.allAppsPosition == indexOf) {
                                                holder.setGone(R.id.iv_app_hint, true);
                                                holder.setGone(R.id.iv_app_type, false);
                                                View recyclerView = this.recyclerView;
                                                if (recyclerView == null) {
                                                    throw new IllegalStateException("Please get it after onAttachedToRecyclerView()");
                                                }
                                                Context context = recyclerView.getContext();
                                                Checks.checkNotNullValue(context, "recyclerView.context");
                                                holder.setText(R.id.iv_app_type, context.getString(R.string.import_local_app_all_app));
                                            } else {
                                                holder.setGone(R.id.iv_app_hint, true);
                                                holder.setGone(R.id.iv_app_type, true);
                                            }
                                            if (indexOf == positionOfInitial(initialChar)) {
                                                holder.setGone(R.id.item_app_tag, false);
                                                holder.setText(R.id.item_app_tag, item.initial);
                                            } else {
                                                holder.setGone(R.id.item_app_tag, true);
                                            }
                                        }
                                        nameView.setText(item.name);
                                        iconView.setImageDrawable(item.icon);
                                        appCompatTextView.setOnClickListener(new SaveClickListener(this, 2, item));
                                        boolean selecting = this.selectMode;
                                        boolean added = item.added;
                                        if (!selecting) {
                                            addedMark.setVisibility(8);
                                            smoothCheckBox.setVisibility(8);
                                            appCompatTextView.setVisibility(0);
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
                                            appCompatTextView.setVisibility(8);
                                            if (added) {
                                                smoothCheckBox.setVisibility(8);
                                                addedMark.setVisibility(0);
                                            } else {
                                                smoothCheckBox.setVisibility(0);
                                                addedMark.setVisibility(8);
                                            }
                                        }
                                        smoothCheckBox.setOnCheckedChangeListener(new MenuListener(this, 5, item));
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final int positionOfInitial(int initial) {
        int count = itemCount();
        for (int i = 0; i < count; i++) {
            if (!((AppListItem) this.items.get(i)).header) {
                String itemInitial = ((AppListItem) this.items.get(i)).initial;
                if (itemInitial.length() == 0) {
                    return -1;
                }
                String upperCase = itemInitial.toUpperCase(Locale.ROOT);
                Checks.checkNotNullValue(upperCase, "toUpperCase(...)");
                if (upperCase.charAt(0) == initial) {
                    return i;
                }
            }
        }
        return -1;
    }
}
