package com.walletconnect

import kotlin.Unit
import androidx.fragment.app.DialogFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import fenbenia.digital.R

internal class CollectionSelectionSheet : BaseBottomSheet(R.layout.sheet_collection_selection) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModelFactory: ViewModelFactory8
    /**
     * The factory is read lazily, so injectDependencies must set viewModelFactory before viewModel
     * is first used.
     */
    private val viewModel: DashboardViewModel by viewModels({ requireParentFragment() }) { viewModelFactory }
    /**
     * Lazy, so one adapter instance is reused each time the view is created for this sheet.
     */
    private val adapter by lazy { CollectionAdapter(false, CollectionSelectionListener(this)) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FenbeniaBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ItemViews.bind(view)
        with(binding) {
            collectionsRV.adapter = adapter
            createCollectionBtn.setOnClickListener(ClickListenerGroup(6, this@CollectionSelectionSheet))
            allCollections.setOnClickListener(ViewClickListenerGroup(7, this@CollectionSelectionSheet))
            getViewModel().searchResults.observe(
                viewLifecycleOwner,
                LiveDataObserverWrapper(SearchResultsObserver(this@CollectionSelectionSheet, binding)),
            )
        }
    }

    override fun injectDependencies(holder: AppComponent) {
        (holder as AppComponent).fragmentComponent().apply {
            this@CollectionSelectionSheet.dependencies = parent.dependenciesProvider.get()
            viewModelFactory = createViewModel()
        }
    }

    override fun getViewModel(): DashboardViewModel {
        return viewModel
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * count as the same observer.
     */
    private class LiveDataObserverWrapper(
        private val function: Function1<Any?, Unit>,
    ) : Observer2, FunctionAdapter2 {
        override fun getFunction(): Function<*> = function

        override fun onChanged(any: Any?) {
            function(any)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer2 && other is FunctionAdapter2 && function == other.function
        }

        override fun hashCode(): Int = function.hashCode()
    }
}
