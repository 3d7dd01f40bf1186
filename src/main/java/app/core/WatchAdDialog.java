/*
 * Shows a dialog offering two choices, a watch-ad row and an open-member row, plus a cancel text.
 * The constructor inflates the layout, confirms every required view exists, builds the binding and
 * wires the click listeners. The static bind methods then fill the two rows using values read from
 * MmkvStore, and onCreate sizes the window. The bind methods and text setters read binding, so
 * they only work on a dialog whose constructor completed.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import com.torvenix.qingyi.R;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * 观看视频弹窗。
 */
public final class WatchAdDialog extends Dialog {
    /**
     * Assigned only after every required view is found; otherwise construction throws, so a built
     * dialog always has it set.
     */
    public final WatchAdBinding binding;
    public EventKey adLoader;
    public Function0 confirmCallback;
    public Function0 cancelCallback;
    public Function0 dismissCallback;

    public WatchAdDialog(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.dialog_watch_ad, null, false);
        // Id of the first required view that is missing from the layout
        int missingId;
        // Each step stores its id before testing, so a break leaves the id of the first absent
        // view. iv_open_member, iv_watch_ad and the two *_text layouts are only checked for
        // presence and are not kept in the binding.
        lookup:
        {
            missingId = R.id.iv_open_member;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_open_member) == null) break lookup;
            missingId = R.id.iv_watch_ad;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_watch_ad) == null) break lookup;
            missingId = R.id.layout_open_member;
            LinearLayoutCompat layoutOpenMember = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.layout_open_member);
            if (layoutOpenMember == null) break lookup;
            missingId = R.id.layout_open_member_text;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.layout_open_member_text) == null) break lookup;
            missingId = R.id.layout_watch_ad;
            LinearLayoutCompat layoutWatchAd = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.layout_watch_ad);
            if (layoutWatchAd == null) break lookup;
            missingId = R.id.layout_watch_ad_text;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.layout_watch_ad_text) == null) break lookup;
            missingId = R.id.tv_cancel;
            AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
            if (tvCancel == null) break lookup;
            missingId = R.id.tv_open_member_content;
            AppCompatTextView tvOpenMemberContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_open_member_content);
            if (tvOpenMemberContent == null) break lookup;
            missingId = R.id.tv_open_member_title;
            AppCompatTextView tvOpenMemberTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_open_member_title);
            if (tvOpenMemberTitle == null) break lookup;
            missingId = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) break lookup;
            missingId = R.id.tv_watch_ad_content;
            AppCompatTextView tvWatchAdContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_watch_ad_content);
            if (tvWatchAdContent == null) break lookup;
            missingId = R.id.tv_watch_ad_title;
            AppCompatTextView tvWatchAdTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_watch_ad_title);
            if (tvWatchAdTitle == null) break lookup;

            // The cast requires the layout's root to be a LinearLayoutCompat; any other root type
            // throws ClassCastException here.
            LinearLayoutCompat root = (LinearLayoutCompat) rootView;
            this.binding = new WatchAdBinding(root, layoutOpenMember, layoutWatchAd, tvCancel, tvOpenMemberContent,
                    tvOpenMemberTitle, tvTitle, tvWatchAdContent, tvWatchAdTitle);
            // The no-title feature must be requested before setContentView, because Android
            // rejects feature requests once content has been added.
            super.requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.setContentView(root);
            super.setCanceledOnTouchOutside(true);
            Window window = super.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the layout's own background shows around
                // the content.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // watch ad / open membership / cancel: the dialog closes, then the chosen callback runs
            layoutWatchAd.setOnClickListener(v -> { dismiss(); if (confirmCallback != null) confirmCallback.invoke(); });
            layoutOpenMember.setOnClickListener(v -> { dismiss(); if (cancelCallback != null) cancelCallback.invoke(); });
            tvCancel.setOnClickListener(v -> { dismiss(); if (dismissCallback != null) dismissCallback.invoke(); });
            return;
        }
        // Reached only through a break; getResourceName turns the recorded id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Puts the caller's text in the open-member title and a price hint built from the stored
     * "vip_price" value below it. A stored "0.5" becomes "（低至0.5元/天）". A blank value leaves empty
     * text and sets the hint view to GONE, so it takes no space.
     */
    public static void bindVipPrice(WatchAdDialog dialogReference, String content) {
        WatchAdBinding binding = dialogReference.binding;
        binding.tvOpenMemberTitle.setText(content);
        String vipPrice = java.util.Objects.toString(KvStore2.getString("vip_price"), "");
        if (StringsKt.isBlank(vipPrice)) {
            vipPrice = "";
        } else {
            vipPrice = ("（低至" + vipPrice + "元/天）");
        }
        if (StringsKt.isBlank(vipPrice)) {
            vipPrice = "";
        }
        AppCompatTextView priceView = binding.tvOpenMemberContent;
        priceView.setVisibility(StringsKt.isBlank(vipPrice) ? View.GONE : View.VISIBLE);
        priceView.setText(vipPrice);
    }

    /**
     * Puts the caller's text in the watch-ad title and, below it, the reward per watch read from
     * "watch_videos_add_time" as a count of minutes. Values up to 60 stay in minutes: 45 gives
     * "（+45分钟/每次）", and 60 also stays in minutes. Values above 60 switch to hours. A value that
     * does not parse, or is not positive, gives empty text and a GONE view.
     */
    public static void bindAddTime(WatchAdDialog dialogReference, String content) {
        WatchAdBinding binding = dialogReference.binding;
        binding.tvWatchAdTitle.setText(content);
        String addTime = StringsKt.trim((CharSequence) java.util.Objects.toString(KvStore2.getString("watch_videos_add_time"), "")).toString();
        Long longValue = StringsKt.toLongOrNull(addTime);
        String result;
        if (longValue != null && longValue > 0) {
            if (longValue > 60) {
                // Whole hours print with no decimal, so 120 gives "2".
                if (longValue % 60 == 0) {
                    result = String.valueOf(longValue / 60);
                } else {
                    double minutes = (double) longValue;
                    // Locale.CHINA fixes the decimal separator as '.', which the trimming below
                    // relies on; 90 gives "1.5".
                    result = String.format(Locale.CHINA, "%.1f", minutes / 60);
                    // Trailing zeros are dropped and then a bare point. For example, 61 gives
                    // 1.0166…, which is formatted as "1.0", becomes "1." and finally "1".
                    result = StringsKt.trimEnd(result, new char[]{'0'});
                    result = StringsKt.trimEnd(result, new char[]{'.'});
                }
                result = ("（+" + result + "小时/每次）");
            } else {
                result = ("（+" + longValue + "分钟/每次）");
            }
        } else {
            result = "";
        }
        if (StringsKt.isBlank(result)) {
            result = "";
        }
        AppCompatTextView addTimeView = binding.tvWatchAdContent;
        addTimeView.setVisibility(StringsKt.isBlank(result) ? View.GONE : View.VISIBLE);
        addTimeView.setText(result);
    }

    /**
     * Sets the text of the tvCancel view.
     */
    public final void setWatchAdTitle(String content) {
        this.binding.tvCancel.setText(content);
    }

    /**
     * Sets the text of the tvTitle view.
     */
    public final void setWatchAdContent(String content) {
        this.binding.tvTitle.setText(content);
    }

    /**
     * Runs once the window exists and sets its width to 84% of the screen width, with the height
     * fitting the content. On a screen 1080 pixels wide, 907.2 is truncated to 907.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = super.getWindow();
        if (window != null) {
            int dialogWidth = (int) (super.getContext().getResources().getDisplayMetrics().widthPixels * 0.84F);
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
