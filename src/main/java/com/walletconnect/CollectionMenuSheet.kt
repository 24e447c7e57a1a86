/*
 * Shows a bottom-sheet menu of actions for one dashboard collection and hands the chosen action
 * back to the parent fragment. On creation it reads the title, collection key and hidden flag from
 * its arguments and stores the key on the parent's DashboardViewModel. A hidden collection gets an
 * expand label instead of the collapse one. Each row click records a CollectionMenuEnum value on
 * that shared view model, posts an empty TOKEN_MENU_RESULT fragment result to the parent's
 * fragment manager, then dismisses. injectDependencies must run before the view model is first
 * read, because its factory comes from the lateinit viewModelFactory.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetCollectionMenuBinding

class CollectionMenuSheet : BaseBottomSheet(R.layout.sheet_collection_menu) {

    /** The opening dashboard's own view model, which applies the action set here. */
    @get:JvmName("dashboardViewModel")
    private val viewModel: DashboardViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Assigned only in injectDependencies. The viewModels delegate above reads it when it builds
     * the view model.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun injectDependencies(appComponent: AppComponent) {
        dependencies = appComponent
        // The factory wraps a view model that OnboardingViewModelFactory creates from the same
        // component.
        viewModelFactory = AppActivityViewModelFactory(OnboardingViewModelFactory(appComponent).createViewModel())
    }

    override fun getViewModel(): DashboardViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FenbeniaBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SheetCollectionMenuBinding.bind(view)
        val gridTV: TextView = binding.gridTV
        val horizontalTV: TextView = binding.horizontalTV
        val featuredTV: TextView = binding.featuredTV
        val openTV: TextView = binding.openTV
        val shareTV: TextView = binding.shareTV
        val collapseTV: TextView = binding.collapseTV
        val renameTV: TextView = binding.renameTV
        val titleTV: TextView = binding.titleTV

        // requireArguments throws IllegalStateException when the sheet was opened without
        // arguments. A missing TITLE yields null, which leaves the title view empty.
        val collectionType = requireArguments().getString("TITLE")
        titleTV.text = collectionType
        // The parent can read this key when it handles the result, because the action arrives
        // through the view model and not the bundle.
        viewModel.menuCollectionId = requireArguments().getString("COLLECTION_KEY")

        // A missing IS_HIDDEN key reads as false, so the layout's default collapse label stays.
        val isCollectionHidden = requireArguments().getBoolean("IS_HIDDEN")

        // Only the hidden case is changed here. Otherwise the text and drawable come from the
        // layout.
        if (isCollectionHidden) {
            collapseTV.text = getString(R.string.Collection_Expand_Text)
            collapseTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_plus_circle_small, 0, 0, 0
            )
        }

        gridTV.setOnClickListener {
            viewModel.setCollectionMenuAction(CollectionMenuEnum.GRID)
            // The action is stored before the result is posted, so a parent listener that reads it
            // from the view model sees the new value. The bundle itself carries nothing.
            parentFragmentManager.setFragmentResult(TOKEN_MENU_RESULT, Bundle())
            dismiss()
        }

        horizontalTV.setOnClickListener {
            viewModel.setCollectionMenuAction(CollectionMenuEnum.HORIZONTAL)
            parentFragmentManager.setFragmentResult(TOKEN_MENU_RESULT, Bundle())
            dismiss()
        }

        featuredTV.setOnClickListener {
            viewModel.setCollectionMenuAction(CollectionMenuEnum.FEATURED)
            parentFragmentManager.setFragmentResult(TOKEN_MENU_RESULT, Bundle())
            dismiss()
        }

        openTV.setOnClickListener {
            viewModel.setCollectionMenuAction(CollectionMenuEnum.OPEN)
            parentFragmentManager.setFragmentResult(TOKEN_MENU_RESULT, Bundle())
            dismiss()
        }

        shareTV.setOnClickListener {
            viewModel.setCollectionMenuAction(CollectionMenuEnum.SHARE)
            parentFragmentManager.setFragmentResult(TOKEN_MENU_RESULT, Bundle())
            dismiss()
        }

        collapseTV.setOnClickListener {
            viewModel.setCollectionMenuAction(CollectionMenuEnum.COLLAPSE)
            parentFragmentManager.setFragmentResult(TOKEN_MENU_RESULT, Bundle())
            dismiss()
        }

        renameTV.setOnClickListener {
            viewModel.setCollectionMenuAction(CollectionMenuEnum.CHANGE_COLLECTION)
            parentFragmentManager.setFragmentResult(TOKEN_MENU_RESULT, Bundle())
            dismiss()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
        /**
         * The parent's fragment manager must register a result listener under this key to react to
         * any menu choice.
         */
        const val TOKEN_MENU_RESULT = "TOKEN_MENU_RESULT"
    }

}
