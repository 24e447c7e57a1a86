/*
 * Runs a two-field password form that keeps the first field's text in the view model, hides the
 * error hint whenever either field changes and hands the whole binding to the view model when the
 * button is pressed. The "SCREEN_ENUM" argument picks the setup: a save label, a Google sign-in
 * asking for email and Drive app-folder access, or both. Any event on the view model's navigation
 * stream closes the screen through a back press. setupData must run before the view model is first
 * read, because its factory is a lateinit field.
 */
package com.walletconnect

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.android.material.internal.ViewUtils
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentBackupBinding

class BackupFragment : BaseFragment(
    R.layout.fragment_backup
), Resettable2 {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The viewModels delegate is lazy and only reads viewModelFactory on first access, so reading
     * viewModel before setupData has run throws UninitializedPropertyAccessException.
     */
    private val viewModel: BackupViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: AssistedViewModelFactory

    /**
     * This is registered as a property initializer, so it exists before the fragment starts, as
     * the Activity Result API requires. A signed-in account goes to SignInAccountHandler; a result
     * without data is ignored.
     */
    private val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let { GoogleSignIn.getSignedInAccountFromIntent(it).addOnSuccessListener(SignInAccountHandler(this)) }
        }

    override fun setupData(component: AppComponent) {
        tracker = component.trackerProvider.get()
        // State creation is passed as a lambda, so the onboarding state is built only when the
        // factory calls it, not here.
        viewModelFactory = AssistedViewModelFactory({ OnboardingStateFactory(component).createState() }, this@BackupFragment, this@BackupFragment.arguments)
    }

    override fun getStateViewModel(): BackupViewModel = viewModel

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pinFormComponent = FragmentBackupBinding.bind(view)
        val errorHint: TextView = pinFormComponent.errorHint
        val passFirstET: EditText = pinFormComponent.passFirstET
        val passSecondET: EditText = pinFormComponent.passSecondET
        val pinBtn: Button = pinFormComponent.pinBtn

        // The layout's root must be a LinearLayoutCompat, or this cast throws ClassCastException.
        view as LinearLayoutCompat

        ViewUtils.requestFocusAndShowKeyboard(passFirstET)
        passFirstET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No use
            }

            // The first field's text is stored twice, as a plain property and as a stream value,
            // so the view model can both read it directly and be observed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val backupViewModel = viewModel
                val input = s.toString()
                backupViewModel.inputText = input
                backupViewModel.inputState.value = input
                ThemeUtils.hide(errorHint)
            }

            override fun afterTextChanged(s: Editable?) {
                // No use
            }
        })
        passSecondET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No use
            }

            // The second field's text is not copied anywhere; the view model can read it from the
            // binding passed on click.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ThemeUtils.hide(errorHint)
            }

            override fun afterTextChanged(s: Editable?) {
                // No use
            }
        })
        pinBtn.setOnClickListener(View.OnClickListener {
            // The view model gets the binding itself, so it reads the two fields and the error
            // hint directly.
            viewModel.onPinButtonClick(pinFormComponent)
        })
        // requireArguments throws if the fragment has no arguments; a missing key or any value
        // other than the three below leaves the default label and starts no sign-in.
        when (requireArguments().getString("SCREEN_ENUM", "")) {
            "FROM_SETTING" -> {
                pinBtn.text = getString(R.string.ButtonTitle_Save)
                launchGoogleSignIn()
            }

            "FROM_AUTH" -> launchGoogleSignIn()

            "CHANGE_PASSWORD" -> {
                pinBtn.text = getString(R.string.ButtonTitle_Save)
            }
        }

        // The emitted value is ignored; any event pops this screen.
        viewModel.navigation.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Clearing the screen is handled by the view model's back-press logic.
     */
    override fun reset() {
        viewModel.onBackPressed()
    }

    fun launchGoogleSignIn() {
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(Scopes.DRIVE_APPFOLDER))
            .build()
        // Signing out first clears any account held by this client before the sign-in intent is
        // taken.
        val gsc: GoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        gsc.signOut()
        val signInIntent: Intent = gsc.signInIntent
        // The result comes back to signInLauncher, which was registered when the fragment was
        // created.
        signInLauncher.launch(signInIntent)
    }
}
