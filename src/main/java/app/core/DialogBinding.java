package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torvenix.qingyi.R;

/** View binding of dialog_common: the two-button dialog's title, message and buttons. */
public final class DialogBinding implements ViewBinding {

    public final LinearLayout root;
    public final AppCompatTextView titleView;
    public final AppCompatTextView messageView;
    public final AppCompatTextView negativeButton;
    public final AppCompatTextView positiveButton;

    private DialogBinding(LinearLayout root) {
        this.root = root;
        this.titleView = root.findViewById(R.id.title_view);
        this.messageView = root.findViewById(R.id.message_view);
        this.negativeButton = root.findViewById(R.id.negative_button);
        this.positiveButton = root.findViewById(R.id.positive_button);
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return new DialogBinding((LinearLayout) inflater.inflate(R.layout.dialog_common, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
