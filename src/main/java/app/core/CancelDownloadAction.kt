/*
 * The update dialog's "next time" (kind 4): a running download stops.
 */
package app.core

class CancelDownloadAction(private val fragment: MineFragment, private val kind: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.downloading = false
        TaggedAdapter.cancelDownload()
    }
}
