/* Opens a QQ chat with a QQ number (the H5 pages' "add QQ friend"); nothing happens without QQ. */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri

object QqHelper {
    @JvmStatic
    fun addFriend(context: Context, qq: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq"))
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // QQ is not installed
        }
    }
}
