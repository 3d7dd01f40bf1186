package app.core

import com.torvenix.translation.common.feature.ui.UserNameModifyActivity

private suspend fun UserNameModifyActivity.observeUserNameModify() {
        viewModel.requestStateFlow.collect { requestState ->
            when (requestState) {
                is Success -> {
                    hideLoading()
                    when (requestState.requestCode) {
                        THEND_USER_NICKNAME -> {
                            ToastUtils.showMultilineToast(this@UserNameModifyActivity, requestState.data.toString())
                            clearUserInfo()
                            this.finish()
                        }
                    }
                }

                is Failure -> {
                    hideLoading()
                    ToastUtils.showMultilineToast(this@UserNameModifyActivity, requestState.msg)
                }

                else -> hideLoading()
            }
        }
    }
