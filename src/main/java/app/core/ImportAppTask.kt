package app.core

import android.content.Context
import com.imported.ImportedAppStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Imports one installed package into the sandbox engine, under its label. */
class ImportAppTask(
    private val context: Context,
    private val packageName: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pm = context.packageManager
        val label = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString()
        ImportedAppStore.b(context, packageName, true, label)
    }
}
