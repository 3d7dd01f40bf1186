/*
 * TextMatcher that accepts only PrecomputedText instances; any other CharSequence, including null,
 * does not match.
 */
package app.core;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker extends TextMatcher {
    @Override // app.TextMatcher
    public final boolean matches(CharSequence charSequence) {
        return charSequence instanceof PrecomputedText;
    }
}
