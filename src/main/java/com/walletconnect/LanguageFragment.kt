/*
 * Checks the radio button whose language code matches the one in force, and saves a tap as the
 * app's locale list. setupData must assign viewModelFactory before viewModel is first read,
 * because the lazy viewModels delegate reads the factory at that point.
 */
package com.walletconnect

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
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
        // An app-chosen locale wins; with none set, index 0 gives null and the configuration's
        // first locale is used. For example, a device set to "de" leaves both buttons unchecked.
        val current = (AppCompatDelegate.getApplicationLocales()[0] ?: resources.configuration.locales[0]).language
        // Only language codes are compared, so "en-GB" and "en-US" both check the English button.
        mapOf(binding.englishRB to "en", binding.russianRB to "ru").forEach { (button, language) ->
            button.isChecked = language == current
            // AppCompat applies a changed locale by recreating running activities, which rebuilds
            // this screen with the new check state.
            button.setOnClickListener { AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language)) }
        }
        // Volunteering to translate (ClickHandler2's case 9, left out): a mail to support, or its address when no mail app is installed.
        binding.volunteerTV.setOnClickListener {
            try {
                // ACTION_SENDTO with a bare mailto: URI resolves only to mail apps; with none
                // installed, startActivity throws the exception caught below.
                requireContext().startActivity(Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_EMAIL)).putExtra(Intent.EXTRA_SUBJECT, getString(R.string.Language_BecomeLocalizationSupport_Text)))
            } catch (unused: ActivityNotFoundException) {
                // The address is appended directly after the string resource's text, with no
                // separator added here.
                Toast.makeText(requireContext(), getString(R.string.Language_NoLanguageAppInstalled_Text) + SUPPORT_EMAIL, Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val SUPPORT_EMAIL = "support@company.example"
    }
}
