/*
 * Pairs an Android Account with a string so both together form one value-based key: equals
 * compares both parts and hashCode combines both hashes.
 */
package app.core;

import android.accounts.Account;

import java.util.Objects;

public final class AccountKey {
    public final Account account;
    public final String string;

    public AccountKey(Account owner, String key) {
        this.account = owner;
        this.string = key;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof AccountKey)) {
            return false;
        }
        AccountKey arrayLikeKey = (AccountKey) object;
        // Objects.equals lets either field be null on either side.
        return Objects.equals(this.account, arrayLikeKey.account) &&
                Objects.equals(this.string, arrayLikeKey.string);
    }

    @Override
    public final int hashCode() {
        return this.account.hashCode() ^ this.string.hashCode();
    }
}
