/*
 * Lets the user pick a Drive backup. It signs in to Google with the Drive app-data scope, observes
 * the view model's events3 and items streams for the view's lifetime, and hands a chosen file and
 * its account to a tracked coroutine on the view model. setupData must run before the view model
 * is read, because it builds the factory the view model is created from. The sign-in result comes
 * back through signInLauncher.
 */
package com.walletconnect

import androidx.activity.result.contract.ActivityResultContracts
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.google.android.gms.auth.api.signin.GoogleSignIn
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.model.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import fenbenia.digital.R
import fenbenia.digital.data.dto.backups.DriveAccountDto
import fenbenia.digital.resources.FenbeniaToolbar

/**
 * Lists Drive backups for the user to pick one. onViewCreated wires the views, and a sign-in prompt starts
 * when the list is empty. Clearing binding in onDestroyView leaves the progress overrides touching only super.
 */
class AvailableBackupsFragment : BaseFragment(R.layout.fragment_available_backups) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in setupData, then wrapped by AppActivityViewModelFactory when viewModel is first
     * accessed.
     */
    lateinit var viewModelFactory: ViewModelFactory3

    /**
     * Holds the views only while the view exists: it is set in onViewCreated and nulled in
     * onDestroyView.
     */
    private var binding: PmSupplierFactory? = null

    private val viewModel: BackupViewModel2 by viewModels { AppActivityViewModelFactory(viewModelFactory) }

    /**
     * The adapter belongs to the fragment rather than the view, so its list survives view
     * recreation. A picked file and account start BackupSelectedCoroutine on the view model
     * through launchTracked.
     */
    private val adapter = AvailableBackupsAdapter { account: DriveAccountDto, file: File ->
        val backupViewModel = getStateViewModel()
        backupViewModel.launchTracked(null, BackupSelectedCoroutine(file, backupViewModel, account)::invokeSuspend)
    }

    /**
     * This is a field initializer because registerForActivityResult must be called before the
     * fragment is created. The result is delivered to Callback2.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), Callback2(5, this))

    override fun getStateViewModel() = viewModel

    override fun setupData(parent: AppComponent) {
        tracker = parent.trackerProvider.get()
        viewModelFactory = OnboardingStateFactory(parent).createState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // id of the view being looked up, reported when it is missing
        var id = R.id.amountsHintTV
        val amountsHintTV = ViewBindings.findChildViewById<View>(view, R.id.amountsHintTV) as TextView?
        if (amountsHintTV != null) {
            id = R.id.backupsRV
            val backupsRV = ViewBindings.findChildViewById<View>(view, R.id.backupsRV) as RecyclerView?
            if (backupsRV != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as FenbeniaToolbar?
                if (toolbar != null) {
                    // The root view must be a LinearLayoutCompat, or this cast throws
                    // ClassCastException.
                    val binding = PmSupplierFactory(view as LinearLayoutCompat, amountsHintTV, backupsRV, toolbar)
                    this.binding = binding

                    backupsRV.adapter = adapter

                    viewModel.events3.observe(
                        viewLifecycleOwner,
                        LambdaObserver(RefreshAction(this))
                    )

                    viewModel.items.observe(
                        viewLifecycleOwner,
                        LambdaObserver(ItemsChangedAction(this))
                    )

                    // Because the adapter outlives the view, coming back to an already filled list
                    // does not prompt sign-in again.
                    if (adapter.currentList.isEmpty()) {
                        requestDriveSignIn()
                    }
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun requestDriveSignIn() {
        // Default sign-in options extended with the Drive app-data scope
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
            .build()
        val signInClient = GoogleSignIn.getClient(requireContext(), signInOptions)
        // Signing out first drops the cached account, so the intent shows the account picker
        // instead of reusing the last choice.
        signInClient.signOut()
        signInLauncher.launch(signInClient.signInIntent)
    }

    /**
     * Hides the toolbar, list and hint while progress shows, and dismissProgress shows them again.
     */
    override fun showProgress(delay: Int) {
        binding?.run {
            (toolbar as FenbeniaToolbar).hide()
            (backupsRV as RecyclerView).hide()
            (amountsHintTV as TextView).hide()
        }
        super.showProgress(delay)
    }

    override fun dismissProgress() {
        binding?.run {
            (toolbar as FenbeniaToolbar).show()
            (backupsRV as RecyclerView).show()
            (amountsHintTV as TextView).show()
        }
        super.dismissProgress()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment, which outlives its view, keeps no references to
        // destroyed views.
        binding = null
        super.onDestroyView()
    }
}
