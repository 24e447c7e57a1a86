package com.walletconnect

import kotlin.Unit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.github.terrakok.cicerone.androidx.FragmentScreen
import fenbenia.digital.R

abstract class BaseViewModel(val router: Router) : CloseableCache() {

    sealed class UiState {
        object IdleState : UiState()
        class LoadingState(val messageResId: Int) : UiState()
    }

    val uiState = SingleLiveEvent<UiState>()
    val events = SingleLiveEvent<AnalyticsEvent4>()
    
    private val jobs = HashMap<String, Job>()

    companion object {
        private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
        
        suspend fun <T> withMainContext(block: suspend () -> T) = withContext(Dispatchers.Main) { block() }
        
        suspend fun <T> withIoContext(block: suspend () -> T) = withContext(Dispatchers.IO) { block() }
        
        // Passes a null key, so every call starts a new, untracked job.
        fun launchJob(vm: BaseViewModel, block: suspend () -> Unit) = vm.launchTracked(null, block)
        
        fun showLoading(vm: BaseViewModel) = vm.showLoading()
    }

    open fun onBackPressed() {
        router.back()
    }

    /** A screen's answer handed to its view model (BaseFragment.setResult); by default the screen closes. */
    open fun onResult(result: Any) = onBackPressed()

    /** Posted, so that the coroutines that run on the IO dispatcher may call it. */
    fun resetState() {
        uiState.postValue(UiState.IdleState)
    }

    fun showLoading() {
        uiState.postValue(UiState.LoadingState(R.string.loadingText))
    }

    fun hideLoading() = resetState()

    /** How the activity lays out this view model's screen; the activity observes it. */
    val screenStyle = androidx.lifecycle.MutableLiveData<ScreenStyle>()

    fun setScreenStyle(style: ScreenStyle) {
        screenStyle.value = style
    }

    fun sendEvent(event: AnalyticsEvent4) {
        events.postValue(event)
    }

    fun showCopiedDialog() {
        router.showFragment(object : FragmentScreen {
            override val screenKey = "CopiedDialog"
            override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = CopiedDialogFragment()
        })
    }

    fun showDialog(args: DialogParams, listener: ResultListener?) {
        val factory = object : FragmentScreen {
            override val screenKey = "FenbeniaDialog"
            override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = 
                InfoDialogFragment().apply {
                    arguments = android.os.Bundle().apply { putParcelable("dialog_args", args) }
                    binding = listener
                }
        }
        router.showFragment(factory)
    }

    /** As launchTracked, but a failure is logged instead of ending the app. */
    fun launchSafe(key: String?, block: suspend () -> Unit): Job = launchTracked(key) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError(e.stackTraceToString())
        }
    }

    /**
     * With a non-null key, an active job under that key is returned instead of starting a
     * duplicate; a finished one is replaced. A null key is never stored, so it never deduplicates.
     */
    fun <T> launchTracked(key: String? = null, block: suspend () -> T): Job {
        val existingJob = key?.let { jobs[it] }
        if (existingJob?.isActive == true) return existingJob

        // Reuses the scope cached under JOB_KEY, or stores a new supervisor scope on the main thread
        val cachedScope = keyedValues?.let { synchronized(it) { it[JOB_KEY] } } as CoroutineScope?
        val scope = cachedScope ?: getOrPut(
            CoroutineScopeHolder(SupervisorJob() + Dispatchers.Main.immediate),
            JOB_KEY
        ) as CoroutineScope
        // The key is recorded only after launch, so a later call with the same key finds this job
        // while it is active.
        return scope.launch { block() }.apply {
            key?.let { jobs[it] = this }
        }
    }
}

/** The IO context's block, called on a view model (EditNftsCoroutine, OnDoneClickContinuation). */
suspend fun <T> BaseViewModel.withIoContext(block: suspend () -> T) = BaseViewModel.withIoContext(block)
