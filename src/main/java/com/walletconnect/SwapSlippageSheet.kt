package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import com.google.android.material.textview.MaterialTextView

import fenbenia.digital.R

class SwapSlippageSheet: BaseBottomSheet(R.layout.sheet_swap_slippage) {

    companion object{
        const val INITIAL_SLIPPAGE_INDEX = 0
    }

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the activity, so this sheet shares the view model instance, and its slippage
     * state, with other activity-scoped users and keeps it after dismissal.
     */
    override val viewModel by viewModels<SwapViewModel>(
        factoryProducer = { viewModelFactory },
        ownerProducer = { requireActivity() }
    )

    /**
     * viewModelFactory must be set here before viewModel is first read, because the lazy delegate
     * asks for it.
     */
    override fun injectDependencies(
        applicationComponent: ApplicationComponent
    ) {
        // Assumes the concrete ApplicationComponentImpl; any other component type throws
        // ClassCastException.
        val fragmentComponent = (applicationComponent as ApplicationComponentImpl).fragmentComponent()
        sheetDependency = fragmentComponent.parentComponent.sheetDependencyProvider.get()
        viewModelFactory = fragmentComponent.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast and names the missing resource when the layout lacks a view.
        fun <T : View> findRequired(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Only checks that the divider exists; the view is not kept.
        findRequired<View>(R.id.customDivider)
        val cancelButton: ImageView = findRequired(R.id.customSelectedIndicator)
        val confirmButton: MaterialTextView = findRequired(R.id.customTV)
        val oneFullPercentItem: TextView = findRequired(R.id.halfPercentDetailsTV)
        val oneFullPercentIndicator: ImageView = findRequired(R.id.halfPercentSelectedIndicator)
        val oneFullPercentName: TextView = findRequired(R.id.halfPercentTV)
        val halfPercentItem: TextView = findRequired(R.id.onePercentDetailsTV)
        val halfPercentIndicator: ImageView = findRequired(R.id.onePercentSelectedIndicator)
        val halfPercentName: TextView = findRequired(R.id.onePercentTV)
        val oneTenthPercentItem: TextView = findRequired(R.id.oneTenthPercentDetailsTV)
        val oneTenthPercentIndicator: ImageView = findRequired(R.id.oneTenthPercentSelectedIndicator)
        val oneTenthPercentName: TextView = findRequired(R.id.oneTenthPercentTV)
        val twoPercentsItem: TextView = findRequired(R.id.twoPercentsDetailsTV)
        val twoPercentsIndicator: ImageView = findRequired(R.id.twoPercentsSelectedIndicator)
        val twoPercentsName: TextView = findRequired(R.id.twoPercentsTV)

        // The sheet's root view must be a ConstraintLayout.
        view as ConstraintLayout

        val dataBinding = SheetSwapSlippageBinding(
            cancelButton,
            confirmButton,
            oneFullPercentItem,
            oneFullPercentIndicator,
            oneFullPercentName,
            halfPercentItem,
            halfPercentIndicator,
            halfPercentName,
            oneTenthPercentItem,
            oneTenthPercentIndicator,
            oneTenthPercentName,
            twoPercentsItem,
            twoPercentsIndicator,
            twoPercentsName,
        )

        // An option's label and its details text both select the same index.
        oneTenthPercentName.setOnClickListener { viewModel.chooseSlippageIndex(0) }
        oneTenthPercentItem.setOnClickListener { viewModel.chooseSlippageIndex(0) }

        oneFullPercentName.setOnClickListener { viewModel.chooseSlippageIndex(1) }
        oneFullPercentItem.setOnClickListener { viewModel.chooseSlippageIndex(1) }

        halfPercentName.setOnClickListener { viewModel.chooseSlippageIndex(2) }
        halfPercentItem.setOnClickListener { viewModel.chooseSlippageIndex(2) }

        twoPercentsName.setOnClickListener { viewModel.chooseSlippageIndex(3) }
        twoPercentsItem.setOnClickListener { viewModel.chooseSlippageIndex(3) }

        // Confirm only dismisses; nothing further is saved here.
        confirmButton.setOnClickListener { dismiss() }

        // Re-renders the selection on every priorityAmount change, and only while the sheet's view
        // is alive.
        viewModel.priorityAmount.observe(viewLifecycleOwner, SlippageStateRenderer(dataBinding))
    }


    private class SlippageStateRenderer(
        private val dataBinding: SheetSwapSlippageBinding
    ): (BigFraction?) -> Unit {

        override fun invoke(priorityAmount: BigFraction?) {
            // Row order is the index into CryptoHelpers.priorityAmount. Reordering rows changes
            // which value each row marks as selected.
            val slippageItems = listOf(
                Pair(dataBinding.customSelectedIndicator, dataBinding.customTV),
                Pair(dataBinding.halfPercentSelectedIndicator, dataBinding.halfPercentTV),
                Pair(dataBinding.onePercentSelectedIndicator, dataBinding.onePercentTV),
                Pair(dataBinding.oneTenthPercentSelectedIndicator, dataBinding.oneTenthPercentTV),
                Pair(dataBinding.twoPercentsSelectedIndicator, dataBinding.twoPercentsTV),
            )

            // A row's indicator and text show as checked when priorityAmount equals the table
            // entry at that row's index.
            slippageItems.forEachIndexed { index, pair ->
                pair.first.setBackgroundResDependsOn(
                    checkedPredicate = {_ ->
                        priorityAmount == CryptoHelpers.priorityAmount[index]
                    },
                    onCheckedCallback = { res ->
                        pair.first.setImageResource(res)
                    }
                )
                pair.second.setTextColorDependsOn(
                    checkedPredicate = {_ ->
                        priorityAmount == CryptoHelpers.priorityAmount[index]
                    },
                    onCheckedCallback = { color ->
                        pair.second.setTextColor(color.getColor(pair.second.context))
                    }
                )
            }
        }
    }
}
