package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A link in running text (the privacy dialog's policy names): opens its URL in the browser. */
public final class LinkClickableSpan extends ClickableSpan {

    private static final int LINK_COLOR = 0xFF1E6FD9;

    public final String url;
    public final Activity activity;
    public final int kind;

    public LinkClickableSpan(String url, Activity activity, int kind) {
        this.url = url;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(LINK_COLOR);
        paint.setUnderlineText(false);
    }
}
