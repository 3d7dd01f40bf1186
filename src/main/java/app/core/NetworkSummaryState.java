/*
 * Immutable value that holds an environment name, a base URL and an optional API note, with
 * equality and hashing over all three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkSummaryState {
    public final String environmentName;
    public final String baseUrl;
    public final ErrorInfo apiNote;

    /**
     * environmentName and baseUrl are null-checked, while apiNote may be null.
     */
    public NetworkSummaryState(String environmentName, String baseUrl, ErrorInfo apiNote) {
        Intrinsics.checkNotNullParameter(environmentName, "environmentName");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        this.environmentName = environmentName;
        this.baseUrl = baseUrl;
        this.apiNote = apiNote;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkSummaryState)) {
            return false;
        }
        NetworkSummaryState that = (NetworkSummaryState) other;
        if (!Intrinsics.areEqual(this.environmentName, that.environmentName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.baseUrl, that.baseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apiNote, that.apiNote)) {
            return false;
        }
        return true;
    }

    /**
     * Example: environmentName "a" (hash 97), baseUrl "b" (hash 98) and a null apiNote give 97 *
     * 31 = 3007, then (3007 + 98) * 31 = 96255, plus 0 for the missing note.
     */
    public final int hashCode() {
        int result = this.environmentName.hashCode();
        result = result * 31;
        result = hashCombine(result, 31, this.baseUrl);
        return result + (this.apiNote == null ? 0 : this.apiNote.hashCode());
    }

    public final String toString() {
        return "NetworkSummaryUiState(environmentName=" + this.environmentName + ", baseUrl=" + this.baseUrl + ", apiNote=" + this.apiNote + ")";
    }

    /**
     * Example: result 1, multiplier 31 and name "a" (hash 97) give (1 + 97) * 31 = 3038; large
     * values wrap on int overflow.
     */
    public static int hashCombine(int result, int multiplier, String name) {
        return (result + name.hashCode()) * multiplier;
    }
}
