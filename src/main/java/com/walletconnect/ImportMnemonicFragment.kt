/*
 * Runs a twelve-field mnemonic entry screen: each field writes its lowercased, trimmed word into
 * the view model's wordsByIndex at its own position. Pasting twelve space-separated words into any
 * one field fills all twelve slots at once and publishes the phrase, and the mnemonicWords
 * observer spreads it back over the fields. Views are looked up by id, and missingRequiredView
 * throws if one is absent. The indices stream marks the fields to flag and shows the error text
 * and button while it is non-empty.
 */
package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import fenbenia.digital.R
import fenbenia.digital.resources.FenbeniaToolbar

class ImportMnemonicFragment : BaseFragment(
    R.layout.fragment_import_mnemonic
) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: ImportMnemonicViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ImportMnemonicViewModelFactory

    override fun getStateViewModel(): ImportMnemonicViewModel = viewModel

    override fun setupData(component: AppComponent) {
        (component as AppComponent).importMnemonicComponent()
            .run {
                // The tracker and the view-model factory both come from the import component, and
                // viewModel must not be read before this runs.
                tracker = appComponent.trackerProvider.get()
                viewModelFactory = createViewModelFactory()
            }
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup searches the view tree by id, and a missing view ends in a
        // NullPointerException that names the resource.
        val errorBtn: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.errorBtn)
            ?: missingRequiredView(view, R.id.errorBtn)
        val errorTV: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.errorTV)
            ?: missingRequiredView(view, R.id.errorTV)
        val mnemonicVG: View = ViewBindings.findChildViewById<View>(view, R.id.mnemonicVG)
            ?: missingRequiredView(view, R.id.mnemonicVG)
        val mnemonicBinding: MnemonicBinding = MnemonicBinding.bind(mnemonicVG)

        val submitBtn: Button = ViewBindings.findChildViewById<Button>(view, R.id.submitBtn)
            ?: missingRequiredView(view, R.id.submitBtn)
        val toolbar: FenbeniaToolbar = ViewBindings.findChildViewById<FenbeniaToolbar>(view, R.id.toolbar)
            ?: missingRequiredView(view, R.id.toolbar)
        val binding = FragmentImportMnemonicBinding(
            view as LinearLayoutCompat, errorBtn, errorTV, mnemonicBinding, submitBtn, toolbar
        )

        // List position is the word's position, so seed1Text is index 0 and seed12Text is index
        // 11.
        val seedEditTexts: ArrayList<EditText> = arrayListOf(
            mnemonicBinding.seed1Text, mnemonicBinding.seed2Text, mnemonicBinding.seed3Text,
            mnemonicBinding.seed4Text, mnemonicBinding.seed5Text, mnemonicBinding.seed6Text,
            mnemonicBinding.seed7Text, mnemonicBinding.seed8Text, mnemonicBinding.seed9Text,
            mnemonicBinding.seed10Text, mnemonicBinding.seed11Text, mnemonicBinding.seed12Text
        )
        seedEditTexts.forEachIndexed { index: Int, editText: EditText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // No use
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Обработка ввода всей мнемоники в один EditText
                    val input: String = s.toString()
                    // The split is on single spaces, so "a  b" gives three parts with an empty
                    // middle; twelve words with one doubled space give 13 parts and fall to the
                    // single-word branch.
                    val wordList = input.trim().split(" ")
                    val wordsArray = viewModel.wordsByIndex
                    if (wordList.size == 12) {
                        // Процесс ворд листа в кейворды
                        for (idx in 0 until 12) {
                            wordsArray[idx] = wordList[idx].lowercase().trim()
                        }
                        // The trimmed phrase keeps its original case; only the slots in
                        // wordsByIndex are lowercased.
                        viewModel.mutableMnemonicWords.value = input.trim()
                    } else {
                        // Обработка ввода конкретного ворда
                        wordsArray[index] = input.lowercase().trim()
                    }
                }
                override fun afterTextChanged(s: Editable?) {
                    // No use
                }
            })
        }
        submitBtn.setOnClickListener {
            viewModel.onSubmitClick()
        }
        errorBtn.setOnClickListener {
            viewModel.onErrorBtnClick()
        }

        viewModel.mnemonicWords.observe(viewLifecycleOwner) { mnemonicWords ->
            if (mnemonicWords.isNullOrEmpty()) return@observe
            // Word i goes to field i, and each setText fires that field's watcher, which now sees
            // one word and stores it at its own index, replacing the pasted phrase with its first
            // word.
            mnemonicWords.split(" ").forEachIndexed { idx, word -> seedEditTexts[idx].setText(word) }
        }
        viewModel.indices.observe(viewLifecycleOwner) { indices ->
            binding.errorTV.isVisible = indices.isNotEmpty()
            binding.errorBtn.isVisible = indices.isNotEmpty()
            // Fields whose positions appear in indices are set activated, and all others are
            // cleared.
            seedEditTexts.forEachIndexed { idx, seedEditText ->
                seedEditText.isActivated = idx in indices
            }
        }
    }
}

/**
 * Returning Nothing lets callers put this on the right of ?: and still get a non-null view type.
 */
internal fun missingRequiredView(view: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
