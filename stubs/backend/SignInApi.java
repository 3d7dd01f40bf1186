/*
 * Part of the stand-in for the app's backend (the real server can't be had): the sign-in, phone
 * and password endpoints that the app's login, register, password and phone screens call, answered
 * from the accounts and tokens in Accounts.
 *
 * SMS codes: verifyCode/send makes a six-digit code for the phone and writes it to the server's log
 * ("SMS to <phone>: <code>"), as an SMS gateway would deliver it; a code lives five minutes and is
 * used up by the request it authorises (register, SMS login, reset, change, bind). verifyCode/check
 * only looks at it, and records the phone as verified for ten minutes (the change-phone flow checks
 * the old phone that way before more-binding gives the account its new one).
 *
 * Passwords that the app sends encrypted (register, set, reset and change) are AES with the app's
 * key; the server keeps them in clear, like the accounts that tests add.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class SignInApi {
    static final int PHONE_TAKEN = 1003;
    static final int BAD_CODE = 1004;
    static final int NOT_AVAILABLE = 1005;
    static final int PHONE_MISMATCH = 1006;
    private static final long CODE_TTL_MS = 5 * 60_000L;
    private static final long VERIFIED_TTL_MS = 10 * 60_000L;
    /** The key of the app's AesEncryptor. */
    private static final byte[] APP_KEY = "REPLACE_WITH_KEY".getBytes(StandardCharsets.UTF_8);

    private static final class Sms {
        final String code;
        final long expiresAt;

        Sms(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final Accounts accounts;
    private final BackendServer server;
    private final Map<String, Sms> codes = new HashMap<>();
    private final Map<String, Long> verified = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    SignInApi(Accounts accounts, BackendServer server) {
        this.accounts = accounts;
        this.server = server;
    }

    void register(BackendServer server) {
        server.route("POST", "api/public/v1/verifyCode/send", this::sendCode);
        server.route("GET", "api/public/v1/verifyCode/check", this::checkCode);
        server.route("GET", "api/user/v1/register/checkPhone", this::checkPhone);
        server.route("POST", "api/user/v3/register/phone", this::registerPhone);
        server.route("POST", "v1/api/user/login/smsCaptcha", this::smsLogin);
        server.route("POST", "v1/api/user/login/phone-flash", this::phoneFlash);
        server.route("GET", "api/user/v1/detail/phone-or-username", this::detailByAccount);
        server.route("POST", "api/user/v2/password/set-password", this::setPassword);
        server.route("POST", "api/user/v2/password/reset-password-by-phone-with-sms-captcha", this::resetPassword);
        server.route("POST", "api/user/v2/password/modify-password-by-sms-captcha", this::modifyBySms);
        server.route("POST", "api/user/v2/password/modify-password-by-old-password", this::modifyByOld);
        server.route("POST", "v1/api/user/phone/bindPhone", this::bindPhone);
        server.route("POST", "api/user/v1/phone/more-binding", this::changePhone);
    }

    /** Form: mobile (+ identityType). Makes the code and "sends" it: the log line. */
    private Object sendCode(Call call) throws Call.Failure {
        String phone = call.required("mobile").trim();
        String code = String.format("%06d", random.nextInt(1_000_000));
        synchronized (this) {
            codes.put(phone, new Sms(code, System.currentTimeMillis() + CODE_TTL_MS));
        }
        server.record("SMS to " + phone + ": " + code);
        call.note = "code sent to " + phone;
        return "ok";
    }

    /** Query: mobile, code. The code stays usable; the phone counts as verified for a while. */
    private Object checkCode(Call call) throws Call.Failure {
        String phone = call.required("mobile").trim();
        checkCode(phone, call.required("code"), false);
        synchronized (this) {
            verified.put(phone, System.currentTimeMillis() + VERIFIED_TTL_MS);
        }
        return Boolean.TRUE;
    }

    /** Query: mobile. Succeeds when no account has this phone. */
    private Object checkPhone(Call call) throws Call.Failure {
        String phone = call.required("mobile").trim();
        if (accounts.find(phone) != null) {
            throw new Call.Failure(PHONE_TAKEN, "this phone number is already registered");
        }
        return "ok";
    }

    /** Form: phone, password (encrypted), smsCaptcha, autogenerationUsername. Replies the new user name. */
    private Object registerPhone(Call call) throws Call.Failure {
        String phone = call.required("phone").trim();
        String password = decrypt(call.required("password"));
        if (accounts.find(phone) != null) {
            throw new Call.Failure(PHONE_TAKEN, "this phone number is already registered");
        }
        checkCode(phone, call.required("smsCaptcha"), true);
        int userId = accounts.add(newUsername(phone), password, phone);
        call.note = "user " + userId + " registered";
        return accounts.byId(userId).username;
    }

    /** Form: phone, smsCaptcha, autogenerationUsername. Logs in, making the account (no password) when the phone is new. */
    private Object smsLogin(Call call) throws Call.Failure {
        String phone = call.required("phone").trim();
        checkCode(phone, call.required("smsCaptcha"), true);
        Accounts.Account account = accounts.find(phone);
        if (account == null) {
            account = accounts.byId(accounts.add(newUsername(phone), "", phone));
            call.note = "user " + account.userId + " made by SMS login";
        } else {
            call.note = "user " + account.userId;
        }
        return userInfo(account);
    }

    /** One-key sign-in: its token would be checked with the carrier's sign-in service, which is not available here. */
    private Object phoneFlash(Call call) throws Call.Failure {
        call.required("thirdPartyToken");
        throw new Call.Failure(NOT_AVAILABLE, "one-key sign-in is not available");
    }

    /** Query: accountNumber (user name or phone). Replies that account's bean.UserDetail. */
    private Object detailByAccount(Call call) throws Call.Failure {
        Accounts.Account account = accounts.find(call.required("accountNumber").trim());
        if (account == null) throw new Call.Failure(Call.Failure.NO_ACCOUNT, "account does not exist");
        return account.detail();
    }

    /** Form: token, password (encrypted). Replies the user name. */
    private Object setPassword(Call call) throws Call.Failure {
        Accounts.Account account = accountOf(call);
        String password = decrypt(call.required("password"));
        synchronized (accounts) {
            account.password = password;
        }
        call.note = "user " + account.userId;
        return account.username;
    }

    /** Form: phone, password (encrypted), smsCaptcha (token may be empty: the user is logged out). */
    private Object resetPassword(Call call) throws Call.Failure {
        String phone = call.required("phone").trim();
        String password = decrypt(call.required("password"));
        Accounts.Account account = accounts.find(phone);
        if (account == null || !phone.equals(account.phone)) {
            throw new Call.Failure(Call.Failure.NO_ACCOUNT, "no account has this phone number");
        }
        checkCode(phone, call.required("smsCaptcha"), true);
        synchronized (accounts) {
            account.password = password;
        }
        call.note = "user " + account.userId;
        return null;
    }

    /** Form: token, phone (the account's own), password (encrypted), smsCaptcha. */
    private Object modifyBySms(Call call) throws Call.Failure {
        Accounts.Account account = accountOf(call);
        String phone = call.required("phone").trim();
        String password = decrypt(call.required("password"));
        if (!phone.equals(account.phone)) {
            throw new Call.Failure(PHONE_MISMATCH, "this is not the phone number of the account");
        }
        checkCode(phone, call.required("smsCaptcha"), true);
        synchronized (accounts) {
            account.password = password;
        }
        call.note = "user " + account.userId;
        return null;
    }

    /** Form: token, oldPassword, newPassword (both encrypted). */
    private Object modifyByOld(Call call) throws Call.Failure {
        Accounts.Account account = accountOf(call);
        String oldPassword = decrypt(call.required("oldPassword"));
        String newPassword = decrypt(call.required("newPassword"));
        if (Accounts.isBlank(account.password) || !account.password.equals(oldPassword)) {
            throw new Call.Failure(Call.Failure.WRONG_PASSWORD, "the old password is wrong");
        }
        synchronized (accounts) {
            account.password = newPassword;
        }
        call.note = "user " + account.userId;
        return null;
    }

    /** Form: token, phone, smsCaptcha. For an account without a phone. */
    private Object bindPhone(Call call) throws Call.Failure {
        Accounts.Account account = accountOf(call);
        String phone = call.required("phone").trim();
        if (!Accounts.isBlank(account.phone)) {
            throw new Call.Failure(PHONE_TAKEN, "this account already has a phone number");
        }
        givePhone(call, account, phone);
        return "ok";
    }

    /** Form: token, phone (the new one), smsCaptcha. The old phone must have been verified first. */
    private Object changePhone(Call call) throws Call.Failure {
        Accounts.Account account = accountOf(call);
        String phone = call.required("phone").trim();
        if (!Accounts.isBlank(account.phone)) {
            Long until;
            synchronized (this) {
                until = verified.get(account.phone);
            }
            if (until == null || until < System.currentTimeMillis()) {
                throw new Call.Failure(BAD_CODE, "verify the current phone number first");
            }
        }
        givePhone(call, account, phone);
        synchronized (this) {
            verified.remove(account.phone);
        }
        return "ok";
    }

    private void givePhone(Call call, Accounts.Account account, String phone) throws Call.Failure {
        if (accounts.find(phone) != null) {
            throw new Call.Failure(PHONE_TAKEN, "this phone number is already registered");
        }
        checkCode(phone, call.required("smsCaptcha"), true);
        synchronized (accounts) {
            account.phone = phone;
        }
        call.note = "user " + account.userId + " phone " + phone;
    }

    /** Refuses a wrong, expired or used-up code; consume uses it up. */
    private synchronized void checkCode(String phone, String code, boolean consume) throws Call.Failure {
        Sms sms = codes.get(phone);
        if (sms == null || sms.expiresAt < System.currentTimeMillis()) {
            codes.remove(phone);
            throw new Call.Failure(BAD_CODE, "the code has expired, please get a new one");
        }
        if (!sms.code.equals(code.trim())) {
            throw new Call.Failure(BAD_CODE, "wrong verification code");
        }
        if (consume) codes.remove(phone);
    }

    private Accounts.Account accountOf(Call call) throws Call.Failure {
        String token = call.param("token");
        if (Accounts.isBlank(token)) token = call.header("Authorization");
        Accounts.Account account = Accounts.isBlank(token) ? null : accounts.byToken(token.trim());
        if (account == null) throw new Call.Failure(Call.Failure.BAD_TOKEN, "login expired, please log in again");
        return account;
    }

    private String newUsername(String phone) {
        String tail = phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
        while (true) {
            String name = "qy" + tail + String.format("%04d", random.nextInt(10_000));
            if (accounts.find(name) == null) return name;
        }
    }

    private Map<String, Object> userInfo(Accounts.Account account) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("token", accounts.issueToken(account.userId));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userDetail", account.detail());
        info.put("userToken", token);
        return info;
    }

    /** The clear text of a password that the app sent encrypted. */
    static String decrypt(String encrypted) throws Call.Failure {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(APP_KEY, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Call.Failure(Call.Failure.MISSING_PARAM, "bad password encoding");
        }
    }

    /** Whether a login's password is the account's: sent in clear, or encrypted as register sends it. */
    static boolean passwordMatches(String stored, String sent) {
        if (Accounts.isBlank(stored)) return false;
        if (stored.equals(sent)) return true;
        try {
            return stored.equals(decrypt(sent));
        } catch (Call.Failure e) {
            return false;
        }
    }
}
