package top.bienvenido.mundo.manifest

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.IBinder
import app.core.FlagChecker
import app.core.PermissionChecker
import app.core.IntermediaryResolveTask
import app.core.ThreadPools

class MundoIntermediary : Activity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent: Intent? = getIntent()
        if (intent == null) return

        ThreadPools.singleThreadExecutor.execute(
            IntermediaryResolveTask(this, intent)
        )
    }

    fun launchResolvedActivity(
        primaryIntent: Intent?,
        pkgName: String?,
        activityInfo: ActivityInfo?,
        hostIntent: Intent?
    ) {
        try {
            primaryIntent!!.setComponent(ComponentName(activityInfo!!.packageName, activityInfo.name))
            var assembledIntent: Intent? = null
            if (pkgName != null) {
                val bundle = hostIntent!!.getExtras()
                var binder: IBinder? = null
                if (bundle != null) {
                    val baseIntent = hostIntent.getParcelableExtra<Intent>("mundo_base_bundle")
                    if (baseIntent != null) {
                        try {
                            primaryIntent.fillIn(baseIntent, -1)
                        } catch (ignored: Exception) {
                        }
                    }
                    binder = bundle.getBinder("mundo_base_string")
                }
                assembledIntent =
                    PermissionChecker.getLaunchIntent(primaryIntent, pkgName, binder, activityInfo)
            }

            val finalIntent = assembledIntent ?: primaryIntent
            // Pass the caller's result through unless the target starts a new task.
            if (!FlagChecker.hasFlag(finalIntent.getFlags(), Intent.FLAG_ACTIVITY_NEW_TASK)) {
                finalIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            }
            startActivity(finalIntent)
            finish()
        } catch (ignored: Exception) {
        }
    }

    public override fun onPause() {
        super.onPause()
        finish()
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
