package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;

/**
 * The context that the sandbox's own views are built in (the guest activity, or its locale
 * context), with the inflater and the rounded backgrounds they use. Moved out of the R8-merged
 * ComponentRegistrarLoader, whose other parts are ML Kit's and Glide's.
 */
public final class SyncTranslateContext {
    public static volatile SyncTranslateContext instance;
    public Context context;

    public static SyncTranslateContext getInstance() {
        if (instance == null) {
            synchronized (SyncTranslateContext.class) {
                if (instance == null) {
                    SyncTranslateContext created = new SyncTranslateContext();
                    StringFogDecoder.decryptString(new byte[0], new byte[0]);
                    instance = created;
                }
            }
        }
        return instance;
    }

    public LayoutInflater createInflater() {
        Context context = this.context;
        Context contextCreateLocaleContext = LocaleStrings.createLocaleContext(context);
        if (contextCreateLocaleContext == null) {
            return null;
        }
        return LayoutInflater.from(context).cloneInContext(contextCreateLocaleContext);
    }

    public static GradientDrawable createRoundedDrawable(Context context, int i, String str) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(str));
        gradientDrawable.setCornerRadii(new float[]{DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, i), DensityUtil.dpToPx(context, i), DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8)});
        return gradientDrawable;
    }

    public static GradientDrawable createStrokedDrawable(int i, Context context, String str, String str2) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(str));
        gradientDrawable.setCornerRadii(new float[]{DensityUtil.dpToPx(context, i), DensityUtil.dpToPx(context, i), DensityUtil.dpToPx(context, i), DensityUtil.dpToPx(context, i), DensityUtil.dpToPx(context, i), DensityUtil.dpToPx(context, i), DensityUtil.dpToPx(context, i), DensityUtil.dpToPx(context, i)});
        gradientDrawable.setStroke(DensityUtil.dpToPx(context, 2), Color.parseColor(str2));
        return gradientDrawable;
    }
}
