/*
 * This screen deletes the user's account. The delete button is enabled only while the text field
 * holds exactly "Delete Account", and a click asks the view model to delete. When userState turns
 * false, a toast is shown and navigation restarts at the auth flow's default screen. setupData
 * injects the dependencies, so it has to run before the view model or authScreens is first used.
 */
package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.fragment.app.createViewModelLazy
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentDeleteAccountBinding

class DeleteAccountFragment : BaseFragment(R.layout.fragment_delete_account) {

    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory
    private lateinit var authScreens: AuthScreens

    /**
     * The factory producer reads viewModelFactory lazily. Touching viewModel before setupData has
     * assigned that field throws.
     */
    private val viewModel by createViewModelLazy(
        DeleteAccountViewModel::class,
        { viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    override fun getStateViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDeleteAccountBinding.bind(view)

        binding.deleteET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The comparison is exact and case-sensitive. Extra spaces or different casing
                // keep the button disabled.
                binding.deleteBtn.isEnabled = s.toString() == "Delete Account"
            }
        })

        binding.deleteBtn.setOnClickListener {
            viewModel.deleteAccount()
        }

        // The session is gone once the account is removed: the app starts over from its first screen.
        viewModel.userState.observe(viewLifecycleOwner) { loggedIn ->
            if (!loggedIn) {
                Toast.makeText(requireContext(), R.string.DeleteAccount_Deleted_Text, Toast.LENGTH_LONG).show()
                // newRootScreen replaces the navigation stack, so Back cannot return to this
                // screen.
                viewModel.router.newRootScreen(authScreens.defaultScreen())
            }
        }

    }

    /**
     * Pulls the tracker, the auth screens and the view model factory from the settings component.
     */
    override fun setupData(context: AppComponent) {
        val activityComponent = context.settingsComponent()
        tracker = activityComponent.appComponent.trackerProvider.get()
        authScreens = activityComponent.appComponent.authScreensProvider.get()
        viewModelFactory = activityComponent.viewModelFactory()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
