package app.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** View binding of dialog_watch_ad (also named DialogWatchAdBinding). */
public final class WatchAdBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final LinearLayoutCompat layoutOpenMember;
    public final LinearLayoutCompat layoutWatchAd;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvOpenMemberContent;
    public final AppCompatTextView tvOpenMemberTitle;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvWatchAdContent;
    public final AppCompatTextView tvWatchAdTitle;

    public WatchAdBinding(LinearLayoutCompat rootView, LinearLayoutCompat layoutOpenMember, LinearLayoutCompat layoutWatchAd,
                          AppCompatTextView tvCancel, AppCompatTextView tvOpenMemberContent, AppCompatTextView tvOpenMemberTitle,
                          AppCompatTextView tvTitle, AppCompatTextView tvWatchAdContent, AppCompatTextView tvWatchAdTitle) {
        this.rootView = rootView;
        this.layoutOpenMember = layoutOpenMember;
        this.layoutWatchAd = layoutWatchAd;
        this.tvCancel = tvCancel;
        this.tvOpenMemberContent = tvOpenMemberContent;
        this.tvOpenMemberTitle = tvOpenMemberTitle;
        this.tvTitle = tvTitle;
        this.tvWatchAdContent = tvWatchAdContent;
        this.tvWatchAdTitle = tvWatchAdTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
