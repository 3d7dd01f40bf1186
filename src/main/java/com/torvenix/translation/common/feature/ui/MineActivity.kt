/*
 * Hosts MineFragment in a single FrameLayout container and adds it once, with arg_show_back set to
 * true.
 */
package com.torvenix.translation.common.feature.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torvenix.qingyi.R
import app.core.ActivityProfileMineContainerBinding
import app.core.BaseBindingActivity
import app.core.MineFragment
import androidx.viewbinding.ViewBinding

class MineActivity : BaseBindingActivity() {
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_profile_mine_container, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root FrameLayout serves as both the binding root and the fragment container.
        val layout = view as FrameLayout
        return ActivityProfileMineContainerBinding(layout, layout)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the existing fragment, so adding it only
        // when savedInstanceState is null avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    (binding as ActivityProfileMineContainerBinding).container.id,
                    MineFragment().apply { arguments = Bundle().apply { putBoolean("arg_show_back", true) } }
                )
                .commit()
        }
    }

    override fun onViewBound() = Unit
}
