/*
 * Shows the about screen, where taps either go to account deletion or ask the view model to load
 * privacy or terms content. setupData supplies the tracker and the factory that the lazily created
 * view model needs.
 */
package com.walletconnect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentAboutBinding

class AboutFragment : BaseFragment(R.layout.fragment_about) {

  /**
   * Set in setupData. Reading it earlier, for example through viewModel, throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

  private val viewModel by viewModels<AboutViewModel> { viewModelFactory }

  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
   super.onViewCreated(view, savedInstanceState)

    // Throws NullPointerException when a required view is missing
    val binding = FragmentAboutBinding.bind(view)

    binding.deleteAccountButton.setOnClickListener {
      navigateInApp(getDirection(ABOUT_FRAGMENT, DELETE_ACCOUNT_FRAGMENT))
    }

      binding.privacyField.setOnClickListener {
        viewModel.loadPrivacy()
      }

    binding.termsField.setOnClickListener {
        viewModel.loadTerms()
    }
  }

  /**
   * BaseFragment gets the view model here. The first call creates it with viewModelFactory, so
   * setupData must already have run.
   */
  override fun getStateViewModel() = viewModel

  override fun setupData(holder: AppComponent) {
    val component = (holder as AppComponent).settingsComponent()

    tracker = component.appComponent.trackerProvider.get()
    viewModelFactory = component.viewModelFactory()
  }

  companion object {
    @JvmField
    val DEFAULT_CODE = 0
  }
}
