/*
 * Shows a bottom sheet that lists collections from the parent fragment's dashboard view model,
 * with buttons to create a collection and to show all collections. injectDependencies must run
 * before the view model is first read, because the lateinit factory is only used when the
 * viewModels delegate first creates it. Search results are observed for the life of the view and
 * passed, with the binding, to a handler that updates the sheet.
 */
package com.walletconnect

import kotlin.Unit
import androidx.fragment.app.DialogFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.FunctionAdapter
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetCollectionSelectionBinding

internal class CollectionSelectionSheet : BaseBottomSheet(R.layout.sheet_collection_selection) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the parent fragment, so this sheet and that fragment share one view model
     * instance.
     */
    @get:JvmName("dashboardViewModel")
    private val viewModel: DashboardViewModel by viewModels({ requireParentFragment() }) { viewModelFactory }
    /**
     * Lazy, so the adapter is created only when onViewCreated first attaches it to the list.
     */
    private val adapter by lazy { CollectionAdapter(false, CollectionSelectionListener(this)) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FenbeniaBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SheetCollectionSelectionBinding.bind(view)
        with(binding) {
            collectionsRV.adapter = adapter
            createCollectionBtn.setOnClickListener(ClickListenerGroup(6, this@CollectionSelectionSheet))
            allCollections.setOnClickListener(ViewClickListenerGroup(7, this@CollectionSelectionSheet))
            // Using viewLifecycleOwner stops updates when the sheet's view is destroyed, so the
            // handler never touches a dead binding.
            getViewModel().searchResults.observe(
                viewLifecycleOwner,
                LiveDataObserverWrapper(SearchResultsObserver(this@CollectionSelectionSheet, binding)),
            )
        }
    }

    override fun injectDependencies(holder: AppComponent) {
        dependencies = holder
        // Until this runs, reading viewModelFactory throws, so the view model must not be accessed
        // earlier.
        viewModelFactory = AppActivityViewModelFactory(OnboardingViewModelFactory(holder).createViewModel())
    }

    override fun getViewModel(): DashboardViewModel {
        return viewModel
    }

    private class LiveDataObserverWrapper(
        private val function: Function1<Any?, Unit>,
    ) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): kotlin.Function<*> = function

        override fun onChanged(any: Any?) {
            function(any)
        }

        override fun equals(other: Any?): Boolean {
            // Equality follows the wrapped function, so two wrappers around the same function
            // count as the same observer.
            return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

        override fun hashCode(): Int = function.hashCode()
    }
}
