package app.core

import com.torvenix.translation.common.feature.home.ImportLocalAppActivity

/** The import screen's list: renders every state that AppViewModel publishes. */
object LoadAppsJob {

    suspend fun run(activity: ImportLocalAppActivity) {
        val renderer = ImportLocalAppStateRenderer(activity)
        activity.viewModel.stateHolder.collect { state -> renderer.invoke(state, null) }
    }
}
