package app.core

import android.app.Activity
import com.torvenix.translation.common.feature.home.ImportLocalAppActivity

/** Imports the chosen apps into the sandbox one by one, closes the loading dialog, then the screen. */
object AddAppsJob {

    suspend fun run(datas: List<*>, activity: ImportLocalAppActivity) {
        try {
            for (item in datas.toList()) {
                ImportedAppUtils.importApp(activity, (item as AppListItem).packageName)
            }
        } finally {
            LoadingDialog.dialog?.dismiss()
        }
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
