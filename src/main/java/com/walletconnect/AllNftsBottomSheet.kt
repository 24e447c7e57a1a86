/*
 * Bottom sheet of NFT actions that forwards taps to a DashboardViewModel shared with its parent
 * fragment, and sets its dialog theme in onCreate. injectDependencies must assign viewModelFactory
 * before the view model is first read, because the lazy delegate resolves the factory at that
 * point.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetAllNftsBinding

class AllNftsBottomSheet : BaseBottomSheet(R.layout.sheet_all_nfts) {

  lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * Owned by the parent fragment, so the sheet and its parent get the same instance rather than a
   * new one per sheet.
   */
  private val viewModel: DashboardViewModel by viewModels(
    ownerProducer = { requireParentFragment() },
    factoryProducer = { viewModelFactory }
  )

  companion object {

    const val DEFAULT_FLAG = 0
  }

  override fun getViewModel(): BaseViewModel = viewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.FenbeniaBottomSheetDialogTheme)
  }

  override fun injectDependencies(component: AppComponent) {
    dependencies = component
    viewModelFactory = AppActivityViewModelFactory(OnboardingViewModelFactory(component).createViewModel())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = SheetAllNftsBinding.bind(view)

    // Open only closes the sheet and triggers no view-model action.
    binding.openTV.setOnClickListener {
      dismiss()
    }

    binding.showHiddenTV.setOnClickListener {
      viewModel.hiddenSelected()
    }

    binding.shareTV.setOnClickListener {
      viewModel.shareSelected()
    }

  }
}
