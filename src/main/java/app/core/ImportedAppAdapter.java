/*
 * Binds each imported-app row: sets name and initials, chooses between an icon and the initials,
 * and attaches a gesture listener. The icon comes from the item or else from PackageManager; it is
 * drawn into a 56 dp square, cropped to its visible pixels, scaled back to fill the square, masked
 * to 12 dp rounded corners, and cached per package name, so this work runs once per package.
 * iconLoader and callback are only stored here.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.qingyi.R;

import java.util.LinkedHashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImportedAppAdapter extends BaseQuickAdapter {
    public final PackageManager packageManager;
    public final IconLoader iconLoader;
    public final Function1 callback;
    /**
     * Maps package name to the finished rounded BitmapDrawable; nothing here removes entries, and
     * insertion order is kept.
     */
    public final LinkedHashMap iconCache;

    public ImportedAppAdapter(PackageManager packageManager, IconLoader iconLoader, Function1 callback) {
        super(R.layout.item_imported_app, null);
        this.packageManager = packageManager;
        this.iconLoader = iconLoader;
        this.callback = callback;
        this.iconCache = new LinkedHashMap();
    }

    @Override
    protected final void convert(BaseViewHolder baseViewHolder, Object obj) {
        int i;
        ImportedAppItem importedApp = (ImportedAppItem) obj;
        Intrinsics.checkNotNullParameter(importedApp, "item");
        View view = baseViewHolder.itemView;
        // i2 tracks the ID being looked up so the exception at the end names the first missing
        // view.
        int i2 = R.id.iv_app_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_app_icon);
        if (imageView != null) {
            i2 = R.id.tv_app_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_app_name);
            if (textView != null) {
                i2 = R.id.tv_initials;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_initials);
                if (textView2 != null) {
                    // The row's root view itself is cast to LinearLayout and serves as the binding
                    // root.
                    LinearLayout linearLayout = (LinearLayout) view;
                    ItemImportedAppBinding itemBinding = new ItemImportedAppBinding(linearLayout, imageView, textView, textView2);
                    textView.setText(importedApp.name);
                    textView2.setText(importedApp.initials);
                    String packageName = importedApp.packageName;
                    Drawable drawable = importedApp.icon;
                    // With no icon on the item, PackageManager is asked; any throwable, such as an
                    // unknown package, becomes a Kotlin Result failure and then null, so the row
                    // falls back to the initials.
                    if (drawable == null) {
                        Object failure;
                        try {
                            failure = this.packageManager.getApplicationIcon(packageName);
                        } catch (Throwable th) {
                            failure = ResultKt.createFailure(th);
                        }
                        if (failure instanceof Result.Failure) {
                            failure = null;
                        }
                        drawable = (Drawable) failure;
                    }
                    boolean z = drawable != null;
                    ImageView imageView2 = itemBinding.icon;
                    // Exactly one of icon and initials is visible: 0 is VISIBLE and 8 is GONE.
                    if (z) {
                        i = 0;
                    } else {
                        i = 8;
                    }
                    imageView2.setVisibility(i);
                    itemBinding.initials.setVisibility(drawable == null ? View.VISIBLE : View.GONE);
                    LinearLayout linearLayout2 = itemBinding.layout;
                    if (drawable != null) {
                        LinkedHashMap linkedHashMap = this.iconCache;
                        // The cache is consulted only once a drawable exists; a hit reuses the
                        // processed drawable and skips all bitmap work.
                        Object obj2 = linkedHashMap.get(packageName);
                        if (obj2 == null) {
                            Resources resources = linearLayout2.getResources();
                            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                            // 56 dp in pixels, truncated: at density 2.75 this is 154; it is
                            // clamped to at least 1 so createBitmap never gets a zero size.
                            int iconSize = (int) (56 * resources.getDisplayMetrics().density);
                            if (iconSize < 1) {
                                iconSize = 1;
                            }
                            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
                            Canvas canvas = new Canvas(bitmapCreateBitmap);
                            // The drawable's bounds are saved and restored around the draw, so the
                            // drawable's own layout elsewhere is left as it was.
                            Rect rectCopyBounds = drawable.copyBounds();
                            Intrinsics.checkNotNullExpressionValue(rectCopyBounds, "copyBounds(...)");
                            drawable.setBounds(0, 0, iconSize, iconSize);
                            drawable.draw(canvas);
                            drawable.setBounds(rectCopyBounds);
                            // bounding box of the pixels that are not almost transparent
                            int iWidth = bitmapCreateBitmap.getWidth();
                            int iHeight = bitmapCreateBitmap.getHeight();
                            int iHeight2 = bitmapCreateBitmap.getHeight();
                            // Bottom and right start at -1 while top and left start at the full
                            // height and width, so a bitmap with no visible pixel ends with right
                            // below left and yields no rectangle.
                            int i3 = -1;
                            int i4 = -1;
                            for (int i5 = 0; i5 < iHeight2; i5++) {
                                int iWidth2 = bitmapCreateBitmap.getWidth();
                                for (int i6 = 0; i6 < iWidth2; i6++) {
                                    // Alpha is the top byte of the pixel; only alpha above 8 out
                                    // of 255 counts, so near-transparent pixels do not widen the
                                    // box.
                                    if ((bitmapCreateBitmap.getPixel(i6, i5) >>> 24) > 8) {
                                        if (i6 < iWidth) {
                                            iWidth = i6;
                                        }
                                        if (i6 > i4) {
                                            i4 = i6;
                                        }
                                        if (i5 < iHeight) {
                                            iHeight = i5;
                                        }
                                        if (i5 > i3) {
                                            i3 = i5;
                                        }
                                    }
                                }
                            }
                            Rect rect;
                            if (i4 >= iWidth && i3 >= iHeight) {
                                // Right and bottom are exclusive, hence the + 1: visible columns
                                // 10 through 143 give a width of 134.
                                rect = new Rect(iWidth, iHeight, i4 + 1, i3 + 1);
                            } else {
                                rect = null;
                            }
                            // With no visible pixels the uncropped render is kept as it is.
                            if (rect != null && rect.width() > 0 && rect.height() > 0) {
                                Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                                Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap2, "createBitmap(...)");
                                float size = iconSize;
                                // Uniform scale that fits the crop into the square: a 100 x 80
                                // crop in a 154 square scales by min(1.54, 1.925) = 1.54 to 154 x
                                // 123.2, centered with left 0 and top 15.4.
                                float fMin = Math.min(size / rect.width(), size / rect.height());
                                float scaledWidth = rect.width() * fMin;
                                float scaledHeight = rect.height() * fMin;
                                float left = (size - scaledWidth) / 2.0f;
                                float top = (size - scaledHeight) / 2.0f;
                                new Canvas(bitmapCreateBitmap2).drawBitmap(bitmapCreateBitmap, rect, new RectF(left, top, scaledWidth + left, scaledHeight + top), null);
                                bitmapCreateBitmap = bitmapCreateBitmap2;
                            }
                            // 12 dp corner radius in pixels, from the same density.
                            float cornerRadius = 12 * resources.getDisplayMetrics().density;
                            Bitmap bitmapCreateBitmap3 = Bitmap.createBitmap(bitmapCreateBitmap.getWidth(), bitmapCreateBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap3, "createBitmap(...)");
                            Canvas canvas2 = new Canvas(bitmapCreateBitmap3);
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            // The rounded rectangle is drawn first as a mask; with SRC_IN the icon
                            // is then kept only where the mask has alpha, which clips its corners.
                            canvas2.drawRoundRect(new RectF(0.0f, 0.0f, bitmapCreateBitmap.getWidth(), bitmapCreateBitmap.getHeight()), cornerRadius, cornerRadius, paint);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            canvas2.drawBitmap(bitmapCreateBitmap, 0.0f, 0.0f, paint);
                            paint.setXfermode(null);
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmapCreateBitmap3);
                            linkedHashMap.put(packageName, bitmapDrawable);
                            obj2 = bitmapDrawable;
                        }
                        drawable = (Drawable) obj2;
                    } else {
                        drawable = null;
                    }
                    imageView2.setImageDrawable(drawable);
                    Context context = linearLayout2.getContext();
                    // The listener receives this adapter, the item and the binding, so gestures on
                    // the row can act on that specific item.
                    ItemGestureListener itemGestureListener = new ItemGestureListener(this, importedApp, itemBinding);
                    GestureDetector gestureDetector = new GestureDetector(context, itemGestureListener);
                    linearLayout2.setOnTouchListener(new DetectorTouchListener(1, gestureDetector));
                    return;
                }
            }
        }
        // Reached only when one of the three child views is missing; getResourceName turns the ID
        // in i2 into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
