/*
 * Copies a signed-in user's profile into KvStore2 under profile_mine_* keys and sets the logged-in
 * flag. Null string fields are stored as empty strings. Password status, sex, user id and username
 * status are stored exactly as returned.
 */
package app.core;

import com.torvenix.translation.common.bean.UserDetail;

public abstract class ProfileStore {
    public static void saveProfile(UserDetail detail) {
        // KvStore2.put takes the value first and the key second. The flag is written before any
        // profile field.
        KvStore2.put(Boolean.TRUE, "profile_mine_logged_in");
        String avatar = detail.getAvatar();
        if (avatar == null) {
            avatar = "";
        }
        KvStore2.put(avatar, "profile_mine_avatar");
        String birthday = detail.getBirthday();
        if (birthday == null) {
            birthday = "";
        }
        KvStore2.put(birthday, "profile_mine_birthday");
        String nickname = detail.getNickname();
        if (nickname == null) {
            nickname = "";
        }
        KvStore2.put(nickname, "profile_mine_nickname");
        // This value gets no null substitution, unlike the string fields, so a null value goes to
        // KvStore2 as it is.
        KvStore2.put(detail.getPasswordStatus(), "profile_mine_password_status");
        String phone = detail.getPhone();
        if (phone == null) {
            phone = "";
        }
        KvStore2.put(phone, "profile_mine_phone");
        KvStore2.put(detail.getSex(), "profile_mine_sex");
        KvStore2.put(detail.getUserId(), "profile_mine_user_id");
        String username = detail.getUsername();
        KvStore2.put(username != null ? username : "", "profile_mine_username");
        KvStore2.put(detail.getUsernameStatus(), "profile_mine_username_status");
    }
}
