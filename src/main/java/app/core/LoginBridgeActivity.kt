/*
 * TEMPORARY: stands in for the sign-in branch's LoginBridgeActivity (the Mine page's "log in now")
 * until that branch is merged here; removed then.
 */
package app.core

class LoginBridgeActivity : androidx.appcompat.app.AppCompatActivity() {
    companion object {
        const val EXTRA_ENTRY_TYPE = "extra_entry_type"
    }
}
