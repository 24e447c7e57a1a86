package com.walletconnect

import android.view.View
import kotlin.Unit
import androidx.core.os.bundleOf
import fenbenia.digital.databinding.SheetCollectionSelectionBinding
import fenbenia.digital.resources.constants.Constants

/** A collection picked in CollectionSelectionSheet: the dashboard moves its NFT there (SELECTED_COLLECTION). */
internal class CollectionSelectionListener(private val sheet: CollectionSelectionSheet) : (WalletCollectionModel) -> Unit {
    override fun invoke(collection: WalletCollectionModel) {
        // The dashboard listens on its own parent's manager, not on the one the sheet is shown in.
        sheet.requireParentFragment().parentFragmentManager.setFragmentResult(
            "SELECTED_COLLECTION",
            bundleOf(Constants.ConstantKeys.REQUEST_RESULT to true, Constants.ConstantKeys.ENTITY_ID to collection.collectionId)
        )
        sheet.dismiss()
    }
}

/** Lists the candidate collections of the dashboard's searchResults pair. */
internal class SearchResultsObserver(private val sheet: CollectionSelectionSheet, private val binding: SheetCollectionSelectionBinding) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (binding.collectionsRV.adapter as CollectionAdapter).items = (value as Pair<List<WalletCollectionModel>, NftItem>).first
    }
}

/** Kind 6: the selection sheet's "create collection" button opens the create-collection screen. */
internal class ClickListenerGroup(private val kind: Int, private val sheet: CollectionSelectionSheet) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 6) sheet.getViewModel().run { router.navigate(dashboardScreens.createCollectionScreen()) }
        sheet.dismiss()
    }
}

/** Kind 7: the selection sheet's "all collections" entry opens the collections screen. */
internal class ViewClickListenerGroup(private val kind: Int, private val sheet: CollectionSelectionSheet) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 7) sheet.getViewModel().run { router.navigate(dashboardScreens.allCollectionsScreen(ArrayList(myCollections))) }
        sheet.dismiss()
    }
}
