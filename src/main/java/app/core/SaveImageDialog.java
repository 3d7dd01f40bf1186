/*
 * Dialog that shows a username and password in a fixed layout and wires two text buttons to click
 * listeners tagged 0 and 1; back presses and outside taps do not close it. Two static helpers
 * write a bitmap as a PNG into a Pictures/AiTranslation folder: one through direct file access
 * followed by a media-scan broadcast, the other through MediaStore with a pending entry. The
 * dialog also owns a coroutine scope on the main dispatcher for work launched from it.
 */
package app.core;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.torvenix.qingyi.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import androidx.viewbinding.ViewBindings;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class SaveImageDialog extends Dialog {
    /**
     * Set in onCreate; reading it before then fails through the uninitialized-property checks
     * below.
     */
    public DialogShowUserPwBinding binding;
    public final String username;
    public final String password;
    public final String token;
    public final Function0<?> callback;
    public final CoroutineScope scope;

    public SaveImageDialog(Context context, String username, String password, String token, Function0<?> callback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(token, "token");
        this.username = username;
        this.password = password;
        this.token = token;
        this.callback = callback;
        // A supervisor job lets one child coroutine fail without cancelling the scope or its other
        // children; Dispatchers.getMain() runs launched work on the main thread by default.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
    }

    /**
     * Returns false only when the AiTranslation folder neither exists nor can be created; a file
     * that cannot be opened throws FileNotFoundException, and other write failures propagate after
     * the stream is closed.
     */
    public static boolean saveToPictures(Context context, Bitmap bitmap, String fileName) throws FileNotFoundException {
        File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(publicDirectory, "AiTranslation");
        if (file.exists() || file.mkdirs()) {
            File currentFile = new File(file, fileName);
            FileOutputStream currentOutputStream = new FileOutputStream(currentFile);

            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, currentOutputStream);
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(currentOutputStream, throwable);
                }
            }

            CloseableKt.closeFinally(currentOutputStream, null);
            // Asks the media scanner to index the new file so gallery apps can list it.
            Intent broadcastIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(currentFile));
            context.sendBroadcast(broadcastIntent);
            return true;
        }

        return false;
    }

    /**
     * Returns false when the MediaStore insert gives no uri, when no output stream opens, or when
     * writing fails; returns true once the entry is written and published.
     */
    public static boolean saveToMediaStore(Context context, Bitmap bitmap, String fileName) {
        ContentValues values = new ContentValues();
        values.put("_display_name", fileName);
        values.put("mime_type", "image/png");
        values.put("relative_path", Environment.DIRECTORY_PICTURES + "/AiTranslation");
        // is_pending 1 hides the new entry from other apps until it is fully written.
        values.put("is_pending", 1);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }

        Object result;
        try {
            OutputStream stream = context.getContentResolver().openOutputStream(uri);
            if (stream == null) {
                return false;
            }

            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(stream, throwable);
                }
            }

            CloseableKt.closeFinally(stream, null);
            // Clearing first means the update changes only is_pending, which publishes the
            // finished image.
            values.clear();
            values.put("is_pending", 0);
            context.getContentResolver().update(uri, values, null, null);
            result = Boolean.TRUE;
        } catch (Throwable throwable) {
            // Any throwable from opening, compressing, closing or updating is captured as a Result
            // failure instead of escaping.
            result = ResultKt.createFailure(throwable);
        }

        // Remove the pending entry if writing failed.
        if (result instanceof Result.Failure) {
            context.getContentResolver().delete(uri, null, null);
            result = Boolean.FALSE;
        }

        return (Boolean) result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's layout attributes are not applied; the window
        // size is set explicitly below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_user_pw, null, false);
        LinearLayoutCompat root = (LinearLayoutCompat) view;
        // missingId always holds the id about to be looked up, so when a lookup fails the
        // exception below names the first missing view.
        int missingId = R.id.tvContent;
        // tvContent and tvTitle must exist but are not kept in the binding.
        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvContent) != null) {
            missingId = R.id.tvPassword;
            AppCompatTextView passwordView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvPassword);
            if (passwordView != null) {
                missingId = R.id.tvSaveImage;
                AppCompatTextView saveImageView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvSaveImage);
                if (saveImageView != null) {
                    missingId = R.id.tvSetAccount;
                    AppCompatTextView setAccountView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvSetAccount);
                    if (setAccountView != null) {
                        missingId = R.id.tvTitle;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle) != null) {
                            missingId = R.id.tvUsername;
                            AppCompatTextView usernameView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvUsername);
                            if (usernameView != null) {
                                this.binding = new DialogShowUserPwBinding(root, passwordView, saveImageView, setAccountView, usernameView);
                                this.setContentView(root);
                                // Neither outside taps nor the back key close the dialog, so it
                                // has to be dismissed from code.
                                this.setCanceledOnTouchOutside(false);
                                this.setCancelable(false);
                                Window window = this.getWindow();
                                if (window != null) {
                                    // A transparent window background leaves only the inflated
                                    // layout's own drawing visible.
                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                }

                                Window layoutWindow = this.getWindow();
                                if (layoutWindow != null) {
                                    // Wrapping content sizes the window to the layout instead of
                                    // the platform's default dialog width.
                                    layoutWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                }

                                DialogShowUserPwBinding binding = this.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String usernameText = "" + this.username;
                                binding.tvUsername.setText(usernameText);

                                binding = this.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // password is never null-checked; string concatenation shows a
                                // null password as the text null instead of throwing.
                                String passwordText = "" + this.password;
                                binding.tvPassword.setText(passwordText);

                                binding = this.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Tag 0 goes to the save-image button and tag 1 to the set-account
                                // button; both use one listener class.
                                DialogClickListener saveImageListener = new DialogClickListener(this, 0);
                                binding.tvSaveImage.setOnClickListener(saveImageListener);

                                binding = this.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                DialogClickListener setAccountListener = new DialogClickListener(this, 1);
                                binding.tvSetAccount.setOnClickListener(setAccountListener);
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup fails; getResourceName gives the full resource name for the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
