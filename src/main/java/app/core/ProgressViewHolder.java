package app.core;

import android.view.View;

/**
 * The views of the update dialog (fragment_dialog_updateinfo), filled in by
 * UpdateInfoDialog.onCreateView; UpdateProgressTask draws the download progress into the bar and
 * its text. kind 0 is this holder.
 */
public final class ProgressViewHolder {
    public final int kind;
    public View root;
    public View ivClose;
    public View ivFragmentUpdateRl;
    public View linearUpdate;
    public View pbProgressButtonProgressBar;
    public View tvAppSize;
    public View tvAppVersionCode;
    public View tvFragmentUpdateUpdate;
    public View tvFragmentUpdateUpdateInfo;
    public View tvNextTime;
    public View tvStrongerUpdate;
    public View tvUpdateImmediately;

    public ProgressViewHolder(int kind) {
        this.kind = kind;
    }
}
