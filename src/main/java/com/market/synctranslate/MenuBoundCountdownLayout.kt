package com.market.synctranslate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

// Stays hidden while the menu is closed; remembers the visibility requested meanwhile.
class MenuBoundCountdownLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {
    private var menuOpen = false
    @JvmField
    var requestedVisibility = View.GONE

    fun setMenuOpen(menuOpen: Boolean) {
        this.menuOpen = menuOpen
        super.setVisibility(if (menuOpen) requestedVisibility else View.GONE)
    }

    override fun setVisibility(visibility: Int) {
        requestedVisibility = visibility
        super.setVisibility(if (menuOpen) visibility else View.GONE)
    }
}
