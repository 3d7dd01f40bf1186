/*
 * The saved logins, newest first, kept as one JSON list in the app's MMKV store. Saving an account
 * that is already there replaces it and moves it to the front.
 */
package app.core

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

object LoginAccountStore {

    private const val KEY_LOGIN_ACCOUNTS = "login_accounts"

    fun getLoginAccounts(context: Context): List<LoginAccount> {
        val json = KvStore2.getString(KEY_LOGIN_ACCOUNTS)
        if (json.isNullOrBlank()) {
            return emptyList()
        }
        val array = JSONArray(json)
        return (0 until array.length()).map { index ->
            val item = array.getJSONObject(index)
            val extrasJson = item.optJSONObject("extras") ?: JSONObject()
            LoginAccount(
                accountNumber = item.optString("accountNumber"),
                password = item.optString("password"),
                extras = extrasJson.keys().asSequence().associateWith { extrasJson.optString(it) },
            )
        }
    }

    fun saveAccount(context: Context, accountNumber: String, password: String, headers: Map<String, String>) {
        val accounts = listOf(LoginAccount(accountNumber, password, headers)) +
            getLoginAccounts(context).filter { it.accountNumber != accountNumber }
        val array = JSONArray()
        accounts.forEach { account ->
            array.put(
                JSONObject()
                    .put("accountNumber", account.accountNumber)
                    .put("password", account.password)
                    .put("extras", JSONObject(account.extras))
            )
        }
        KvStore2.put(array.toString(), KEY_LOGIN_ACCOUNTS)
    }

    /** Forgets one saved login (the login screen's drop-down can remove rows). */
    fun removeAccount(context: Context, accountNumber: String) {
        val kept = getLoginAccounts(context).filter { it.accountNumber != accountNumber }
        KvStore2.put(JSONArray(kept.map { JSONObject().put("accountNumber", it.accountNumber).put("password", it.password).put("extras", JSONObject(it.extras)) }).toString(), KEY_LOGIN_ACCOUNTS)
    }
}
