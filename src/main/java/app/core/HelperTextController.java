/*
 * Manages the caption row under a `TextInputLayout` that holds a helper text view and an error
 * text view. `addView` builds the row and its weighted frame on first use, and `removeView` hides
 * the row once its count of added views falls to zero. Caption states are 0 for none, 1 for helper
 * and 2 for error, as mapped by `getTextView`. `changeState` moves between states either at once
 * or through an `AnimatorSet` of fade and slide animators built by `addAnimators`. `canAnimate`
 * decides which path `refreshState` takes.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.qingyi.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class HelperTextController {
    /**
     * Last set started by `changeState`. `cancelAnimator` cancels it, but nothing here clears the
     * reference.
     */
    public AnimatorSet currentAnimator;
    /**
     * Number of views added with `addView` minus those removed with `removeView`. When it reaches
     * 0, the caption row is set to GONE.
     */
    public int captionCount;
    public Typeface captionTypeface;
    public CharSequence errorText;
    public CharSequence helperMessage;
    public int errorTextAppearance;
    /**
     * State the caption currently shows: 0, 1 or 2. The instant path of `changeState` assigns it.
     * The animated path does not assign it here and passes the target state to
     * `CaptionAnimatorListener`.
     */
    public int currentState;
    public int errorAppearanceRes;
    public int helperTextAppearance;
    public CharSequence errorMessage;
    /**
     * Target state. `refreshState` moves from `currentState` to this value, and `canAnimate`
     * treats a difference between the two as a reason to animate.
     */
    public int pendingState;
    /**
     * Pixel offset the incoming caption slides down from, animating `TRANSLATION_Y` from its
     * negative to 0.
     */
    public final float translationY;
    public final TextInputLayout textInputLayout;
    public final TimeInterpolator showInterpolator;
    public final TimeInterpolator linearInterpolator;
    public final Context context;
    public final TimeInterpolator hideInterpolator;
    /**
     * Duration of the slide-in translation only. It is read for `motionDurationShort4` with 217
     * passed as the fallback number.
     */
    public final int showDuration;

    /**
     * Despite its name, this is the fade-in duration of the incoming caption.
     */
    public final int hideDurationMedium;
    /**
     * Used as the fade-out duration of the outgoing caption. It is also the start delay of the
     * incoming caption, so the new view appears only after the old one has faded.
     */
    public final int hideDurationShort;
    /**
     * Frame with weight 1 inside the row. Types 0 and 1 stack here and share the remaining width.
     */
    public FrameLayout helperArea;
    public LinearLayout captionArea;
    public AppCompatTextView errorView;
    public ColorStateList helperTextColors;
    public ColorStateList errorTextColor;
    public AppCompatTextView helperTextView;
    public boolean errorEnabled;
    public boolean helperTextEnabled;

    /**
     * Sets up durations and interpolators once from theme motion attributes.
     * `motionDurationShort4` is read twice, with 217 passed for the slide duration and 167 for the
     * short hide duration.
     */
    public HelperTextController(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.textInputLayout = textInputLayout;
        this.translationY = (float) this.context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
        this.showDuration = JX0.c(this.context, R.attr.motionDurationShort4, 217);
        this.hideDurationMedium = JX0.c(this.context, R.attr.motionDurationMedium4, 167);
        this.hideDurationShort = JX0.c(this.context, R.attr.motionDurationShort4, 167);
        this.showInterpolator = JX0.d(this.context, R.attr.motionEasingEmphasizedDecelerateInterpolator, m3.d);
        LinearInterpolator linearInterpolator2 = m3.a;
        // Reads the same easing attribute as `showInterpolator`, but passes the linear
        // interpolator as its fallback. This interpolator is used for fade-ins.
        this.hideInterpolator = JX0.d(this.context, R.attr.motionEasingEmphasizedDecelerateInterpolator, linearInterpolator2);
        this.linearInterpolator = JX0.d(this.context, R.attr.motionEasingLinearInterpolator, linearInterpolator2);
    }

    public final void addView(AppCompatTextView textView, int type) {
        // Builds the containers only on the first call, while both are null. The row is horizontal
        // with MATCH_PARENT width and WRAP_CONTENT height, and the weighted frame sits inside it.
        if (this.captionArea == null && this.helperArea == null) {
            LinearLayout linearLayout = new LinearLayout(this.context);
            this.captionArea = linearLayout;
            linearLayout.setOrientation(0);
            LinearLayout linearLayout2 = this.captionArea;
            TextInputLayout textInputLayout = this.textInputLayout;
            textInputLayout.addView(linearLayout2, -1, -2);
            FrameLayout frameLayout = new FrameLayout(this.context);
            this.helperArea = frameLayout;
            this.captionArea.addView(frameLayout, new LinearLayout.LayoutParams(0, -2, 1.0f));
            // Padding is aligned only when an edit text already exists. Otherwise `adjustPadding`
            // has to run later for the padding to match.
            if (textInputLayout.getEditText() != null) {
                adjustPadding();
            }
        }
        // Types 0 and 1 are layered in the shared frame. Any other type is appended to the row at
        // its own wrap-content width.
        if (type == 0 || type == 1) {
            this.helperArea.setVisibility(0);
            this.helperArea.addView(textView);
        } else {
            this.captionArea.addView(textView, new LinearLayout.LayoutParams(-2, -2));
        }
        this.captionArea.setVisibility(0);
        // Counted on every call. The count must be balanced by `removeView` calls for the row to
        // hide again.
        this.captionCount++;
    }

    /**
     * Aligns the caption row with the edit text by copying the edit text's start and end padding.
     * Top padding uses the default helper dimension. When `largeFont` holds, start, top and end
     * all come from the font_1_3 dimensions instead. Bottom padding is always 0. Nothing happens
     * until both the row and an edit text exist.
     */
    public final void adjustPadding() {
        if (this.captionArea != null) {
            TextInputLayout textInputLayout = this.textInputLayout;
            if (textInputLayout.getEditText() != null) {
                View editText = textInputLayout.getEditText();
                Context context2 = this.context;
                boolean largeFont = fX0.d(context2);
                LinearLayout linearLayout = this.captionArea;
                WeakHashMap animators = ViewAnimatorFactory.animators;

                int paddingStart = editText.getPaddingStart();
                int start = paddingStart;
                if (largeFont) {
                    start = context2.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
                }
                int defaultTop = context2.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
                int top = defaultTop;
                if (largeFont) {
                    top = context2.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top);
                }
                int paddingEnd = editText.getPaddingEnd();
                int end = paddingEnd;
                if (largeFont) {
                    end = context2.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
                }
                linearLayout.setPaddingRelative(start, top, end, 0);
            }
        }
    }

    public final void cancelAnimator() {
        Animator animator = this.currentAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Adds animators for one caption view, only if the view exists, is enabled and is either the
     * outgoing (`fromState`) or incoming (`toState`) state. The incoming view fades to alpha 1
     * over `hideDurationMedium` with `hideInterpolator`. The outgoing view fades to 0 over
     * `hideDurationShort`, linearly. `ofFloat` with a single value starts from the current alpha.
     */
    public final void addAnimators(ArrayList list, boolean enabled, AppCompatTextView textView, int type, int fromState, int toState) {
        if (textView != null && enabled && (type == toState || type == fromState)) {
            boolean showing;
            if (toState == type) {
                showing = true;
            } else {
                showing = false;
            }
            float alpha = 0.0F;
            if (showing) {
                alpha = 1.0F;
            }
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, View.ALPHA, new float[]{alpha});
            ofFloat.setDuration(showing ? (long) this.hideDurationMedium : this.hideDurationShort);
            TimeInterpolator timeInterpolator = this.hideInterpolator;
            if (!showing) {
                timeInterpolator = this.linearInterpolator;
            }
            ofFloat.setInterpolator(timeInterpolator);
            // When coming from a visible state, the incoming view waits `hideDurationShort` and
            // also slides from `-translationY` to 0. For example, helper to error with the
            // fallback numbers: the helper fades out over 167 ms, then the error view fades in and
            // slides over 217 ms from 167 ms, ending at 384 ms. From state 0 there is no delay and
            // no slide.
            if (type == toState && fromState != 0) {
                ofFloat.setStartDelay((long) this.hideDurationShort);
            }
            list.add(ofFloat);
            if (toState == type && fromState != 0) {
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, new float[]{-this.translationY, 0.0F});
                ofFloat2.setDuration((long) this.showDuration);
                ofFloat2.setInterpolator(this.showInterpolator);
                ofFloat2.setStartDelay((long) this.hideDurationShort);
                list.add(ofFloat2);
            }
        }
    }

    /**
     * Returns the helper view for 1, the error view for 2, and null for 0 or any other value.
     */
    public final TextView getTextView(int state) {
        if (state != 1) {
            if (state != 2) {
                return null;
            }
            return this.errorView;
        }
        return this.helperTextView;
    }

    /**
     * Clears `errorText` and cancels any running animation before picking a target. When the
     * helper is showing, the target becomes error if errors are enabled and the message is
     * non-empty, and none otherwise. In any other current state the existing `pendingState` is
     * used unchanged.
     */
    public final void refreshState() {
        this.errorText = null;
        cancelAnimator();
        if (this.currentState == 1) {
            if (!this.errorEnabled || TextUtils.isEmpty(this.errorMessage)) {
                this.pendingState = 0;
            } else {
                this.pendingState = 2;
            }
        }
        changeState(this.currentState, this.pendingState, canAnimate(this.helperTextView, ""));
    }

    /**
     * Types 0 and 1 come out of the frame when it exists; anything else comes out of the row. The
     * count drops on every call, even if the view was not a child. Does nothing before the row is
     * built.
     */
    public final void removeView(AppCompatTextView textView, int type) {
        FrameLayout frameLayout;
        LinearLayout linearLayout = this.captionArea;
        if (linearLayout != null) {
            if ((type == 0 || type == 1) && (frameLayout = this.helperArea) != null) {
                frameLayout.removeView(textView);
            } else {
                linearLayout.removeView(textView);
            }
            int count = this.captionCount - 1;
            this.captionCount = count;
            LinearLayout linearLayout2 = this.captionArea;
            if (count == 0) {
                linearLayout2.setVisibility(8);
            }
        }
    }

    /**
     * Animates only when the layout is laid out and enabled, and something visibly changes: the
     * state differs, the view is null, or its text differs from the given text. With the "" passed
     * by `refreshState`, a helper showing any text still counts as a change when the states match.
     */
    public final boolean canAnimate(AppCompatTextView textView, CharSequence charSequence) {
        WeakHashMap weakHashMap = ViewAnimatorFactory.animators;
        TextInputLayout textInputLayout = this.textInputLayout;
        return textInputLayout.isLaidOut() && textInputLayout.isEnabled() && (this.pendingState != this.currentState || textView == null || !TextUtils.equals(textView.getText(), charSequence));
    }

    /**
     * Does nothing when the two states match. The animated path plays every child together and
     * leaves completion to the listener. The instant path shows the target at full alpha and sets
     * the source to INVISIBLE. The instant path clears the text only when the source was the
     * helper. Both paths finish with the same three calls on the layout, passing `animate` to one
     * of them.
     */
    public final void changeState(int fromState, int toState, boolean animate) {
        if (fromState != toState) {
            if (animate) {
                AnimatorSet animatorSet = new AnimatorSet();
                this.currentAnimator = animatorSet;
                ArrayList arrayList = new ArrayList();
                // Error animators are added before helper animators. Each call adds nothing unless
                // its view takes part in this change.
                addAnimators(arrayList, this.errorEnabled, this.errorView, 2, fromState, toState);
                addAnimators(arrayList, this.helperTextEnabled, this.helperTextView, 1, fromState, toState);
                int size = arrayList.size();
                long maxDuration = 0L;
                // Finds the longest delay plus duration among the children. In the helper-to-error
                // example this is 167 + 217 = 384 ms.
                for (int index = 0; index < size; index++) {
                    Animator animator = (Animator) arrayList.get(index);
                    long startDelay = animator.getStartDelay();
                    maxDuration = Math.max(maxDuration, animator.getDuration() + startDelay);
                }
                // Placeholder animator spanning the longest child so the set lasts that long
                Animator ofInt = ValueAnimator.ofInt(0, 0);
                ofInt.setDuration(maxDuration);
                arrayList.add(0, ofInt);
                animatorSet.playTogether(arrayList);
                TextView textView = getTextView(fromState);
                TextView textView2 = getTextView(toState);
                animatorSet.addListener(new CaptionAnimatorListener(this, toState, textView, fromState, textView2));
                animatorSet.start();
            } else if (fromState != toState) {
                if (toState != 0) {
                    TextView textView3 = getTextView(toState);
                    if (textView3 != null) {
                        textView3.setVisibility(0);
                        textView3.setAlpha(1.0F);
                    }
                }
                if (fromState != 0) {
                    TextView textView4 = getTextView(fromState);
                    if (textView4 != null) {
                        textView4.setVisibility(4);
                        if (fromState == 1) {
                            textView4.setText(null);
                        }
                    }
                }
                // Only the instant path updates the state here.
                this.currentState = toState;
            }
            TextInputLayout textInputLayout = this.textInputLayout;
            textInputLayout.r();
            textInputLayout.u(animate, false);
            textInputLayout.x();
        }
    }
}
