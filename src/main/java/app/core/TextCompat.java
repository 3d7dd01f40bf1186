/*
 * Static helpers that make TextView text settings behave alike across API levels. On 28 and up the
 * metrics params and first-baseline calls hand off to TextApi28; below that the same effect is
 * rebuilt from font metrics, padding, line spacing or direction heuristics. The action-mode
 * helpers work as a pair: wrapping happens only on API 26–27, and unwrapping removes
 * ActionModeWrapper from 26 on.
 */
package app.core;

import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class TextCompat {

    public static TextParams createTextMetricsParams(AppCompatTextView view) {
        TextDirectionHeuristic textDirectionHeuristic;
        int i = Build.VERSION.SDK_INT;
        // From API 28 the platform's own params are used. Below that, an equivalent is built by
        // hand from a copy of the view's paint.
        if (i >= 28) {
            return new TextParams(TextApi28.getTextMetricsParams(view));
        }
        TextPaint textPaint = new TextPaint(view.getPaint());
        // Password fields always measure left to right, whatever the layout or locale.
        if (view.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else {
            boolean rtlLayout = true;
            // Phone input follows the direction of the locale's digits.
            if (i >= 28 && (view.getInputType() & 15) == 3) {
                byte directionality = Character.getDirectionality(TextApi28.getDigitStrings(DecimalFormatSymbols.getInstance(view.getTextLocale()))[0].codePointAt(0));
                textDirectionHeuristic = (directionality == 1 || directionality == 2) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
            } else {
                // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. It matters only for the default
                // case below.
                if (view.getLayoutDirection() != 1) {
                    rtlLayout = false;
                }
                // Values 2–7 are the View.TEXT_DIRECTION_* constants, mapped one to one. Inherit
                // and first-strong fall to default, which picks first-strong RTL or LTR by layout
                // direction.
                switch (view.getTextDirection()) {
                    case 2:
                        textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case 3:
                        textDirectionHeuristic = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        textDirectionHeuristic = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        textDirectionHeuristic = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                        break;
                    case 7:
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    default:
                        textDirectionHeuristic = rtlLayout ? TextDirectionHeuristics.FIRSTSTRONG_RTL : TextDirectionHeuristics.FIRSTSTRONG_LTR;
                        break;
                }
            }
        }
        return new TextParams(textPaint, textDirectionHeuristic, view.getBreakStrategy(), view.getHyphenationFrequency());
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int i) {
        TextSizeChecker.checkNonNegative(i);
        if (Build.VERSION.SDK_INT >= 28) {
            TextApi28.setFirstBaselineToTopHeight(textView, i);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        // Top padding is set so that padding plus the font's top (ascent without font padding)
        // reaches i; e.g. i = 40 with ascent -30 gives padding 10. If i is not larger than that
        // distance, padding stays unchanged.
        int i2 = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
        if (i > Math.abs(i2)) {
            textView.setPadding(textView.getPaddingLeft(), i + i2, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    public static void setLastBaselineToBottomHeight(TextView textView, int i) {
        TextSizeChecker.checkNonNegative(i);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        // This works the same on every API level. Bottom padding becomes i minus the descent
        // (bottom with font padding), e.g. i = 20 with descent 8 gives 12; a smaller i leaves
        // padding alone.
        int i2 = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (i > Math.abs(i2)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), i - i2);
        }
    }

    public static void setLineHeight(TextView textView, int i) {
        TextSizeChecker.checkNonNegative(i);
        // getFontMetricsInt(null) returns the font's recommended line spacing. The difference to i
        // is added as extra spacing with multiplier 1, e.g. i = 24 over 19 adds 5; equal values
        // change nothing.
        int fontMetricsInt = textView.getPaint().getFontMetricsInt(null);
        if (i != fontMetricsInt) {
            float fontSpacingMultiplier = fontMetricsInt;
            float fontSpacingAdd = i - fontSpacingMultiplier;
            textView.setLineSpacing(fontSpacingAdd, 1.0f);
        }
    }

    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback textCallback) {
        if (textCallback instanceof ActionModeWrapper) {
            // Below 26 a wrapper is returned as is, and wrapActionModeCallback never creates one
            // there.
            return Build.VERSION.SDK_INT >= 26 ? ((ActionModeWrapper) textCallback).wrapped : textCallback;
        }
        return textCallback;
    }

    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, TextView textView) {
        int i = Build.VERSION.SDK_INT;
        // Null callbacks and ones already wrapped pass through unchanged, so a callback is never
        // wrapped twice.
        return (i < 26 || i > 27 || (callback instanceof ActionModeWrapper) || callback == null) ? callback : new ActionModeWrapper(callback, textView);
    }
}
