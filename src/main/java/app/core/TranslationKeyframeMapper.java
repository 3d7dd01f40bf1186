/*
 * Keyframe track that applies a translation to an Android Matrix, blending the first two values of
 * a start and end keyframe. Both blended values are negated and post-translated, so the shift is
 * added after whatever transform the matrix already holds.
 */
package app.core;

import android.graphics.Matrix;

import java.util.List;

public final class TranslationKeyframeMapper extends KeyframeTrack {
    public TranslationKeyframeMapper(List keyframes, float[][][] values) {
        super(keyframes, values);
    }

    @Override
    public final void applyKeyframes(Keyframe startKeyframe, Keyframe endKeyframe, float interpolationValue, Object target) {
        MatrixKeyframe startState = (MatrixKeyframe) startKeyframe;
        MatrixKeyframe endState = (MatrixKeyframe) endKeyframe;
        Matrix matrix = (Matrix) target;
        // With no end keyframe the start values are used unblended, so start values of 4 and 10
        // give postTranslate(-4, -10).
        if (endState == null) {
            float[] startValues = startState.values;
            matrix.postTranslate(-startValues[0], -startValues[1]);
            return;
        }
        float startProgressValue = startState.values[0];
        float endProgressValue = endState.values[0];
        // Each axis is blended separately by KeyframeTrack.lerp with the same interpolationValue:
        // index 0 gives the x shift and index 1 the y shift.
        float progressValue = KeyframeTrack.lerp(startProgressValue, endProgressValue, interpolationValue);
        float startGhostValue = startState.values[1];
        float endGhostValue = endState.values[1];
        float ghostValue = KeyframeTrack.lerp(startGhostValue, endGhostValue, interpolationValue);
        matrix.postTranslate(-progressValue, -ghostValue);
    }
}
