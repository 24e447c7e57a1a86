package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View

import androidx.fragment.app.viewModels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import fenbenia.digital.R

/**
 * Recovery phrase screen with two modes set by the MNEMONIC argument: without it the user types
 * twelve words to import a wallet; with it a phrase is shown with copy and continue actions.
 */
class MnemonicFragment :
  BaseFragment(R.layout.fragment_recovery) {

  lateinit var viewModelFactory: ViewModelFactory3

  override val stateViewModel by viewModels<MnemonicViewModel> {
    viewModelFactory
  }

  // True when no mnemonic was passed in, i.e. the user enters the phrase of an existing wallet
  val mnemonicEmpty by lazy {
    // Read once on first use; requireArguments throws if the fragment was created without an
    // arguments bundle.
    val mnemonic: String? = requireArguments().getString("MNEMONIC")
    mnemonic.isNullOrEmpty()
  }

  override fun setupData(holder: AppComponent) {
    (holder as FragmentComponentOwner).fragmentComponent().apply {
      tracker = component.trackerProvider.get()
      // Must run before stateViewModel is first read, because the viewModels factory uses this
      // lateinit field.
      viewModelFactory = createState()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val de = BindingHolder.bind(view)
    if (mnemonicEmpty) {
      de.descriptionTV.text = getString(R.string.RestoreExistingWallet_This_is_12_word_phrase)
      de.descriptionTV.gravity =
        Gravity.START
      de.descriptionTV.setTextColor(
        resolveThemeAttribute(
          requireContext(),
          R.attr.TextSecondary
        ).data
      )
      de.toolbar.setTitle(getString(R.string.ImportWallet_ScreenTitle))
      de.continueBtn.text = getString(R.string.ButtonTitle_Continue)
      de.continueBtn.setOnClickListener {
        // Words are passed in field order, first to twelfth; the outcome arrives through
        // seedCheckResult.
        stateViewModel.checkSeed(de.mnemonicVG.seed1ET.text.toString(),
          de.mnemonicVG.secondWord.text.toString(),
          de.mnemonicVG.ThirdWord.text.toString(),
          de.mnemonicVG.FourthWord.text.toString(),
          de.mnemonicVG.FifthWord.text.toString(),
          de.mnemonicVG.SixthWord.text.toString(),
          de.mnemonicVG.SeventhWord.text.toString(),
          de.mnemonicVG.EighthWord.text.toString(),
          de.mnemonicVG.NinethWord.text.toString(),
          de.mnemonicVG.TenthWord.text.toString(),
          de.mnemonicVG.EleventhWord.text.toString(),
          de.mnemonicVG.TwelthWord.text.toString())
      }
      de.descriptionTV.visibility = View.VISIBLE
      de.continueBtn.visibility = View.VISIBLE
      de.copyBtn.hide()
      de.noteTV.hide()
      FocusUtils.requestFocusWithKeyboard(de.mnemonicVG.seed1ET)
    } else {
      de.copyBtn.setOnClickListener {
        stateViewModel.copyMnemonic()
      }
      de.continueBtn.setOnClickListener {
        stateViewModel.handleIntent2(Intent3.GoToPinAction)
      }
    }
    // Only the entry mode is cleared; in display mode a tap does nothing, so a shown phrase is
    // never wiped.
    de.clearTV.setOnClickListener {
      if (mnemonicEmpty) {
        de.mnemonicVG.seed1ET.text = null
        de.mnemonicVG.seed1ET.show()
        de.mnemonicVG.secondWord.text = null
        de.mnemonicVG.secondWord.show()
        de.mnemonicVG.ThirdWord.text = null
        de.mnemonicVG.ThirdWord.show()
        de.mnemonicVG.FourthWord.text = null
        de.mnemonicVG.FourthWord.show()
        de.mnemonicVG.FifthWord.text = null
        de.mnemonicVG.FifthWord.show()
        de.mnemonicVG.SixthWord.text = null
        de.mnemonicVG.SixthWord.show()
        de.mnemonicVG.SeventhWord.text = null
        de.mnemonicVG.SeventhWord.show()
        de.mnemonicVG.EighthWord.text = null
        de.mnemonicVG.EighthWord.show()
        de.mnemonicVG.NinethWord.text = null
        de.mnemonicVG.NinethWord.show()
        de.mnemonicVG.TenthWord.text = null
        de.mnemonicVG.TenthWord.show()
        de.mnemonicVG.EleventhWord.text = null
        de.mnemonicVG.EleventhWord.show()
        de.mnemonicVG.TwelthWord.text = null
        de.mnemonicVG.TwelthWord.show()
      }
    }

    // Observers are tied to the view lifecycle, so they stop with the view and are added again
    // when it is recreated.
    stateViewModel.seedCheckResult.observe(viewLifecycleOwner) {isTrue ->
      renderCheckResult(isTrue)
    }

    // Fills fields by position: items past the twelfth are dropped, and with fewer items the
    // remaining fields keep their text.
    stateViewModel.mnemonic.observe(viewLifecycleOwner) { mnemonic ->
        for ((index, item) in mnemonic.withIndex()) {
          when (index + 1) {
            1 -> de.mnemonicVG.seed1ET.text =
              Editable.Factory.getInstance().newEditable(item.toString())
            2 -> de.mnemonicVG.secondWord.text =
              Editable.Factory.getInstance().newEditable(item.toString())
            3 -> de.mnemonicVG.ThirdWord.text =
              Editable.Factory.getInstance().newEditable(item.toString())
            4 -> de.mnemonicVG.FourthWord.text =
              Editable.Factory.getInstance().newEditable(item.toString())
            5 -> de.mnemonicVG.FifthWord.text =
              Editable.Factory.getInstance().newEditable(item.toString())
            6 -> de.mnemonicVG.SixthWord.text =
              Editable.Factory.getInstance().newEditable(item.toString())
            7 -> de.mnemonicVG.SeventhWord.text =
              Editable.Factory.getInstance().newEditable(item.toString())
            8 -> de.mnemonicVG.EighthWord.text =
              Editable.Factory.getInstance().newEditable(item.toString())
            9 -> de.mnemonicVG.NinethWord.text =
              Editable.Factory.getInstance().newEditable(item.toString())
            10 -> de.mnemonicVG.TenthWord.text =
              Editable.Factory.getInstance().newEditable(item.toString())
            11 -> de.mnemonicVG.EleventhWord.text =
              Editable.Factory.getInstance().newEditable(item.toString())
            12 -> de.mnemonicVG.TwelthWord.text =
              Editable.Factory.getInstance().newEditable(item.toString())
          }
        }

      }

    stateViewModel.uiState2.observe(viewLifecycleOwner) { uiState2: State5 ->
      renderUiState(uiState2, de)
    }

    stateViewModel.events2.observe(viewLifecycleOwner) { event2: Event2 ->
      renderUiEvent(event2, de)
    }
  }

  private fun renderCheckResult(succeed: Boolean) {
    // A valid phrase goes to the PIN step; otherwise Retry calls checkErrorEvent.
    if(succeed)  stateViewModel.handleIntent2(Intent3.GoToPinAction)
   else {
    alert(actionTitle = getString(R.string.ErrorAlert_Title),
      actionSubTitle = getString(R.string.BackupPhraseAlert_message), actionText1 = getString(R.string.Alert_Retry),
    {stateViewModel.checkErrorEvent()}, actionText2= getString(R.string.Onboarding_BackupPhrase))
  }}

  private fun renderUiEvent(event2: Event2, de: BindingHolder) {
    // NEXT needs no handling on this screen.
    when (event2.event) {
      is Event.COPIED -> handleCopyMnemonic(de)
      is Event.NEXT -> {}
    }
  }

  private fun renderUiState(state: State5, de: BindingHolder) {
    de.continueBtn.isEnabled = state.enabled
  }

  /**
   * The toast is hidden after 1500 ms; the wait runs in JsonTemplate's scope and the cancel is
   * posted to the main thread.
   */
  private fun handleCopyMnemonic(de: BindingHolder) {
    val toast = Toast2.simple(requireContext(), getString(R.string.User_BackUpSeedTitle_SeedCopied))
    tracker.trackEvent(AnalyticsEvent.BackUpSeedVerifyPageSeedPasteAction)
    toast.show()
    JsonTemplate.launch {
      delay(1500)
      GlobalScope.launch(Dispatchers.Main) {
        toast.cancel()
      }
    }
  }

  companion object {
    const val DEFAULT_MODE = 0
  }

}
