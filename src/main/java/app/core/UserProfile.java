/*
 * Immutable account profile copied field by field from a Builder. It holds ids, names, email, plan
 * and token, the renewal, trial and verification flags, and the retry counters.
 */
package app.core;

public final class UserProfile {
    public final String accountId;
    public final String avatarUrl;
    public final Boolean autoRenew;
    public final String email;
    public final Integer maxRetries;
    public final String nickname;
    public final SubscriptionPlan plan;
    public final Integer retryCount;
    public final String token;
    public final Boolean trial;
    public final Boolean verified;

    /**
     * Each value is cast to its field type, so a builder value of another type fails here with
     * ClassCastException; null values are copied as null.
     */
    public UserProfile(Builder builder) {
        this.accountId = (String) builder.accountId;
        this.nickname = (String) builder.nickname;
        this.avatarUrl = (String) builder.avatarUrl;
        this.email = (String) builder.email;
        this.plan = (SubscriptionPlan) builder.plan;
        this.token = (String) builder.token;
        this.autoRenew = (Boolean) builder.autoRenew;
        this.trial = (Boolean) builder.trial;
        this.verified = (Boolean) builder.verified;
        this.retryCount = (Integer) builder.retryCount;
        this.maxRetries = (Integer) builder.maxRetries;
    }
}
