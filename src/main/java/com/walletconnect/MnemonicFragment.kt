/*
 * Drives a twelve-word recovery phrase screen from a view model. setupData builds the factory, and
 * onViewCreated then binds the layout, sets the buttons for the current mode and observes the view
 * model's seedCheckResult, mnemonic, uiState2 and events2 streams. Button clicks send the field
 * texts, continue requests or copy requests to the view model. The streams coming back fill and
 * enable the fields, open the error dialog or show the copy toast. mnemonicEmpty, read once from
 * the arguments, decides both the button wiring and which fields stay editable.
 */
package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View

import androidx.fragment.app.viewModels

import android.widget.Toast
import androidx.lifecycle.ViewModelProvider

import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentRecoveryBinding

/**
 * Recovery phrase screen with two modes set by the MNEMONIC argument: without it the user types
 * twelve words to import a wallet; with it a phrase is shown with copy and continue actions, then
 * some of its words are asked back.
 */
class MnemonicFragment :
  BaseFragment(R.layout.fragment_recovery) {

  /**
   * Reading this before setupData assigns it throws UninitializedPropertyAccessException.
   */
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * The delegate creates the view model on first access and calls this factory lambda only then.
   * The instance is scoped to the fragment.
   */
  private val viewModel by viewModels<MnemonicViewModel> {
    viewModelFactory
  }

  override fun getStateViewModel(): MnemonicViewModel = viewModel

  // True when no mnemonic was passed in, i.e. the user enters the phrase of an existing wallet
  val mnemonicEmpty by lazy {
    // requireArguments throws if the fragment has no arguments bundle. A null value and an empty
    // string both count as empty.
    val mnemonic: String? = requireArguments().getString("MNEMONIC")
    mnemonic.isNullOrEmpty()
  }

  override fun setupData(holder: AppComponent) {
    holder.stateFactory().apply {
      // The tracker is set on the state factory before the view model factory is built from it.
      tracker = component.trackerProvider.get()
      // Must run before viewModel is first read, because the viewModels factory uses this
      // lateinit field.
      viewModelFactory = AssistedViewModelFactory({ createState() }, this@MnemonicFragment, this@MnemonicFragment.arguments)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The binding is not kept in a field. Each listener and observer below captures this local
    // instead.
    val de = FragmentRecoveryBinding.bind(view)
    if (mnemonicEmpty) {
      de.descriptionTV.text = getString(R.string.RestoreExistingWallet_This_is_12_word_phrase)
      de.descriptionTV.gravity =
        Gravity.START
      de.descriptionTV.setTextColor(
        requireContext().resolveThemeAttribute(
          R.attr.TextSecondary
        ).data
      )
      de.toolbar.setTitle(getString(R.string.ImportWallet_ScreenTitle))
      de.continueBtn.text = getString(R.string.ButtonTitle_Continue)
      de.continueBtn.setOnClickListener {
        // The twelve texts go in field order. A blank field is passed as an empty string.
        viewModel.checkSeed(de.mnemonicVG.seed1ET.text.toString(),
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
      // Focus goes to the first word field, so entry starts at word one.
      de.mnemonicVG.seed1ET.requestFocus()
    } else {
      de.copyBtn.setOnClickListener {
        viewModel.copyMnemonic()
      }
      // The shown phrase starts the quick check; in it the typed words are checked; once they
      // pass, the wallets are saved and PIN creation follows.
      de.continueBtn.setOnClickListener {
        // The value may still be null. In that case the first branch fails and isNullOrEmpty is
        // true, so a null state falls through to continueClick.
        val state = viewModel.uiState2.value
        when {
          // The quick check sends all twelve texts in wordFields order, including the fields the
          // user cannot edit.
          state?.isQuickCheck == true -> viewModel.checkSeed(*wordFields(de).map { it.text.toString() }.toTypedArray())
          // No correct indices chosen yet means the phrase has not been confirmed, so
          // continueClick runs through launchTracked.
          state?.correctIndices.isNullOrEmpty() -> viewModel.launchTracked { viewModel.continueClick() }
          else -> viewModel.goToPin()
        }
      }
    }
    de.clearTV.setOnClickListener {
      // Clearing happens only in entry mode. In display mode a click on clearTV does nothing.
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

    // Only the first element of the pair is used.
    viewModel.seedCheckResult.observe(viewLifecycleOwner) { result ->
      renderCheckResult(result.first)
    }

    viewModel.mnemonic.observe(viewLifecycleOwner) { mnemonic ->
        for ((index, item) in mnemonic.withIndex()) {
          // Each word goes to the field at its one-based position. With eight words, fields 9 to
          // 12 keep their text. An index above 12 matches no branch and is dropped.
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

    // renderUiState rewrites all twelve fields, so it replaces any text the mnemonic observer set
    // earlier.
    viewModel.uiState2.observe(viewLifecycleOwner) { uiState2: SeedUiState ->
      renderUiState(uiState2, de)
    }

    // Every emission shows the copy toast; the emitted value is not read.
    viewModel.events2.observe(viewLifecycleOwner) {
      handleCopyMnemonic()
    }
  }

  private fun renderCheckResult(succeed: Boolean) {
    // A valid phrase is shown checked (the view model's state); otherwise Retry calls
    // checkErrorEvent.
    if (!succeed) viewModel.showDialog(DialogParams(dialogId = 0, dialogTitleId = R.string.ErrorAlert_Title,
      dialogMessage = R.string.BackupPhraseAlert_message, positiveButton = R.string.Alert_Retry,
      negativeButton = R.string.Onboarding_BackupPhrase), object : ResultListener {
      // Any button status, whether Retry or the other button, calls checkErrorEvent. The result
      // bundle is ignored.
      override fun onStatus(status: Int) = viewModel.checkErrorEvent()
      override fun onResult(bundle: Bundle) = Unit
    })
  }

  /**
   * The position in this list is the word index used by correctIndices and whatToSelect. For
   * example, index 0 is word one. A new list is built on each call.
   */
  private fun wordFields(de: FragmentRecoveryBinding) = listOf(de.mnemonicVG.seed1ET, de.mnemonicVG.secondWord,
    de.mnemonicVG.ThirdWord, de.mnemonicVG.FourthWord, de.mnemonicVG.FifthWord, de.mnemonicVG.SixthWord,
    de.mnemonicVG.SeventhWord, de.mnemonicVG.EighthWord, de.mnemonicVG.NinethWord, de.mnemonicVG.TenthWord,
    de.mnemonicVG.EleventhWord, de.mnemonicVG.TwelthWord)

  // The entry mode's fields are all editable; of the shown phrase only the words to re-enter in
  // the quick check are.
  private fun renderUiState(state: SeedUiState, de: FragmentRecoveryBinding) {
    for ((index, field) in wordFields(de).withIndex()) {
      // getOrNull clears any field past the end of words. With three words, fields 4 to 12 get
      // null text.
      field.setText(state.words.getOrNull(index))
      // For example, during a quick check with correctIndices {2, 7}, only the third and eighth
      // fields are enabled. Outside the quick check, the shown phrase is read-only.
      field.isEnabled = mnemonicEmpty || (state.isQuickCheck && index in state.correctIndices)
    }
    // whatToSelect must lie between 0 and 11, or the list lookup throws IndexOutOfBoundsException.
    state.whatToSelect?.let { wordFields(de)[it].requestFocus() }
  }

  /** The toast is hidden after 1500 ms. */
  private fun handleCopyMnemonic() {
    val toast = Toast.makeText(requireContext(), getString(R.string.User_BackUpSeedTitle_SeedCopied), Toast.LENGTH_SHORT)
    toast.show()
    // The cancel is posted on the fragment's root view. requireView throws if the view is already
    // destroyed.
    requireView().postDelayed({ toast.cancel() }, 1500)
  }

  companion object {
    const val DEFAULT_MODE = 0
  }

}
