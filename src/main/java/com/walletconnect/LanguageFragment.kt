package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.viewModels
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentLanguageBinding

/**
 * The language screen the settings' language row opens: a picked language becomes the app's own (per-app language),
 * which Android applies to its screens.
 */
class LanguageFragment : BaseFragment(R.layout.fragment_language) {

    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

    private val viewModel by viewModels<RouterViewModel> { viewModelFactory }

    override fun getStateViewModel() = viewModel

    override fun setupData(appInjector: AppComponent) {
        viewModelFactory = appInjector.settingsComponent().viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentLanguageBinding.bind(view)
        val current = (AppCompatDelegate.getApplicationLocales()[0] ?: resources.configuration.locales[0]).language
        mapOf(binding.englishRB to "en", binding.russianRB to "ru").forEach { (button, language) ->
            button.isChecked = language == current
            button.setOnClickListener { AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language)) }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
