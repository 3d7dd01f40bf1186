package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenix.translation.common.widget.SideBar;
import com.torvenix.translation.common.widget.loading.CommonProgressBar;

/** View binding of activity_import_local_app, built by ImportLocalAppActivity.createBinding. */
public final class ImportLocalAppBinding implements ViewBinding {

    public final RelativeLayout root;
    public final Button appsAdd;
    public final LinearLayout appsBottom;
    public final TextView appsDialog;
    public final AppCompatEditText appsSearchEdit;
    public final SideBar appsSideBar;
    public final AppCompatImageButton btnBack;
    public final AppCompatCheckBox cbAgreement;
    public final RelativeLayout dataParent;
    public final FrameLayout flEmpty;
    public final CommonProgressBar progressBar;
    public final RecyclerView rvLocalApps;
    public final TextView tvAppSearch;
    public final AppCompatTextView tvMultiple;
    public final TextView txtProgress;

    public ImportLocalAppBinding(RelativeLayout root, Button appsAdd, LinearLayout appsBottom, TextView appsDialog,
                                 AppCompatEditText appsSearchEdit, SideBar appsSideBar, AppCompatImageButton btnBack,
                                 AppCompatCheckBox cbAgreement, RelativeLayout dataParent, FrameLayout flEmpty,
                                 CommonProgressBar progressBar, RecyclerView rvLocalApps, TextView tvAppSearch,
                                 AppCompatTextView tvMultiple, TextView txtProgress) {
        this.root = root;
        this.appsAdd = appsAdd;
        this.appsBottom = appsBottom;
        this.appsDialog = appsDialog;
        this.appsSearchEdit = appsSearchEdit;
        this.appsSideBar = appsSideBar;
        this.btnBack = btnBack;
        this.cbAgreement = cbAgreement;
        this.dataParent = dataParent;
        this.flEmpty = flEmpty;
        this.progressBar = progressBar;
        this.rvLocalApps = rvLocalApps;
        this.tvAppSearch = tvAppSearch;
        this.tvMultiple = tvMultiple;
        this.txtProgress = txtProgress;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
