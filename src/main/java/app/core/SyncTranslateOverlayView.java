/*
 * Non-interactive overlay View that draws translations over regions of the screen. setResults
 * stores a list of TranslationResult, marks the view as having translations and can schedule
 * dismissTask on a main-thread handler. onDraw converts each result's screen bounds to view
 * coordinates and draws one of two things. A result with text gets a dark rounded box holding a
 * cached, centred StaticLayout; a result with null text gets a gradient rectangle offset by shift.
 * The animator runs only while some result is pending, and an optional corner hint is drawn once
 * none are.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;
import com.market.synctranslate.translation.TranslationResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SyncTranslateOverlayView extends View {
    public static final String TAG;
    public static volatile SyncTranslateOverlayView instance;
    public ValueAnimator animator;
    public LinearGradient gradient;
    /**
     * 1 centres each box vertically on its source area; any other value places it above the area,
     * or below when there is no room.
     */
    public int displayMode = 0;
    public final ArrayList results = new ArrayList<>();
    public final RectF bounds = new RectF();
    /**
     * Set by a non-empty setResults and cleared by an empty one; while false, onDraw draws nothing
     * and stops the animator.
     */
    public boolean hasTranslations = false;
    public boolean showAiHint = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Zero or negative disables auto-dismiss; the default is -1.
     */
    public long autoDismissMillis = -1L;
    public final OverlayDismissTask dismissTask = new OverlayDismissTask(this);
    /**
     * Multiplied by screenWidth in onDraw to translate the pending-result gradient horizontally.
     */
    public float shift = 0.0F;
    public final Matrix matrix = new Matrix();
    public final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw to receive getLocationOnScreen.
     */
    public final int[] location = new int[2];
    /**
     * Gap between a box and the source area it sits above or below.
     */
    public final int margin;
    /**
     * Display width in pixels, refreshed on size change; it sets the gradient's span and is the
     * fallback when the view has no width yet.
     */
    public int screenWidth;
    public final Paint bgPaint;
    public final TextPaint textPaint;
    public final TextPaint hintPaint;
    public final Paint hintBgPaint;
    /**
     * Maps text plus a separator plus layout width to a built StaticLayout.
     */
    public final LruCache cache;

    static {
        byte[] tagBytes = {};
        TAG = StringFogDecoder.stringFog.decrypt(tagBytes, new byte[]{});
        instance = null;
    }

    public SyncTranslateOverlayView(Context context) {
        super(context);
        dpToPx(2);
        this.margin = dpToPx(2);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint.Style style = Paint.Style.FILL;
        this.bgPaint.setStyle(style);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        float shadowRadius = dpToPx(1);
        float shadowDy = dpToPx(1);
        byte[] shadowColor = {};
        StringFogImpl decoder = StringFogDecoder.stringFog;
        this.textPaint.setShadowLayer(shadowRadius, 0.0f, shadowDy, Color.parseColor(decoder.decrypt(shadowColor, new byte[]{})));
        this.hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.hintPaint.setColor(Color.WHITE);
        this.hintPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        this.hintPaint.setFakeBoldText(true);
        this.hintPaint.setShadowLayer(dpToPx(1), 0.0f, dpToPx(1), Color.parseColor(decoder.decrypt(new byte[]{}, new byte[]{})));
        this.hintBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hintBgPaint.setStyle(style);
        this.hintBgPaint.setColor(Color.parseColor(decoder.decrypt(new byte[]{}, new byte[]{})));
        // LruCache counts entries unless sizeOf is overridden, so this is an entry count of one
        // per 100 KiB of max heap, at least 50; a 256 MiB heap gives 262144 / 100 = 2621.
        int cacheSize = Math.max(50, (int) (Runtime.getRuntime().maxMemory() / 1024L) / 100);
        this.cache = new LruCache<>(cacheSize);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Only builds and configures the animator; onDraw starts it when a result is pending.
        startShimmer();
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void startShimmer() {
        int[] colors = {-1716868438, -1428300323, -1716868438};
        float[] positions = {0.3f, 0.5f, 0.7f};
        // The gradient spans 0 to screenWidth with CLAMP, so moving its local matrix slides the
        // colour band set at positions 0.3 to 0.7 across the view.
        this.gradient = new LinearGradient(0.0f, 0.0f, this.screenWidth, 0.0f, colors, positions, Shader.TileMode.CLAMP);
        this.shaderPaint.setShader(this.gradient);
        // Cancelling the old animator stops two from running when this is called again from
        // onSizeChanged.
        if (this.animator != null) {
            this.animator.cancel();
        }
        // Runs from -1.5 to 1.5 over 1500 ms, repeating without end (-1 is INFINITE), at a linear
        // rate.
        ValueAnimator shimmerAnimator = ValueAnimator.ofFloat(-1.5f, 1.5f);
        this.animator = shimmerAnimator;
        shimmerAnimator.setDuration(1500L);
        this.animator.setRepeatCount(-1);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(new UpdateListenerDispatch(2, this));
    }

    public final void setResults(List list) {
        // A null or empty list only hides the overlay; the old results stay in the list and any
        // scheduled dismissal stays posted.
        if (list == null || list.isEmpty()) {
            if (this.hasTranslations) {
                this.hasTranslations = false;
                this.showAiHint = false;
                invalidate();
                return;
            }
            return;
        }
        this.results.clear();
        this.results.addAll(list);
        this.hasTranslations = true;
        invalidate();
        // Any earlier dismissal is removed first, so the timeout counts from the latest results.
        this.handler.removeCallbacks(this.dismissTask);
        long delay = this.autoDismissMillis;
        if (delay > 0) {
            this.handler.postDelayed(this.dismissTask, delay);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reset on each attach so the overlay never becomes clickable or focusable.
        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOnTouchListener(new PassThroughTouchListener());
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.results != null) {
            this.results.clear();
        }
        if (this.cache != null) {
            this.cache.evictAll();
        }
        if (this.handler != null) {
            // A null token removes every pending post on this handler, dismissTask included.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint bgPaint = this.bgPaint;
        int margin = this.margin;
        LruCache cache = this.cache;
        Paint hintPaint = this.hintPaint;
        TextPaint textPaint = this.textPaint;
        super.onDraw(canvas);
        if (this.hasTranslations) {
            ArrayList results = this.results;
            if (!results.isEmpty()) {
                Iterator iterator = results.iterator();
                // Set when a result is still waiting for its translation.
                boolean pending = false;
                RectF rect;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    rect = this.bounds;
                    if (!hasNext) {
                        break;
                    }
                    TranslationResult translationResult = (TranslationResult) iterator.next();
                    String translatedText = translationResult.getTranslatedText();
                    Rect area = translationResult.getBounds();
                    if (area != null) {
                        int[] location = this.location;
                        // Screen-space bounds become view-local by subtracting this view's own
                        // screen position.
                        getLocationOnScreen(location);
                        int offsetX = location[0];
                        int offsetY = location[1];
                        Layout layout = null;
                        int width;
                        int height;
                        boolean fits;
                        if (translatedText != null && !translatedText.isEmpty()) {
                            float textWidth = textPaint.measureText(translatedText);
                            // Whether the text, measured as one line, fits inside the source
                            // area's width.
                            fits = textWidth <= area.width();
                            int layoutWidth;
                            if (fits) {
                                // The measured width is rounded up and 4 px added, e.g. 57.3
                                // becomes 62.
                                layoutWidth = (int) Math.ceil(textWidth) + 4;
                            } else {
                                // For text that does not fit, width = max(lineWidth,
                                // min(textWidth+4, min(max(area*1.2, lineWidth), maxWidth))). For
                                // example, with area 100, widest piece 180, textWidth 300 and
                                // maxWidth 1020, this gives max(184, min(304, 184)) = 184.
                                int availableWidth = getWidth() > 0 ? getWidth() : this.screenWidth;
                                int maxWidth = Math.max(dpToPx(1), availableWidth - dpToPx(20));
                                int scaledWidth = (int) (area.width() * 1.2f);
                                int lineWidth;
                                String trimmed;
                                if (!translatedText.isEmpty() && !(trimmed = translatedText.trim()).isEmpty()) {
                                    byte[] separator = {};
                                    // Splits the trimmed text on a decoded separator and keeps the
                                    // widest piece; if every piece is empty, the whole trimmed
                                    // text is measured instead.
                                    String[] lines = trimmed.split(StringFogDecoder.stringFog.decrypt(separator, new byte[]{}));
                                    float widest = 0.0f;
                                    for (String line : lines) {
                                        if (!line.isEmpty()) {
                                            widest = Math.max(widest, textPaint.measureText(line));
                                        }
                                    }
                                    if (widest <= 0.0f) {
                                        widest = textPaint.measureText(trimmed);
                                    }
                                    lineWidth = (int) Math.ceil(widest) + 4;
                                } else {
                                    // Whitespace-only text gets a line width of 1.
                                    lineWidth = 1;
                                }
                                int preferredWidth = Math.max(scaledWidth, lineWidth);
                                layoutWidth = Math.max(lineWidth, Math.min((int) Math.ceil(textWidth) + 4, Math.min(preferredWidth, maxWidth)));
                            }
                            StringBuilder keyBuilder = new StringBuilder(translatedText);
                            byte[] keySeparator = {-35};
                            // The key includes the width, so the same text laid out at another
                            // width gets its own cache entry.
                            String key = keyBuilder.append(StringFogDecoder.stringFog.decrypt(keySeparator, new byte[]{})).append(layoutWidth).toString();
                            Layout cachedLayout = (StaticLayout) cache.get(key);
                            if (cachedLayout == null) {
                                try {
                                    // If building throws, layout stays null and the box is sized
                                    // with zero content and drawn without text.
                                    cachedLayout = StaticLayout.Builder.obtain(translatedText, 0, translatedText.length(), textPaint, Math.max(1, layoutWidth)).setAlignment(Layout.Alignment.ALIGN_CENTER).setLineSpacing(0.0f, 1.0f).setIncludePad(false).setBreakStrategy(0).setHyphenationFrequency(0).build();
                                    cache.put(key, cachedLayout);
                                    layout = cachedLayout;
                                } catch (Exception ignored) {
                                }
                            } else {
                                layout = cachedLayout;
                            }
                            if (layout != null) {
                                width = layout.getWidth();
                                height = layout.getHeight();
                            } else {
                                width = 0;
                                height = 0;
                            }
                        } else {
                            // For null or empty text the content takes the area's size; null text
                            // later draws the gradient, while empty text draws an empty dark box.
                            width = area.width();
                            height = area.height();
                            layout = null;
                            fits = true;
                        }
                        int paddingX = dpToPx(2);
                        int paddingY = dpToPx(1);
                        int boxWidth = (paddingX * 2) + width;
                        int boxHeight = (paddingY * 2) + height;
                        // The box is at least 1.5 × its height or 35 dp wide, whichever is larger;
                        // e.g. height 40 px and 35 dp = 105 px gives 105.
                        int minWidth = Math.max((int) (boxHeight * 1.5f), dpToPx(35));
                        if (boxWidth < minWidth) {
                            boxWidth = minWidth;
                        }
                        int left;
                        // Boxes that fit are centred horizontally over the area; wider ones start
                        // at the area's left edge.
                        if (fits) {
                            int areaLeft = area.left;
                            left = ((area.width() - boxWidth) / 2) + areaLeft - offsetX;
                        } else {
                            left = area.left - offsetX;
                        }
                        // Clamps left into [5 dp, viewWidth - boxWidth - 5 dp]; when the box is
                        // wider than that range allows, the lower bound wins and it starts at 5
                        // dp.
                        int clampedLeft = Math.max(dpToPx(5), Math.min(left, (getWidth() - boxWidth) - dpToPx(5)));
                        if (translatedText == null) {
                            // Pending results draw the gradient over the source area itself; shift
                            // 0.5 on a 1080 px screen moves it 540 px right.
                            float translation = this.shift * this.screenWidth;
                            Matrix matrix = this.matrix;
                            matrix.reset();
                            matrix.setTranslate(translation, 0.0f);
                            this.gradient.setLocalMatrix(matrix);
                            rect.set(area.left - offsetX, area.top - offsetY, area.right - offsetX, area.bottom - offsetY);
                            canvas.drawRoundRect(rect, dpToPx(2), dpToPx(2), this.shaderPaint);
                        } else {
                            int top;
                            if (this.displayMode == 1) {
                                int areaTop = area.top;
                                top = ((area.height() - boxHeight) / 2) + areaTop - offsetY;
                            } else {
                                // If the box above the area would start within 5 dp of the top, it
                                // moves below the area instead.
                                top = area.top - boxHeight - margin - offsetY;
                                if (top < dpToPx(5)) {
                                    top = area.bottom + margin - offsetY;
                                }
                            }
                            float boxLeft = clampedLeft;
                            float boxTop = top;
                            rect.set(boxLeft, boxTop, clampedLeft + boxWidth, top + boxHeight);
                            // Background alpha is IntervalController's maxSteps clamped to 40..100
                            // percent; for example, 70 gives 70*255/100 = 178.
                            bgPaint.setColor(Color.argb(Math.max(40, Math.min(IntervalController.getInstance().maxSteps, 100)) * 255 / 100, 0, 0, 0));
                            canvas.drawRoundRect(rect, dpToPx(4), dpToPx(4), bgPaint);
                            if (layout != null) {
                                canvas.save();
                                // Centres the layout inside the padded box.
                                canvas.translate(((boxWidth - width) / 2.0f) + boxLeft, ((boxHeight - height) / 2.0f) + boxTop);
                                layout.draw(canvas);
                                canvas.restore();
                            }
                        }
                    }
                    // Pending is recorded for every result, including those with null bounds that
                    // drew nothing.
                    if (translationResult.getTranslatedText() == null) {
                        pending = true;
                    }
                }
                // The hint appears only when enabled and no result is still pending.
                if (this.showAiHint && !pending) {
                    byte[] hintKey = {};
                    String hint = LocaleStrings.getLocalizedString(StringFogDecoder.stringFog.decrypt(hintKey, new byte[]{}), R.string.sync_translate_ai_generated);
                    float hintWidth = hintPaint.measureText(hint);
                    Paint.FontMetrics fontMetrics = hintPaint.getFontMetrics();
                    float hintHeight = fontMetrics.descent - fontMetrics.ascent;
                    int hintPaddingX = dpToPx(8);
                    int hintPaddingY = dpToPx(4);
                    int hintMargin = dpToPx(12);
                    float hintBoxWidth = hintWidth + hintPaddingX * 2;
                    float hintBoxHeight = hintHeight + 2 * hintPaddingY;
                    float edge = hintMargin;
                    // Anchored to the bottom-right 12 dp from the edges, but never nearer than 12
                    // dp to the top or left when the view is small.
                    float hintLeft = Math.max(edge, getWidth() - hintBoxWidth - edge);
                    float hintTop = Math.max(edge, getHeight() - hintBoxHeight - edge);
                    rect.set(hintLeft, hintTop, hintBoxWidth + hintLeft, hintBoxHeight + hintTop);
                    canvas.drawRoundRect(rect, dpToPx(4), dpToPx(4), this.hintBgPaint);
                    // The ascent is negative, so subtracting it places the text's top at the
                    // vertical padding.
                    canvas.drawText(hint, hintLeft + hintPaddingX, hintTop + hintPaddingY - fontMetrics.ascent, hintPaint);
                }
                if (pending) {
                    if (!this.animator.isRunning()) {
                        this.animator.start();
                    }
                } else if (this.animator.isRunning()) {
                    this.animator.cancel();
                }
                return;
            }
        }
        // Without translations there is nothing to animate, so a running animator is stopped.
        if (this.animator.isRunning()) {
            this.animator.cancel();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the screen width, so it and the animator are rebuilt here;
        // startShimmer cancels the animator, and onDraw starts it again only when a result is
        // pending.
        this.screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        startShimmer();
    }

    public void setAutoDismissTime(long dismissTimeMillis) {
        // Applies from the next setResults; a dismissal already posted keeps its old delay.
        this.autoDismissMillis = dismissTimeMillis;
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
        byte[] prefix = {};
        // Logs the new mode after a decoded prefix.
        String message = StringFogDecoder.stringFog.decrypt(prefix, new byte[]{}) + mode;
        Log.d(TAG, message);
    }

    public void setShowAiGeneratedHint(boolean show) {
        this.showAiHint = show;
        // Redraws so the hint appears or disappears at once.
        invalidate();
    }
}
