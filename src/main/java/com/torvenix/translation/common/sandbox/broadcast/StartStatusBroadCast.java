/*
 * Receives a broadcast and takes a string id from a nested Intent extra when present, otherwise
 * from the outer Intent. For a non-empty id, it checks the shared BroadcastStatusStore.statusMap.
 * When the entry differs from one decoded status value, it writes a decoded value and logs the id
 * with its new entry.
 */
package com.torvenix.translation.common.sandbox.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import app.core.BroadcastStatusStore;
import app.core.StringFogDecoder;

public class StartStatusBroadCast extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent intent2 = (Intent) intent.getParcelableExtra(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        // getParcelableExtra returns null when the extra is absent, which sends the lookup to the
        // outer Intent.
        String stringExtra = intent2 != null ? intent2.getStringExtra(StringFogDecoder.decryptString(new byte[]{}, new byte[]{})) : intent.getStringExtra(StringFogDecoder.decryptString(new byte[]{},
                new byte[]{}));
        // TextUtils.isEmpty treats null and empty ids alike, so both are ignored.
        if (!TextUtils.isEmpty(stringExtra)) {
            String status = StringFogDecoder.decryptString(new byte[]{},
                    new byte[]{});
            HashMap statusMap = BroadcastStatusStore.statusMap;
            // A missing entry yields null, which never equals the status, so a new id is always
            // written and logged.
            if (!status.equals(statusMap.get(stringExtra))) {
                statusMap.put(stringExtra,
                        StringFogDecoder.decryptString(new byte[]{},
                        new byte[]{}));
                Log.i(StringFogDecoder.decryptString(new byte[]{},
                        new byte[]{}),
                        StringFogDecoder.decryptString(new byte[]{},
                        new byte[]{}) + stringExtra + " " + statusMap.get(stringExtra));
            }
        }
    }
}
