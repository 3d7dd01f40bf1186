/*
 * Returns a persistent device id, reading it from KvStore2 first and from SharedPreferences
 * second. If neither store holds one, it builds a numeric id from a head digit and the UUID hash.
 * Every call writes the id back to both stores so they stay in step.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Random;
import java.util.UUID;

public abstract class DeviceIdManager {
    public static final String getOrCreateId() {
        String idFromMmkv = KvStore2.getString("id_key");
        String idFromSp = "";
        if (TextUtils.isEmpty(idFromMmkv)) {
            try {
                Context context = AppContextHolder.context;
                SharedPreferences prefs = context != null ? context.getSharedPreferences("", 0) : null;
                // A missing context or prefs, or any exception, leaves the fallback empty so a new
                // id is generated.
                idFromSp = prefs != null ? prefs.getString("id_key", "") : "";
            } catch (Exception e) {
                e.printStackTrace();
                idFromSp = "";
            }
            idFromMmkv = idFromSp != null ? idFromSp : "";
        }
        if (TextUtils.isEmpty(idFromMmkv)) {
            // The head digit is always between 1 and 8.
            int randomHead = new Random(10).nextInt(8) + 1;

            String uuidHash = String.valueOf(Math.abs(UUID.randomUUID().toString().hashCode()));
            String body;
            // For example, a hash of 123456789 has nine digits, so six random digits from 0 to 8
            // are put in front to make a 15-digit body, and the id has 16 characters.
            if (uuidHash.length() > 15) {
                body = uuidHash.substring(0, 14);
            } else {
                StringBuilder sb = new StringBuilder();
                int forLimit = 15 - uuidHash.length();
                for (int i = 0; i < forLimit; i++) {
                    sb.append(new Random().nextInt(9));
                }
                sb.append(uuidHash);
                body = sb.toString();
            }
            idFromMmkv = randomHead + body;
        }
        // Rewriting an id that was found only in SharedPreferences copies it into KvStore2.
        KvStore2.put(idFromMmkv, "id_key");
        Context appContext = AppContextHolder.context;
        SharedPreferences prefs2 = appContext != null ? appContext.getSharedPreferences("", 0) : null;
        SharedPreferences.Editor edit = prefs2 != null ? prefs2.edit() : null;
        if (edit != null) edit.putString("id_key", idFromMmkv);
        if (edit != null) {
            try {
                // Failed commits are ignored, so the id is still returned even if saving it fails.
                edit.commit();
            } catch (Exception ignored) {
            }
        }
        Log.i("Test_uuid", "uuid = " + idFromMmkv);
        return idFromMmkv;
    }
}
