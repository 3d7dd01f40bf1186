/*
 * Profile screen that shows the stored username, phone and avatar state, with click targets for
 * back, username, phone, password and copy-name. createBinding checks that every required view
 * exists. setupViews gives each target the same listener type with a distinct integer. onResume
 * reads the values from MmkvStore again each time the screen returns to the foreground, so changes
 * saved by other screens appear without any explicit refresh call. The phone is formatted only
 * when it looks like an 11-digit number, and the avatar image reflects only whether a stored
 * avatar value exists.
 */
package com.torvenix.translation.common.feature.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.torvenix.qingyi.R
import app.core.ActivityProfileInfoBinding
import app.core.BaseBindingActivity
import app.core.KvStore2
import app.core.StringUtils
import app.core.UserInfoClickListener

class UserInfoActivity : BaseBindingActivity() {
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_profile_info, null, false)
        // id tracks the view being looked up, so the exception below names the first one missing.
        // For example, if ll_username is absent, the message names ll_username and no later views
        // are checked.
        var id = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<android.view.View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            id = R.id.iv_avatar_mark
            val ivAvatarMark = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_avatar_mark) as AppCompatImageView?
            if (ivAvatarMark != null) {
                id = R.id.iv_copy_name
                val ivCopyName = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_copy_name) as AppCompatImageView?
                if (ivCopyName != null) {
                    id = R.id.iv_go
                    // iv_go must be present in the layout, but the binding does not keep it.
                    if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_go) as AppCompatImageView?) != null) {
                        id = R.id.ll_username
                        val llUsername = ViewBindings.findChildViewById<android.view.View>(view, R.id.ll_username) as LinearLayoutCompat?
                        if (llUsername != null) {
                            id = R.id.rl_change_password
                            val rlChangePassword = ViewBindings.findChildViewById<android.view.View>(view, R.id.rl_change_password) as RelativeLayout?
                            if (rlChangePassword != null) {
                                id = R.id.rl_user_phone
                                val rlUserPhone = ViewBindings.findChildViewById<android.view.View>(view, R.id.rl_user_phone) as RelativeLayout?
                                if (rlUserPhone != null) {
                                    id = R.id.tv_user_name
                                    val tvUserName = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_user_name) as AppCompatTextView?
                                    if (tvUserName != null) {
                                        id = R.id.tv_user_phone
                                        val tvUserPhone = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_user_phone) as AppCompatTextView?
                                        if (tvUserPhone != null) {
                                            // The root is cast to FrameLayout, so the layout's
                                            // root element must be that type.
                                            return ActivityProfileInfoBinding(
                                                view as FrameLayout,
                                                btnBack,
                                                ivAvatarMark,
                                                ivCopyName,
                                                llUsername,
                                                rlChangePassword,
                                                rlUserPhone,
                                                tvUserName,
                                                tvUserPhone,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required view that is missing from the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Behavioral setup:
    override fun setupViews(savedInstanceState: Bundle?) {
        (binding as ActivityProfileInfoBinding).btnBack.setOnClickListener(UserInfoClickListener(this, 0))
        (binding as ActivityProfileInfoBinding).llUsername.setOnClickListener(UserInfoClickListener(this, 1))
        (binding as ActivityProfileInfoBinding).rlUserPhone.setOnClickListener(UserInfoClickListener(this, 2))
        (binding as ActivityProfileInfoBinding).rlChangePassword.setOnClickListener(UserInfoClickListener(this, 3))
        (binding as ActivityProfileInfoBinding).ivCopyName.setOnClickListener(UserInfoClickListener(this, 4))
    }

    override fun onResume() {
        // super.onResume runs first, and then the fields are filled, so every return to this
        // screen overwrites the views with the current stored values.
        super.onResume()
        (binding as ActivityProfileInfoBinding).tvUserName.text = KvStore2.getString("profile_mine_username").orEmpty()

        // The stored value is used as a non-null String here; length and all are called on it
        // directly.
        val localPhone = KvStore2.getString("profile_mine_phone").orEmpty()
        (binding as ActivityProfileInfoBinding).tvUserPhone.text =
            if (localPhone.length == 11 && localPhone.all { it.isDigit() }) {
                // Only exactly 11 characters, all digits, reach formatPhone. For example,
                // "12345678901" is formatted, while "1234567890" (10 digits) or a value with a "+"
                // or spaces is shown as stored.
                StringUtils.formatPhone(localPhone).toString()
            } else {
                // A blank stored value such as "   " is shown as an empty string instead of
                // whitespace.
                localPhone.takeIf { it.isNotBlank() } ?: ""
            }
        // Only whether this value is blank is used below; its content is not read.
        val avatar = KvStore2.getString("profile_mine_avatar").orEmpty()
        (binding as ActivityProfileInfoBinding).ivAvatarMark.setImageResource(R.drawable.ic_default_icon)
        // The default image is set first, so a cleared avatar value falls back to the default on
        // the next resume instead of keeping the earlier image.
        if (avatar.isNotBlank()) {
            (binding as ActivityProfileInfoBinding).ivAvatarMark.setImageResource(R.drawable.ic_user_generic_avatar)
        }
    }
}
