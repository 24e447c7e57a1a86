/*
 * Lets the user enter a contact's name and address and save it. Each keystroke copies the field
 * text into the view model and reruns its validator, and the save button starts the save.
 * Arguments prefill the fields, and a non-empty TITLE argument switches the toolbar to the edit
 * title. Once the view model emits the saved contact, it is returned to the caller as
 * CONTACT_RESULT and the screen closes.
 */
package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import android.view.inputmethod.InputMethodManager
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentNewContactBinding as NewContactBinding

class NewContactFragment : BaseFragment(R.layout.fragment_new_contact) {

    companion object{
        const val DEFAULT_MODE = 0
    }
    lateinit var viewModelFactory : ViewModelFactory
    /**
     * Built lazily on first access, when the factory lambda reads viewModelFactory; setupData must
     * have set it by then or the lateinit read throws.
     */
    private val viewModel: ContactEditViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel(): ContactEditViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = NewContactBinding.bind(view)
        binding.run {
            nameET.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The name also feeds the filter, which the observer below mirrors into
                    // nameTV.
                    viewModel.title = s.toString()
                    viewModel.mutableFilter.value = viewModel.title
                    viewModel.launchValidator()
                }
            })

            addressET.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.address = s.toString()
                    viewModel.launchValidator()
                }
            })

            toolbar.setOnRightTextClickListener {
                viewModel.onBackPressed()
            }

            saveBtn.setOnClickListener {
                viewModel.launchSaveContact()
            }

            nameET.showKeyboard()

            // An existing title means an existing contact is being edited
            if (requireArguments().getString("TITLE", "").isNotEmpty()) {
                toolbar.setTitle(getString(R.string.EditContact_Title))
            }

            // The text listeners are already attached, so these setText calls push the prefilled
            // address and title into the view model and run the validator.
            binding.addressET.setText(requireArguments().getString("ADDRESS", ""))
            binding.nameET.setText(requireArguments().getString("TITLE", ""))

            viewModel.contact.observe(viewLifecycleOwner) {
                refreshSearchData(it)
            }

            viewModel.alert.observe(viewLifecycleOwner) { error ->
                nameET.setError(error.second)
            }

            viewModel.filter.observe(viewLifecycleOwner) { filter ->
                nameTV.text = filter
            }

            // Sent when the save stops at an invalid address: no loader stays up.
            viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                dismissProgress()
            }
        }

    }

    override fun setupData(context: AppComponent) {
        // One provider yields both the tracker and the factory that the lazy viewModel needs.
        val appComponent = (context as AppComponent).viewModelProvider()
        tracker = appComponent.component.trackerProvider.get()
        viewModelFactory = appComponent.create()
    }

    /** The saved contact goes back to the screen that opened this one, which then shows it. */
    private fun refreshSearchData(contact: ContactModel) {
        // The result is set before navigating back, so it is in place when the caller resumes.
        setResult(contact, "CONTACT_RESULT")
        viewModel.onBackPressed()
    }
}

private fun View.showKeyboard() {
    // Focus comes first so the input method has this view to attach to.
    requestFocus()
    (context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
}
