/*
 * Part of the stand-in for the app's backend (the real server can't be had): the accounts and the
 * login tokens, kept in memory. All methods are synchronized: the HTTP thread and a test's thread
 * both use them.
 */
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Accounts {
    /** One user. Field names follow the app's bean.UserDetail. */
    public static final class Account {
        public final int userId;
        public String username;
        public String password;
        public String phone;
        public String nickname;
        public String avatar = "";
        public String birthday = "";
        public int sex;

        Account(int userId) {
            this.userId = userId;
        }

        /** The JSON object that the app reads as bean.UserDetail. */
        public Map<String, Object> detail() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", userId);
            m.put("avatar", avatar);
            m.put("nickname", nickname);
            m.put("phone", phone);
            m.put("username", username);
            m.put("birthday", birthday);
            m.put("sex", sex);
            m.put("usernameStatus", isBlank(username) ? 0 : 1);
            m.put("passwordStatus", isBlank(password) ? 0 : 1);
            return m;
        }
    }

    private final Map<Integer, Account> byId = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;

    /** Creates an account and returns its user id. Username and phone must each be unused. */
    public synchronized int add(String username, String password, String phone) {
        if (!isBlank(username) && find(username) != null) throw new IllegalArgumentException("username taken: " + username);
        if (!isBlank(phone) && find(phone) != null) throw new IllegalArgumentException("phone taken: " + phone);
        Account a = new Account(nextUserId++);
        a.username = username;
        a.password = password;
        a.phone = phone;
        a.nickname = username;
        byId.put(a.userId, a);
        return a.userId;
    }

    public synchronized Account byId(int userId) {
        return byId.get(userId);
    }

    /** The account whose username or phone is the given text, or null. */
    public synchronized Account find(String usernameOrPhone) {
        for (Account a : byId.values()) {
            if (usernameOrPhone.equals(a.username) || usernameOrPhone.equals(a.phone)) return a;
        }
        return null;
    }

    /** A new random token for the user. */
    public synchronized String issueToken(int userId) {
        if (!byId.containsKey(userId)) throw new IllegalArgumentException("no user " + userId);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), userId);
        return t.toString();
    }

    /** The account a live token belongs to, or null. */
    public synchronized Account byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : byId.get(id);
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
