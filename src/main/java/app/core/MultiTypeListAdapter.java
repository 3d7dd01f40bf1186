package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.data.user.JokePayChannelInfo;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeListAdapter extends AdapterWrapper {
    public final SuspendFunction1 callback;
    public final ArrayList items;
    public final int viewType;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int visibility;
        float alpha;
        switch (viewType) {
            default:
                PayChannelViewHolder holder2 = (PayChannelViewHolder) viewHolder;
                ArrayList items = (ArrayList) this.items;
                JokePayChannelInfo item2 = (JokePayChannelInfo) items.get(i);
                NullGuard.checkParameter(item2, "item");
                DialogBuilder dialogBuilder = holder2.binding;
                ((TextView) dialogBuilder.third).setText(item2.displayName());
                ((TextView) dialogBuilder.second).setText(item2.getPaymentMode());
                String payButtonIconUrl = item2.getPayButtonIconUrl();
                ImageView iconView = (ImageView) dialogBuilder.first;
                Fragment fragment = null;
                if (payButtonIconUrl != null && !StringUtils.isBlank(payButtonIconUrl)) {
                    Context context = iconView.getContext();
                    Checks.notNull(context,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    RequestManagerSource retriever = Glide.get(context).requestManagerRetriever;
                    char[] charTable = BitmapUtils.charTable;
                    ImageRequestManager load;
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        load = retriever.forContext(iconView.getContext().getApplicationContext());
                    } else {
                        Checks.notNull(iconView.getContext(), "Unable to obtain a request manager for a view without a Context");
                        Activity activity = RequestManagerSource.findActivity(iconView.getContext());
                        if (activity == null) {
                            load = retriever.forContext(iconView.getContext().getApplicationContext());
                        } else if (activity instanceof FragmentActivity) {
                            FragmentActivity fragmentActivity = (FragmentActivity) activity;
                            CompactMap viewFragmentMap = retriever.viewFragmentMap;
                            viewFragmentMap.clear();
                            RequestManagerSource.collectFragmentViews(fragmentActivity.getSupportFragmentManager().mFragmentStore.getFragments(), viewFragmentMap);
                            View content = fragmentActivity.findViewById(android.R.id.content);
                            // walk up from the icon to find the fragment that owns it
                            for (View current = iconView; !current.equals(content); current = (View) current.getParent()) {
                                fragment = (Fragment) viewFragmentMap.get(current);
                                if (fragment != null || !(current.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            viewFragmentMap.clear();
                            if (fragment != null) {
                                Checks.notNull(fragment.getContext(),
                                        "You cannot start a load on a fragment before it is attached or after it is destroyed");
                                if (Looper.myLooper() != Looper.getMainLooper()) {
                                    load = retriever.forContext(fragment.getContext().getApplicationContext());
                                } else {
                                    if (fragment.getActivity() != null) {
                                        retriever.frameWatcher.register(fragment.getActivity());
                                    }
                                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                    Context fragmentContext = fragment.getContext();
                                    Glide glide = Glide.get(fragmentContext.getApplicationContext());
                                    LifecycleSource lifecycle = fragment.getLifecycle();
                                    boolean visible = fragment.isVisible();
                                    load = retriever.lifecycleRetriever.getOrCreate(fragmentContext, glide, lifecycle, childFragmentManager, visible);
                                }
                            } else {
                                load = retriever.forActivity(fragmentActivity);
                            }
                        } else {
                            load = retriever.forContext(iconView.getContext().getApplicationContext());
                        }
                    }
                    String payButtonIconUrl2 = item2.getPayButtonIconUrl();
                    ImageLoadRequest requestBuilder = new ImageLoadRequest(load.glide, load, Drawable.class, load.context).load(payButtonIconUrl2);
                    BitmapUtils.assertMainThread();
                    LoadOptions requestOptions = requestBuilder;
                    if (!LoadOptions.isSet(requestBuilder.flags, 2048) && iconView.getScaleType() != null) {
                        switch (iconView.getScaleType()) {
                            case CENTER_CROP:
                                requestOptions = requestBuilder.clone().scaleWith(ScaleStrategy.CENTER_OUTSIDE, new CenterCropTransform());
                                break;
                            case CENTER_INSIDE:
                                LoadOptions g = requestBuilder.clone().scaleWith(ScaleStrategy.CENTER_INSIDE, new CenterInsideTransform());
                                g.scaleOnly = true;
                                requestOptions = g;
                                break;
                            case FIT_CENTER:
                            case FIT_START:
                            case FIT_END:
                                LoadOptions g2 = requestBuilder.clone().scaleWith(ScaleStrategy.FIT_CENTER, new FitCenterTransform());
                                g2.scaleOnly = true;
                                requestOptions = g2;
                                break;
                            case FIT_XY:
                                LoadOptions g3 = requestBuilder.clone().scaleWith(ScaleStrategy.CENTER_INSIDE, new CenterInsideTransform());
                                g3.scaleOnly = true;
                                requestOptions = g3;
                                break;
                            default:
                                break;
                        }
                    }
                    Class transcodeClass = requestBuilder.transcodeClass;
                    ImageViewLoadTarget target;
                    if (Bitmap.class.equals(transcodeClass)) {
                        target = new ImageViewLoadTarget(iconView, 0);
                    } else if (Drawable.class.isAssignableFrom(transcodeClass)) {
                        target = new ImageViewLoadTarget(iconView, 1);
                    } else {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    requestBuilder.into(target, requestOptions);
                } else {
                    iconView.setImageDrawable(null);
                }
                ((LinearLayout) dialogBuilder.root).setOnClickListener(new SaveClickListener(holder2.adapter, 4, item2));
                return;
        }
    }

    public void setItems(List items) {
        byte[] bArr = new byte[0];
        StringFogDecoder.stringFog.decrypt(bArr, new byte[0]);
        ArrayList arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(items);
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
                NullGuard.checkParameter(parent, "parent");
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_channel, parent, false);
                int i = R.id.iv_pay_icon;
                ImageView ivPayIcon = (ImageView) ViewFinder.find(R.id.iv_pay_icon, inflate);
                if (ivPayIcon != null) {
                    i = R.id.tv_pay_mode;
                    TextView tvPayMode = (TextView) ViewFinder.find(R.id.tv_pay_mode, inflate);
                    if (tvPayMode != null) {
                        i = R.id.tv_pay_name;
                        TextView tvPayName = (TextView) ViewFinder.find(R.id.tv_pay_name, inflate);
                        if (tvPayName != null) {
                            i = R.id.tv_pay_name_unused;
                            if (((TextView) ViewFinder.find(R.id.tv_pay_name_unused, inflate)) != null) {
                                Object shared = DialogBuilder.shared;
                                return new PayChannelViewHolder(this, new DialogBuilder((LinearLayout) inflate, ivPayIcon, tvPayMode, tvPayName, 13));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }

    public MultiTypeListAdapter(TaskDispatcher callback) {
        this.viewType = 1;
        this.callback = callback;
        this.items = new ArrayList();
    }

}
