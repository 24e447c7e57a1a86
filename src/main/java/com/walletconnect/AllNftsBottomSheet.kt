package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import javax.inject.Inject
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetAllNftsBinding

class AllNftsBottomSheet : BaseBottomSheet(R.layout.sheet_all_nfts) {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory8
  /**
   * Scoped to the parent fragment so this sheet shares the DashboardViewModel instance with it.
   * requireParentFragment throws when the sheet has no parent fragment.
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
    applyTheme(R.style.FenbeniaBottomSheetDialogTheme)
  }

  override fun setupData(singletonComponent: SingletonComponent) {
    singletonComponent.onboardingViewModelFactory().inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = SheetAllNftsBinding.bind(view)

    // Open calls reset and triggers no view-model action.
    binding.openTV.setOnClickListener {
      reset()
    }

    binding.showHiddenTV.setOnClickListener {
      viewModel.hiddenSelected()
    }

    binding.shareTV.setOnClickListener {
      viewModel.shareSelected()
    }

  }
}
