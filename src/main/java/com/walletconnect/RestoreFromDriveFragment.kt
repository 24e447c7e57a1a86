/*
 * Collects a password and restores a wallet through its view model. On each keystroke the watcher
 * copies the text into viewModel.password and enables the restore button only for non-empty text.
 * Pressing the button runs restoreDriveWallet. The view model's error messages are passed to
 * ShowToastOnResult.
 */
package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.internal.ViewUtils
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentRestoreFromDriveBinding

class RestoreFromDriveFragment :
    BaseFragment(R.layout.fragment_restore_from_drive) {

    lateinit var viewModelFactory: AssistedViewModelFactory

    private val viewModel: RestoreFromDriveViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentRestoreFromDriveBinding.bind(view)

        binding.restoreBtn.setOnClickListener {
            // The block waits until the fragment is at least resumed and is cancelled when the
            // lifecycle is destroyed.
            lifecycleScope.launchWhenResumed {
                viewModel.restoreDriveWallet()
            }
        }
        ViewUtils.requestFocusAndShowKeyboard(binding.passwordET)

        // The watcher keeps the fragment so it can write each change into the view model.
        binding.passwordET.addTextChangedListener(RestorePasswordTextWatcher(binding, this))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.errorMessage.observe(viewLifecycleOwner, ShowToastOnResult(this)::invoke)
    }

    override fun getStateViewModel(): BaseViewModel = viewModel

    override fun setupData(component: AppComponent) {
        tracker = component.trackerProvider.get()
        // The factory must exist before viewModel is first read. It builds onboarding state from
        // the component and is given this fragment and its arguments.
        viewModelFactory = AssistedViewModelFactory({ OnboardingStateFactory(component).createState() }, this@RestoreFromDriveFragment, this@RestoreFromDriveFragment.arguments)
    }

    class RestorePasswordTextWatcher(
        private val binding: FragmentRestoreFromDriveBinding,
        private val fragment: RestoreFromDriveFragment
    ) : TextWatcher {

        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            binding.restoreBtn.isEnabled = !p0.isNullOrEmpty()
            // Updated on every change, so the view model holds the field's current text when
            // restore is pressed.
            fragment.viewModel.password = p0.toString()
        }
    }
}
