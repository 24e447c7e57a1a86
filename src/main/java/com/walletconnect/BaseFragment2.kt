/*
 * Base screen fragment that, in onCreate, hands the app's dependency component to the subclass
 * through setupData. Once the view exists, it watches the subclass view model's uiState to show or
 * remove one non-cancelable loader dialog, and sends each view-model event to tracker. Screens in
 * the same activity pass results through a shared MessageViewModel. setResult posts a key/value
 * pair to its results LiveData. observeResult keeps only the matching key, takes the event once
 * and calls back after the view has been measured. Popups in popupWindows are dismissed on every
 * pause.
 */
package com.walletconnect

import kotlin.Unit
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import fenbenia.digital.R
import fenbenia.digital.app.FenbeniaApp
import fenbenia.digital.app.activity.AppActivity

abstract class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {
    /**
     * Scoped to the activity's ViewModelStore, so every fragment of that activity reads and writes
     * the same results LiveData; it is built lazily on the first .value, which needs the fragment
     * to be attached.
     */
    protected val viewModelDelegate = createViewModelLazy(
        MessageViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Non-null only while a loader is showing; showProgress checks it so a second dialog is never
     * stacked on the first.
     */
    private var progressDialog: LoaderDialogFragment? = null
    private lateinit var parentActivity: androidx.fragment.app.FragmentActivity
    private val popupWindows = mutableListOf<PopupWindow>()
    private val navigationEnabled = true
    lateinit var tracker: AnalyticsTracker

    abstract fun getStateViewModel(): BaseViewModel

    open fun shouldShowNavigation() = navigationEnabled

    abstract fun setupData(appInjector: AppComponent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.parentActivity = requireActivity()
        // tracker is lateinit and is read by the events observer set up in onViewCreated, so it
        // must be assigned before any event arrives; setupData, run here, is the earliest hook the
        // subclass gets.
        this.setupData((parentActivity.application as FenbeniaApp).appComponent)
    }

    override fun onPause() {
        super.onPause()
        popupWindows.forEach(PopupWindow::dismiss)
    }

    override fun onResume() {
        super.onResume()
        // Subclasses override shouldShowNavigation to skip the navigation background reset on
        // resume.
        if (shouldShowNavigation()) {
            setupNavigation()
        }
    }

    fun hideKeyboard() {
        // A null currentFocus means no view holds the keyboard, so there is no window token to
        // hide it from.
        if (parentActivity.currentFocus != null) {
            val inputManager = parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(parentActivity.currentFocus!!.windowToken, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers are bound to viewLifecycleOwner, so they are removed with the view;
        // states other than Loading and Idle leave the dialog as it is.
        getStateViewModel().uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BaseViewModel.UiState.LoadingState -> showProgress(state.messageResId)
                BaseViewModel.UiState.IdleState -> dismissProgress()
                else -> {}
            }
        }

        getStateViewModel().events.observe(viewLifecycleOwner) { event ->
            tracker.track(event)
        }
    }

    open fun dismissProgress() {
        // Dismissing with state loss avoids an exception when state is already saved; clearing the
        // field lets the next showProgress create a fresh dialog.
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }

    fun <T : Any> observeResult(resultId: String, onResult: (T) -> Unit) {
        // The key is checked before the event is consumed, so results for other keys stay
        // unhandled for their own observers. Example: setResult(42, "amount") reaches
        // observeResult<Int>("amount") once; LiveData replays the last value to a new observer,
        // but that replay is skipped because it was already handled. The cast is unchecked, so a
        // wrong T fails only when onResult uses the value.
        viewModelDelegate.value.results.observe(viewLifecycleOwner) { resultEvent ->
            val content = resultEvent.content
            if (content == null || content.first != resultId) return@observe

            // Marks the event as handled so it is not delivered again
            resultEvent.getContentIfNotHandled() ?: return@observe

            runAfterLayout {
                @Suppress("UNCHECKED_CAST")
                onResult(content.second as T)
            }
        }
    }

    /** A result handed back as a Bundle, as an activity's result is; results of other kinds are left to the other observers. */
    fun observeResult(resultId: String, bundleListener: (String, Bundle) -> Unit) {
        viewModelDelegate.value.results.observe(viewLifecycleOwner) { resultEvent ->
            val content = resultEvent.content
            // Beyond the key, the value must be a Bundle; an event whose value is another type is
            // not consumed here.
            if (content == null || content.first != resultId || content.second !is Bundle) return@observe
            resultEvent.getContentIfNotHandled() ?: return@observe
            runAfterLayout { bundleListener(resultId, content.second as Bundle) }
        }
    }

    fun showLoading() {
        showProgress(R.string.loadingText)
    }

    fun setupNavigation() {
        val activity = requireActivity()
        // The activity must contain app_navigation_content, or the !! throws.
        activity.findViewById<FrameLayout>(R.id.app_navigation_content)!!.background =
            ContextCompat.getDrawable(activity, R.color.bg_background)
    }

    fun setResult(result: Any, key: String) {
        // Assigning value must happen on the main thread; it replaces any earlier result that has
        // not been consumed yet.
        viewModelDelegate.value.results.value = ResultEvent(Pair(key, result))
    }

    /** A screen's answer with no key (SwapApproveFragment's) goes to its own view model. */
    fun setResult(result: Any) = getStateViewModel().onResult(result)

    open fun showProgress(msg: Int) {
        // If a loader is already up, msg is ignored and the existing dialog keeps its first
        // message.
        progressDialog ?: run {
            progressDialog = LoaderDialogFragment().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putInt("message", msg)
                }
            }.also {
                it.show(parentFragmentManager, "progress")
            }
        }
    }

    // Runs the block once the view has been measured
    fun runAfterLayout(block: () -> Unit) {
        // A zero width or height means the view has not been laid out yet.
        fun View.hasValidSize() = measuredWidth > 0 && measuredHeight > 0

        if (requireView().hasValidSize()) {
            block()
        } else {
            requireView().viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed before block runs, because global layout fires
                    // repeatedly and block must run only once.
                    requireView().viewTreeObserver.removeOnGlobalLayoutListener(this)
                    block()
                }
            })
        }
    }
}
