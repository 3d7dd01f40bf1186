/*
 * Answers whether the feature with the given integer id is enabled.
 */
package app.core;

public interface FeatureFlagChecker {
    boolean isEnabled(int feature);
}
