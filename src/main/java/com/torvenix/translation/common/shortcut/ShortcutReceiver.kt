package com.torvenix.translation.common.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.ToastUtils
import com.torvenix.qingyi.R

class ShortcutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ToastUtils.showToastInContext(context, context.getString(R.string.shortcut_created_successfully))
    }
}
