package com.torvenix.aitranslation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.core.ActivityMainBinding
import app.core.BaseBindingActivity
import app.core.ImportLocalAppClick
import app.core.MainTab
import app.core.TranslateTabClick
import app.core.setOnSingleClickListener
import com.torvenix.qingyi.R

/**
 * The home screen, opened by the splash: the translation tab (screen, image and camera
 * translation, imported apps) and the mine tab, switched by the bottom tab bar.
 */
class MainActivity : BaseBindingActivity() {

    /** The tab the home shows. */
    @JvmField
    var pendingTab: MainTab = MainTab.TRANSLATION

    override fun createBinding(inflater: LayoutInflater): ActivityMainBinding =
        ActivityMainBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        val binding = binding as ActivityMainBinding
        binding.home.setOnSingleClickListener(TranslateTabClick(this))
        binding.importLocalAppButton.setOnSingleClickListener(ImportLocalAppClick(this))
        showTranslateTab()
    }

    /** Shows the translation tab's sections and marks its tab as selected. */
    fun showTranslateTab() {
        pendingTab = MainTab.TRANSLATION
        val binding = binding as ActivityMainBinding
        binding.homeContainer.visibility = View.VISIBLE
        binding.translationContainer.visibility = View.VISIBLE
        binding.listContainer.visibility = View.VISIBLE
        binding.mineContainer.visibility = View.GONE
        binding.translationTabIcon.setImageResource(R.drawable.ic_translation_select)
        binding.translationTabText.setTextColor(getColor(R.color.color_000000))
        binding.mineTabIcon.setImageResource(R.drawable.ic_mine_no_select)
        binding.mineTabText.setTextColor(getColor(R.color.color_909090))
    }

    companion object {
        @JvmField
        val TAG: String = "MainActivity"
    }
}
