/*
 * The login entry (the Mine page's "log in now", EXTRA_ENTRY_TYPE 0): asks the Shanyan SDK for
 * one-key sign-in. When the SDK hands back a token, LoginRequestHandler logs in with it; when its
 * page can't open (status not 1000), OneKeyLoginAuthListener opens the password login screen and
 * this entry closes. It has no layout of its own.
 */
package app.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginBridgeActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_ENTRY_TYPE = "extra_entry_type"
    }

    val presenter by lazy { OneKeyLoginPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = OneKeyLoginManager.getInstance()
        manager.setActionListener(OneKeyLoginActionListener(presenter))
        manager.getPhoneInfo(PhoneInfoListener())
        val fallback = OneKeyLoginAuthListener(this)
        manager.openLoginAuth(
            false,
            OpenLoginAuthListener { status, result ->
                fallback.getOpenLoginAuthStatus(status, result)
                if (status != 1000) finish()
            },
            OneKeyLoginListener { code, result ->
                if (code == 1000) {
                    val token = JSONObject(result).optString("token")
                    lifecycleScope.launch { LoginRequestHandler(this@LoginBridgeActivity, token, presenter).handle() }
                } else {
                    finish()
                }
            },
        )
    }
}
