/*
 * Part of the stand-in for the app's backend (the real server can't be had): the user endpoints
 * that the app's UserApiService declares, answered from the accounts and tokens in Accounts.
 * Only those that the app calls so far are registered here; each route is one line in register().
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserApi {
    private final Accounts accounts;

    UserApi(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(BackendServer server) {
        server.route("POST", "api/user/v1/login/phone-or-username", this::login);
        server.route("GET", "v1/api/user/token/refreshToken", this::refreshToken);
        server.route("GET", "api/user/v1/detail/token", this::detailByToken);
    }

    /** Form fields accountNumber (username or phone) and password; replies bean.UserInfo. */
    private Object login(Call call) throws Call.Failure {
        String accountNumber = call.required("accountNumber");
        String password = call.required("password");
        Accounts.Account account = accounts.find(accountNumber);
        if (account == null) {
            throw new Call.Failure(Call.Failure.NO_ACCOUNT, "account does not exist");
        }
        if (!SignInApi.passwordMatches(account.password, password)) {
            throw new Call.Failure(Call.Failure.WRONG_PASSWORD, "wrong account or password");
        }
        String token = accounts.issueToken(account.userId);
        call.note = "user " + account.userId;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userDetail", account.detail());
        info.put("userToken", tokenObject(token));
        return info;
    }

    /** Query token (or the Authorization header); the old token is revoked, replies bean.UserToken. */
    private Object refreshToken(Call call) throws Call.Failure {
        String old = token(call);
        Accounts.Account account = accountOf(old);
        accounts.revokeToken(old);
        String token = accounts.issueToken(account.userId);
        call.note = "user " + account.userId;
        return tokenObject(token);
    }

    /** Query token (or the Authorization header); replies bean.UserDetail. */
    private Object detailByToken(Call call) throws Call.Failure {
        Accounts.Account account = accountOf(token(call));
        call.note = "user " + account.userId;
        return account.detail();
    }

    /** The token parameter, else the Authorization header that the app sends on every request. */
    private static String token(Call call) throws Call.Failure {
        String token = call.param("token");
        if (Accounts.isBlank(token)) token = call.header("Authorization");
        if (Accounts.isBlank(token)) throw new Call.Failure(Call.Failure.BAD_TOKEN, "not logged in");
        return token.trim();
    }

    private Accounts.Account accountOf(String token) throws Call.Failure {
        Accounts.Account account = accounts.byToken(token);
        if (account == null) throw new Call.Failure(Call.Failure.BAD_TOKEN, "login expired, please log in again");
        return account;
    }

    private static Map<String, Object> tokenObject(String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        return m;
    }
}
