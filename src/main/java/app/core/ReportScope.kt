/*
 * The scope that the sandbox's usage and duration reports run in (PluginModifierService launches
 * DurationReportTask and UseReportTask here): off the main thread, and one failed report does not
 * cancel the others.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ReportScope {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
