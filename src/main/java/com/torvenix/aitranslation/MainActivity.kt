package com.torvenix.aitranslation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ActivityMainBinding
import app.core.BaseBindingActivity
import app.core.HelpClick
import app.core.HomeStateRenderer
import app.core.IconLoader
import app.core.ImportLocalAppClick
import app.core.ImportedAppAdapter
import app.core.ImportedAppItem
import app.core.MainTab
import app.core.MainViewModel
import app.core.TranslateTabClick
import app.core.setOnSingleClickListener
import com.torvenix.qingyi.R
import kotlinx.coroutines.launch

/**
 * The home screen, opened by the splash: the translation tab (screen, image and camera
 * translation, imported apps) and the mine tab, switched by the bottom tab bar.
 */
class MainActivity : BaseBindingActivity() {

    private val viewModel by viewModels<MainViewModel>()

    /** The tab the home shows. */
    @JvmField
    var pendingTab: MainTab = MainTab.TRANSLATION

    /** The apps imported into the sandbox, newest first, as last rendered. */
    @JvmField
    var importedApps: List<ImportedAppItem> = emptyList()

    /** Whether the imported apps show past the first eight. */
    @JvmField
    var moreAppsExpanded: Boolean = false

    /** The imported apps' list. */
    val translationAdapter: ImportedAppAdapter by lazy {
        ImportedAppAdapter(packageManager, IconLoader(), null)
    }

    override fun createBinding(inflater: LayoutInflater): ActivityMainBinding =
        ActivityMainBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        val binding = binding as ActivityMainBinding
        binding.home.setOnSingleClickListener(TranslateTabClick(this))
        binding.importLocalAppButton.setOnSingleClickListener(ImportLocalAppClick(this))
        binding.helpButton.setOnSingleClickListener(HelpClick(this))
        binding.importedAppsList.layoutManager = LinearLayoutManager(this)
        binding.importedAppsList.adapter = translationAdapter
        binding.moreAppsButton.setOnSingleClickListener {
            moreAppsExpanded = !moreAppsExpanded
            HomeStateRenderer(this).invoke(viewModel.state.value, null)
        }
        showTranslateTab()
    }

    override fun onViewBound() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadImportedApps()
                val renderer = HomeStateRenderer(this@MainActivity)
                viewModel.state.collect { state -> renderer.invoke(state, null) }
            }
        }
    }

    /** Shows the "more" button while more than eight apps are imported, labelled for expanding or collapsing. */
    fun updateMoreButton() {
        val binding = binding as ActivityMainBinding
        binding.moreAppsButton.visibility = if (importedApps.size > 8) View.VISIBLE else View.GONE
        binding.moreAppsButton.setText(if (moreAppsExpanded) R.string.home_less_apps else R.string.home_more_apps)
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
