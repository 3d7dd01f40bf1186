/*
 * Draws translated text boxes over the places where source text was found, and can add a hint
 * label. A caller passes results and the source size to setTranslations, and can call
 * refreshScreenPosition so the view knows where it sits on screen. Each of these triggers a
 * redraw. onDraw maps each result into view pixels with mapToViewRect and shifts it with
 * offsetRectClamped and computeFadedSize, depending on the overlay mode. It then cleans up the
 * text, shrinks a centred StaticLayout until it fits, and paints it on a rounded background whose
 * opacity comes from a stored per-market setting.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.data.network.ApiMarket;
import com.torvenix.translation.common.data.network.NetworkRuntime;
import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class TranslationOverlayView extends View {
    public boolean isFinal;
    public boolean showAiHint;
    /**
     * The view's on-screen origin in pixels, which mapToViewRect uses to offset source
     * coordinates; refreshScreenPosition never stores a negative value here.
     */
    public int screenLeft;
    public int screenTop;
    /**
     * Set after the View constructor has run, so getResources is available; it turns dp constants
     * into pixels.
     */
    public final float density = getResources().getDisplayMetrics().density;
    public final Paint backgroundPaint;
    public final TextPaint textPaint;
    public final Paint hintBackgroundPaint;
    public final TextPaint hintTextPaint;
    public final RectF hintRect;

    /**
     * Results for the current frame, each with source bounds and an optional translated text; the
     * list starts empty, so onDraw draws nothing.
     */
    public List items;

    /**
     * Size of the source image, kept at 1 or more so the aspect ratios and scales in mapToViewRect
     * never divide by zero.
     */
    public int sourceWidth;

    public int sourceHeight;

    public OverlayMode overlayMode;

    public TranslationOverlayView(ScreenTranslationOverlayService context) {
        super(context);
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // onDraw overwrites this colour on every pass with a dark grey whose alpha comes from the
        // stored setting.
        this.backgroundPaint.setColor(-1978593007);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setFakeBoldText(true);
        this.textPaint.setShadowLayer(3F, 0F, 1.5F, Color.BLACK);
        this.hintBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hintBackgroundPaint.setColor(-1728053248);
        this.hintBackgroundPaint.setStyle(Paint.Style.FILL);
        this.hintTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.hintTextPaint.setColor(Color.WHITE);
        this.hintTextPaint.setTextAlign(Paint.Align.LEFT);
        this.hintTextPaint.setFakeBoldText(true);
        this.hintRect = new RectF();
        this.items = CollectionsKt.emptyList();
        this.sourceWidth = 1;
        this.sourceHeight = 1;
        this.overlayMode = OverlayMode.FULL_OVERLAY;
    }

    public final int getOverlayScreenLeft$common_feature_translation_release() {
        return this.screenLeft;
    }

    public final void setOverlayScreenLeft$common_feature_translation_release(int screenLeft) {
        this.screenLeft = screenLeft;
    }

    public final int getOverlayScreenTop$common_feature_translation_release() {
        return this.screenTop;
    }

    public final void setOverlayScreenTop$common_feature_translation_release(int screenTop) {
        this.screenTop = screenTop;
    }

    /**
     * Replaces the whole frame and schedules a redraw; a width or height below 1, such as 0, is
     * stored as 1.
     */
    public final void setTranslations(List<ScreenTranslationTextResult> items, int sourceWidth, int sourceHeight, boolean isFinal, OverlayMode overlayMode, boolean showAiHint) {
        this.items = items;
        this.sourceWidth = sourceWidth >= 1 ? sourceWidth : 1;
        this.sourceHeight = sourceHeight >= 1 ? sourceHeight : 1;
        this.isFinal = isFinal;
        this.overlayMode = overlayMode;
        this.showAiHint = showAiHint;
        this.invalidate();
    }

    /**
     * Reads the view's current on-screen origin, clamps negative coordinates to 0 and redraws, so
     * mapToViewRect uses the new offset.
     */
    public final void refreshScreenPosition() {
        int[] position = new int[2];
        this.getLocationOnScreen(position);
        this.screenLeft = position[0] >= 0 ? position[0] : 0;
        this.screenTop = position[1] >= 0 ? position[1] : 0;
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.items.isEmpty() && this.getWidth() > 0 && this.getHeight() > 0) {
            Paint backgroundPaint = this.backgroundPaint;
            Object market;
            // A failing config lookup is kept as a failure value and then counts as not domestic,
            // so the overseas setting is used.
            try {
                market = NetworkRuntime.INSTANCE.config().getMarket();
            } catch (Throwable error) {
                market = ResultKt.createFailure(error);
            }

            // Background opacity in percent, stored per market.
            int alphaPercent;
            if ((market instanceof Result.Failure ? null : market) == ApiMarket.DOMESTIC) {
                MMKV kv = KvStore2.mmkv;
                // When the store or the key is missing the value falls back to 40 percent, and a
                // stored value outside 0 to 100 is clamped.
                if (kv != null && kv.containsKey("domestic_translator_result_background_alpha")) {
                    Integer stored = KvStore2.getInt("domestic_translator_result_background_alpha");
                    alphaPercent = RangesKt.coerceIn(stored != null ? stored.intValue() : 40, 0, 100);
                } else {
                    alphaPercent = 40;
                }
            } else {
                MMKV kv = KvStore2.mmkv;
                if (kv != null && kv.containsKey("overseas_translator_result_background_alpha")) {
                    Integer stored = KvStore2.getInt("overseas_translator_result_background_alpha");
                    alphaPercent = RangesKt.coerceIn(stored != null ? stored.intValue() : 40, 0, 100);
                } else {
                    alphaPercent = 40;
                }
            }

            // Converts the percentage to 0-255 with a floor of 40, so a box is never fully
            // transparent: 40 percent gives 102, 0 gives 40 and 100 gives 255.
            int alpha = RangesKt.coerceIn(alphaPercent * 255 / 100, 40, 255);
            backgroundPaint.setColor(Color.argb(alpha, 17, 17, 17));
            float density = this.density;
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
                ScreenTranslationTextResult item = (ScreenTranslationTextResult) iterator.next();
                // Maps the source rectangle into view pixels, grows it by 2 dp on each side and 1
                // dp at top and bottom, then clips it to the view.
                RectF bounds = this.mapToViewRect(item.bounds);
                float insetX = 2F * density;
                bounds.inset(-insetX, -(1F * density));
                bounds.left = Math.max(bounds.left, 0F);
                bounds.top = Math.max(bounds.top, 0F);
                bounds.right = Math.min(bounds.right, this.getWidth());
                bounds.bottom = Math.min(bounds.bottom, this.getHeight());
                if (!(bounds.width() < 4F) && !(bounds.height() < 4F)) {
                    int ordinal = this.overlayMode.ordinal();
                    RectF bubble;
                    // Ordinal 0 keeps the box over the source text with a small vertical shift,
                    // ordinal 1 places it as a bubble next to the text, and any other ordinal
                    // throws.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Place the bubble above the source text, or below it when there is no room.
                        float bubbleHeight = bounds.height();
                        float desiredTop = bounds.top - bubbleHeight - insetX;
                        if (!(desiredTop >= 0F)) {
                            // Falls back to placing the bubble below the text, moved up where
                            // possible so that a bubble near the bottom edge stays inside the
                            // view.
                            desiredTop = Math.min(bounds.bottom + insetX, Math.max(this.getHeight() - bubbleHeight, 0F));
                        }

                        RectF placed = new RectF(bounds.left, desiredTop, bounds.right, Math.min(bubbleHeight + desiredTop, this.getHeight()));
                        // The total shift is an extra push of up to 6 dp inside the top 30
                        // percent, plus computeFadedSize's value, which runs from 14 dp down to -6
                        // dp; an item at the very top moves 6 - 6 = 0 dp, and one below 48 percent
                        // of the height moves 14 dp.
                        float fadedOffset = this.computeFadedSize(bounds, 14F, 20F, 0.48F);
                        float fadeStartY = this.getHeight() * 0.3F;
                        float top;
                        float fade;
                        if (fadeStartY > 0F && (top = bounds.top) < fadeStartY) {
                            fade = RangesKt.coerceIn((fadeStartY - top) / fadeStartY, 0F, 1F);
                        } else {
                            fade = 0F;
                        }
                        bubble = this.offsetRectClamped(placed, fade * 6F * density + fadedOffset);
                    } else {
                        // In a 2000 px high view the fade zone ends at 720 px; an item whose top
                        // is at 360 px moves down (8 - 10 × 0.5) = 3 dp, and one at the very top
                        // moves up 2 dp.
                        bubble = this.offsetRectClamped(bounds, this.computeFadedSize(bounds, 8F, 10F, 0.36F));
                    }

                    String translatedText = item.translatedText;
                    if (translatedText == null) {
                        translatedText = "";
                    }

                    String trimmed = StringsKt.trim((CharSequence) translatedText).toString();
                    byte[] patternBytes = {};
                    Pattern pattern = Pattern.compile(StringFogDecoder.stringFog.decrypt(patternBytes, new byte[]{}));
                    // Each match of the decoded pattern in the trimmed translation becomes a
                    // single space before the text is split into words.
                    String text = pattern.matcher(trimmed).replaceAll(" ");
                    if (!StringsKt.isBlank(text)) {
                        List words = StringsKt.split(text, new String[]{" "}, false, 0);
                        if (words.size() > 1) {
                            // Drop words that repeat the previous one, ignoring case.
                            ArrayList deduplicated = new ArrayList<>();
                            for (String word : (List<String>) words) {
                                String previous = (String) CollectionsKt.lastOrNull(deduplicated);
                                if (previous != null && previous.equalsIgnoreCase(word)) {
                                    continue;
                                }
                                deduplicated.add(word);
                            }
                            // For example, "the The cat" becomes "the cat"; the limit of -1 means
                            // the joined text is never truncated.
                            text = CollectionsKt.joinToString(deduplicated, " ", "", "", -1, "...", null);
                        }
                    }

                    if (!StringsKt.isBlank(text)) {
                        float horizontalPadding = density * 3F;
                        String trimmedText = StringsKt.trim((CharSequence) text).toString();
                        TextPaint textPaint = this.textPaint;
                        float measuredTextWidth;
                        if (trimmedText.length() == 0) {
                            measuredTextWidth = 0F;
                        } else {
                            byte[] lineBreakBytes = {};
                            Pattern lineBreak = Pattern.compile(StringFogDecoder.stringFog.decrypt(lineBreakBytes, new byte[]{}));
                            StringsKt.requireNonNegativeLimit(0);
                            Matcher matcher = lineBreak.matcher(trimmedText);
                            Iterable lines;
                            if (!matcher.find()) {
                                lines = CollectionsKt.listOf(trimmedText.toString());
                            } else {
                                ArrayList parts = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    parts.add(trimmedText.subSequence(start, matcher.start()).toString());
                                    start = matcher.end();
                                } while (matcher.find());
                                parts.add(trimmedText.subSequence(start, trimmedText.length()).toString());
                                lines = parts;
                            }
                            // The measured width is that of the widest non-empty piece between
                            // matches of a second decoded pattern; if every piece is empty, the
                            // whole text is measured instead.
                            measuredTextWidth = 0F;
                            for (String line : (Iterable<String>) lines) {
                                if (line.length() > 0) {
                                    measuredTextWidth = Math.max(measuredTextWidth, textPaint.measureText(line));
                                }
                            }
                            if (measuredTextWidth <= 0F) {
                                measuredTextWidth = textPaint.measureText(trimmedText);
                            }
                        }

                        // The box is at least as wide as the bubble and at most 80 percent of the
                        // view unless the bubble is wider; in a 1000 px view with a 200 px bubble
                        // and 12 px of padding, text 300 px wide gives 312 px and text 900 px wide
                        // gives 800 px.
                        float maxBoxWidth = Math.max(this.getWidth() * 0.8F, bubble.width());
                        float bubbleWidth = bubble.width();
                        float doublePadding = horizontalPadding * 2F;
                        float boxWidth = Math.max(bubbleWidth, Math.min(measuredTextWidth + doublePadding, maxBoxWidth));
                        // The wrap width leaves out the padding and is kept at 1 px or more.
                        int wrapWidth = (int) (boxWidth - doublePadding);
                        if (wrapWidth < 1) {
                            wrapWidth = 1;
                        }

                        // The text may use the height of three 13 sp lines at 1.25 spacing or 3.2
                        // times the bubble height, whichever is larger, but no more than the view
                        // height minus 4 dp.
                        float preferredHeight = this.spToPx(13F) * 3 * 1.25F;
                        float scaledHeight = bubble.height() * 3.2F;
                        float viewHeight = this.getHeight();
                        float verticalPadding = insetX * 2F;
                        int maxTextHeight = (int) Math.min(Math.max(viewHeight - verticalPadding, 1F), Math.max(preferredHeight, scaledHeight));
                        if (maxTextHeight < 1) {
                            maxTextHeight = 1;
                        }

                        // Count visible characters and those from the CJK, kana and hangul blocks.
                        int visibleCount = 0;
                        int cjkCount = 0;
                        for (int index = 0; index < text.length(); index++) {
                            char ch = text.charAt(index);
                            if (!CharsKt.isWhitespace(ch)) {
                                visibleCount++;
                                if ('\u3400' <= ch && ch < '\u4dc0' || '\u4e00' <= ch && ch < '\ua000'
                                        || '\uf900' <= ch && ch < '\ufb00'
                                        || '\u3040' <= ch && ch < '\u3100'
                                        || '\uac00' <= ch && ch < '\ud7b0') {
                                    cjkCount++;
                                }
                            }
                        }

                        // The text counts as CJK-dominant when at least half of its visible
                        // characters fall in those blocks, so 3 of 5 qualifies and 2 of 5 does
                        // not.
                        boolean cjkDominant = visibleCount > 0 && cjkCount * 2 >= visibleCount;
                        float lineFactor = cjkDominant ? 1.8F : 3F;
                        float maxTextSize = cjkDominant ? this.spToPx(17F) : this.spToPx(13F);
                        // The start size is the bubble height divided by 1.8 for CJK-dominant text
                        // or by 3 otherwise, capped at 17 sp or 13 sp and never below 8 sp; a 60
                        // px bubble starts at 33 px or 20 px before clamping.
                        float textSize = RangesKt.coerceIn(bubble.height() / lineFactor, this.spToPx(8F), maxTextSize);

                        // Shrink the text until the layout fits or the minimum size is reached.
                        Layout layout;
                        while (true) {
                            textPaint.setTextSize(textSize);
                            // The layout is centred, has at most three lines, uses simple line
                            // breaking and no hyphenation, and takes the size tried in this round
                            // from the shared textPaint.
                            layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, wrapWidth)
                                    .setAlignment(Layout.Alignment.ALIGN_CENTER).setIncludePad(false).setMaxLines(3)
                                    .setBreakStrategy(0).setHyphenationFrequency(0).build();
                            boolean fits = layout.getHeight() <= maxTextHeight;
                            boolean canShrink = textSize > this.spToPx(8F);
                            if (fits || !canShrink) {
                                break;
                            }

                            // Each round shrinks the size by 1 sp, so the loop ends at the 8 sp
                            // floor at the latest; the last layout is kept there even if it is
                            // still too tall.
                            textSize = Math.max(textSize - this.spToPx(1F), this.spToPx(8F));
                        }

                        // The box grows to hold the text plus 4 dp but never beyond the view
                        // height, and is then centred on the bubble and pushed back inside the
                        // view edges.
                        float desiredHeight = Math.max(bubble.height(), layout.getHeight() + verticalPadding);
                        float availableHeight = this.getHeight();
                        float availableWidth = this.getWidth();
                        float boxHeight = Math.min(desiredHeight, availableHeight);
                        float boxTop = RangesKt.coerceIn(bubble.centerY() - boxHeight / 2F, 0F, Math.max(availableHeight - boxHeight, 0F));
                        float centerX = bubble.centerX();
                        float halfWidth = boxWidth / 2F;
                        float boxLeft = RangesKt.coerceIn(centerX - halfWidth, 0F, Math.max(availableWidth - boxWidth, 0F));
                        float boxRight = Math.min(boxLeft + boxWidth, availableWidth);
                        RectF box = new RectF(boxLeft, boxTop, boxRight, boxHeight + boxTop);
                        float textTop = (box.height() - layout.getHeight()) / 2F + box.top;
                        float cornerRadius = Math.min(box.width(), box.height()) * 0.18F;
                        canvas.drawRoundRect(box, cornerRadius, cornerRadius, backgroundPaint);
                        // Clipping keeps text that still overflows at the minimum size inside its
                        // box, and restoring to the saved count undoes the clip and translation
                        // before the next item.
                        int save = canvas.save();
                        canvas.clipRect(box);
                        canvas.translate(box.left + horizontalPadding, textTop);
                        layout.draw(canvas);
                        canvas.restoreToCount(save);
                    }
                }
            }

            if (this.showAiHint && !this.isFinal) {
                List items = this.items;
                // The hint is only shown once every item has a translation.
                if (items == null || !items.isEmpty()) {
                    Iterator itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                        String translatedText = ((ScreenTranslationTextResult) itemIterator.next()).translatedText;
                        if (translatedText == null || StringsKt.isBlank(translatedText)) {
                            return;
                        }
                    }
                }

                String hint = this.getContext().getString(R.string.translation_ai_generated_hint);
                Paint hintPaint = this.hintTextPaint;
                hintPaint.setTextSize(this.spToPx(14F));
                // The hint sits bottom-right with a 12 dp margin, but on a small view it never
                // starts left of or above that margin; its corner radius equals the 4 dp vertical
                // padding.
                float textWidth = hintPaint.measureText(hint);
                Paint.FontMetrics fm = hintPaint.getFontMetrics();
                float textHeight = fm.descent - fm.ascent;
                float paddingX = 8F * density;
                float paddingY = 4F * density;
                float margin = 12F * density;
                float hintWidth = paddingX * 2F + textWidth;
                float hintHeight = paddingY * 2F + textHeight;
                float x = Math.max(margin, this.getWidth() - hintWidth - margin);
                float y = Math.max(margin, this.getHeight() - hintHeight - margin);
                this.hintRect.set(x, y, hintWidth + x, hintHeight + y);
                canvas.drawRoundRect(this.hintRect, paddingY, paddingY, this.hintBackgroundPaint);
                // The baseline sits at the padding minus the font ascent, which is negative, so
                // the tops of the glyphs line up with the top padding.
                canvas.drawText(hint, x + paddingX, y + paddingY - fm.ascent, hintPaint);
            }
        }
    }

    /**
     * Converts a rectangle from source pixels to view pixels: it picks the part of the source the
     * view is taken to show and scales that part to the view size, separately on each axis.
     */
    public final RectF mapToViewRect(Rect rect) {
        int viewW = this.getWidth();
        if (viewW < 1) {
            viewW = 1;
        }
        int viewH = this.getHeight();
        if (viewH < 1) {
            viewH = 1;
        }
        float sourceAspect = (float) this.sourceWidth / this.sourceHeight;
        float viewAspect = (float) viewW / viewH;
        // With clearly different aspect ratios the view shows a centred crop of the source.
        ScaleOffset scaleOffset;
        // Aspect ratios within 0.15 of each other count as the same shape; a 1080x2400 source
        // (0.45) in a 1080x1080 view (1.0) is taller, so rows (2400 - 1080) / 2 = 660 to 1740 are
        // used.
        if (Math.abs(sourceAspect - viewAspect) < 0.15F) {
            scaleOffset = null;
        } else if (sourceAspect < viewAspect) {
            float scaledHeight = Math.max(this.sourceWidth / viewAspect, 1.0F);
            scaleOffset = new ScaleOffset(0.0F, (this.sourceHeight - scaledHeight) / 2.0F, this.sourceWidth, scaledHeight);
        } else {
            float scaledWidth = Math.max(this.sourceHeight * viewAspect, 1.0F);
            scaleOffset = new ScaleOffset((this.sourceWidth - scaledWidth) / 2.0F, 0.0F, scaledWidth, this.sourceHeight);
        }

        // Otherwise use the whole source, or only the part from the overlay's screen position on, whichever fits the view better.
        if (scaleOffset == null) {
            // Sums the width and height mismatch of each candidate: for a 1080x2400 source and a
            // 1080x2300 view at screen y 100, the whole source is off by 100 and the region from y
            // 100 by 0, so source row 100 lands on view row 0.
            int fullDiff = Math.abs(this.sourceHeight - viewH) + Math.abs(this.sourceWidth - viewW);
            int localWidth = this.sourceWidth - this.screenLeft;
            if (localWidth < 1) {
                localWidth = 1;
            }
            int localHeight = this.sourceHeight - this.screenTop;
            if (localHeight < 1) {
                localHeight = 1;
            }
            int offsetDiff = Math.abs(localHeight - viewH) + Math.abs(localWidth - viewW);
            if (this.screenLeft <= 0 && this.screenTop <= 0 || offsetDiff >= fullDiff) {
                scaleOffset = new ScaleOffset(0.0F, 0.0F, this.sourceWidth, this.sourceHeight);
            } else {
                scaleOffset = new ScaleOffset(this.screenLeft, this.screenTop, localWidth, localHeight);
            }
        }

        // The two axes scale independently, so the result can be stretched; every region size is
        // at least 1, so these divisions are defined.
        float scaleX = this.getWidth() / scaleOffset.width;
        float scaleY = this.getHeight() / scaleOffset.height;
        float left = scaleOffset.left;
        float top = scaleOffset.top;
        return new RectF((rect.left - left) * scaleX, (rect.top - top) * scaleY, (rect.right - left) * scaleX,
                (rect.bottom - top) * scaleY);
    }

    /**
     * Moves only the top and bottom by the offset, each clamped to 0 through the view height; in a
     * 1000 px view, a box from 990 to 1000 moved by 20 becomes 1000 to 1000.
     */
    public final RectF offsetRectClamped(RectF rect, float verticalOffset) {
        float top = RangesKt.coerceIn(rect.top + verticalOffset, 0F, (float) this.getHeight());
        float bottom = RangesKt.coerceIn(rect.bottom + verticalOffset, 0F, (float) this.getHeight());
        return new RectF(rect.left, top, rect.right, bottom);
    }

    public final float spToPx(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, this.getResources().getDisplayMetrics());
    }

    /**
     * Returns a vertical shift in pixels, min dp for items whose top lies below height ×
     * startRatio, falling linearly to (min - max) dp for an item at the very top.
     */
    public final float computeFadedSize(RectF bounds, float min, float max, float startRatio) {
        float fadeStartY = (float) this.getHeight() * startRatio;
        float alpha = fadeStartY > 0F && bounds.top < fadeStartY ? RangesKt.coerceIn((fadeStartY - bounds.top) / fadeStartY, 0F, 1F) : 0F;
        return (min - max * alpha) * this.density;
    }
}
