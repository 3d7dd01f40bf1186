/*
 * Runs as a CoroutineWorker that logs the user in again from the first stored account. doWork uses
 * password login when both account and password are non-blank, and otherwise token login when a
 * non-blank stored token exists. Having neither fails with no retry. Both login paths write the
 * new token to MmkvStore, save the profile and put the updated extras back through
 * LoginAccountStore. On success they call cancelLoginWork, which notifies listeners and cancels
 * the unique work named "login_work".
 */
package com.torvenix.translation.common.feature.service

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils
import app.core.AppEventNotifier
import app.core.LoginAccount
import app.core.LoginAccountStore
import app.core.KvStore2
import app.core.LoginResult
import app.core.ProfileStore
import app.core.UserApiRepository
import java.util.Date

class LoginWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Log.w("dev", "reLogin:${Date()}, runAttemptCount=$runAttemptCount")

        val account = LoginAccountStore.getLoginAccounts(applicationContext).firstOrNull()
        val result = when {
            account == null -> LoginResult.NoCredential
            account.accountNumber.isNotBlank() && account.password.isNotBlank() ->
                loginWithPassword(account)
            !account.extras["token"].isNullOrBlank() ->
                loginWithToken(account)
            else -> LoginResult.NoCredential
        }
        return when (result) {
            LoginResult.Success -> Result.success()
            // runAttemptCount starts at 0. On the first run 0 + 1 < 2, so a failure asks for a
            // retry. On the second run 1 + 1 is not below 2, so the work fails, which allows at
            // most two attempts.
            LoginResult.Failure -> if (runAttemptCount + 1 < 2) Result.retry() else Result.failure()
            LoginResult.NoCredential -> Result.failure()
        }
    }

    private suspend fun loginWithPassword(account: LoginAccount): LoginResult {
        val params = PublicParamsUtils.getPublicNewParams().apply {
            put("accountNumber", account.accountNumber)
            put("password", account.password)
        }
        return when (val apiResult = UserApiRepository.getUserInfo(params)) {
            is ApiResult.Success -> {
                // A successful call that carries no data still counts as a failure.
                val userInfo = apiResult.data ?: return LoginResult.Failure
                // The argument order is value then key, the same as in loginWithToken.
                userInfo.userToken?.let { userToken ->
                    KvStore2.put(userToken.token.orEmpty(), "profile_mine_token")
                }
                userInfo.userDetail?.let { ProfileStore.saveProfile(it) }
                val newToken = userInfo.userToken?.token.orEmpty()
                // The account is saved again only when a non-blank token came back. Success and
                // cancelLoginWork still follow even when it did not.
                if (newToken.isNotBlank()) {
                    LoginAccountStore.saveAccount(
                        applicationContext,
                        account.accountNumber,
                        account.password,
                        account.extras + ("token" to newToken) +
                            ("userId" to (userInfo.userDetail?.userId ?: 0).toString())
                    )
                }
                cancelLoginWork()
                LoginResult.Success
            }
            is ApiResult.Failure -> {
                LoginResult.Failure
            }
        }
    }

    private suspend fun loginWithToken(account: LoginAccount): LoginResult {
        val context = applicationContext

        val params = PublicParamsUtils.getPublicNewParams().apply {
            // doWork only takes this path with a non-blank stored token, so the empty-string
            // fallback is not reached from there.
            put("token", account.extras["token"] ?: "")
        }
        val accessToken = when (val tokenResult = UserApiRepository.getUserToken(params)) {
            is ApiResult.Success -> tokenResult.data?.token.orEmpty()
            is ApiResult.Failure -> return LoginResult.Failure
        }
        // A blank token fails before anything is stored.
        if (accessToken.isBlank()) {
            return LoginResult.Failure
        }

        KvStore2.put(accessToken, "profile_mine_token")
        // The token is saved before the detail request, so it is kept even if that request fails.
        // A successful detail request then saves the account a second time.
        LoginAccountStore.saveAccount(
            context,
            account.accountNumber,
            account.password,
            account.extras + ("token" to accessToken)
        )

        val detailParams = PublicParamsUtils.getPublicNewParams().apply {
            put("token", accessToken)
        }
        return when (val detailResult = UserApiRepository.getUserDetail(detailParams)) {
            is ApiResult.Success -> {
                val detail = detailResult.data ?: return LoginResult.Failure
                ProfileStore.saveProfile(detail)
                // Keeps the stored account name when the returned username is null or blank.
                val accountName = detail.username.orEmpty().ifBlank { account.accountNumber }
                LoginAccountStore.saveAccount(
                    context,
                    accountName,
                    account.password,
                    account.extras + ("token" to accessToken) + ("userId" to detail.userId.toString())
                )
                cancelLoginWork()
                LoginResult.Success
            }
            is ApiResult.Failure -> {
                LoginResult.Failure
            }
        }
    }

    /**
     * Notifies login listeners before cancelling the unique "login_work" job, and is called only
     * after a login succeeds.
     */
    fun cancelLoginWork() {
        AppEventNotifier.notifyLogin()
        val context = applicationContext
        Log.w("dev", "reLogin: cancelWork")
        WorkManager.getInstance(context).cancelUniqueWork("login_work")
    }
}
