/*
 * RecyclerView adapter backed by its own ArrayList of JokePayChannelInfo rows, all using one
 * layout. onCreateViewHolder inflates the row and checks that its child views exist.
 * onBindViewHolder fills in name, payment mode and icon, and a click on a row passes that row's
 * item to the callback given at construction. setItems replaces the whole list in place and
 * triggers a full redraw. The viewType field is fixed at 1, and every switch on it has only a
 * default branch.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.data.user.JokePayChannelInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** The pay channels of PayChannelActivity (item_pay_channel); a row click passes its channel to the callback. */
public final class MultiTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<JokePayChannelInfo, Unit> callback;
    /**
     * Owned by the adapter and never reassigned; setItems copies the caller's elements into it
     * rather than keeping the caller's list.
     */
    public final ArrayList items;
    public final int viewType;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewType) {
            default:
                PayChannelViewHolder holder2 = (PayChannelViewHolder) viewHolder;
                ArrayList items = this.items;
                JokePayChannelInfo item2 = (JokePayChannelInfo) items.get(i);
                Intrinsics.checkNotNullParameter(item2, "item");
                ItemPayChannelBinding itemBinding = holder2.binding;
                itemBinding.tvPayName.setText(item2.displayName());
                itemBinding.tvPayMode.setText(item2.getPaymentMode());
                String payButtonIconUrl = item2.getPayButtonIconUrl();
                ImageView iconView = itemBinding.ivPayIcon;
                // A null or blank URL clears the image so a recycled row does not keep the icon of
                // the item bound to it before.
                if (payButtonIconUrl != null && !StringsKt.isBlank(payButtonIconUrl)) {
                    Glide.with(iconView).load(item2.getPayButtonIconUrl()).into(iconView);
                } else {
                    iconView.setImageDrawable(null);
                }
                // The listener is replaced on every bind and captures this position's item, so a
                // recycled view reports its current item.
                itemBinding.getRoot().setOnClickListener(view -> holder2.adapter.callback.invoke(item2));
                return;
        }
    }

    public void setItems(List items) {
        byte[] bArr = new byte[0];
        StringFogDecoder.stringFog.decrypt(bArr, new byte[0]);
        ArrayList arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(items);
        // A full refresh is needed because clear and addAll give the RecyclerView no finer change
        // information.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_channel, parent, false);
                // i tracks the ID being looked up, so the exception below names the first missing
                // view.
                int i = R.id.iv_pay_icon;
                ImageView ivPayIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_pay_icon);
                if (ivPayIcon != null) {
                    i = R.id.tv_pay_mode;
                    TextView tvPayMode = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_pay_mode);
                    if (tvPayMode != null) {
                        i = R.id.tv_pay_name;
                        TextView tvPayName = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_pay_name);
                        if (tvPayName != null) {
                            // This view must be present for the row to be accepted, but it is not
                            // kept in the binding.
                            i = R.id.tv_pay_name_unused;
                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_pay_name_unused)) != null) {
                                return new PayChannelViewHolder(this, new ItemPayChannelBinding((LinearLayout) inflate, ivPayIcon, tvPayMode, tvPayName));
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }

    public MultiTypeListAdapter(Function1<JokePayChannelInfo, Unit> callback) {
        this.viewType = 1;
        this.callback = callback;
        this.items = new ArrayList();
    }

}
