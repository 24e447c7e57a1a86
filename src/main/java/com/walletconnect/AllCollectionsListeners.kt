package com.walletconnect

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R
import fenbenia.digital.resources.constants.Constants

/** The collections screen's rows are the choice sheet's: the user's collections with their NFT counts. */
typealias CollectionsAdapter = CollectionAdapter
typealias RLCollectionsAdapterItem = WalletCollectionModel

/** RootViewModelFactory, as OnboardingViewModelFactory builds it for the NFT screens. */
typealias ViewModelFactory8 = RootViewModelFactory

/** The NFT screens' component (AppComponent is one): the app's tracker and their view models' factory. */
interface FragmentComponentProvider {
    fun fragmentComponent() = FragmentComponent(this as AppComponent)
}

class FragmentComponent(val appComponent: AppComponent) {
    val dependencies get() = appComponent

    fun viewModelFactory(): ViewModelFactory8 = OnboardingViewModelFactory(appComponent).createViewModel()

    fun createViewModel() = viewModelFactory()

    fun createRoot() = viewModelFactory()
}

/** Lists the route's collections; the header counts them. */
class ObserveCollectionsListener(private val fragment: AllCollectionsFragment, private val holder: ItemViewHolder) :
    (List<RLCollectionsAdapterItem>?) -> Unit {
    override fun invoke(collections: List<RLCollectionsAdapterItem>?) {
        (fragment.requireView().requireViewById<RecyclerView>(R.id.collectionsRV).adapter as CollectionsAdapter).items = collections.orEmpty()
        holder.secondaryText.text = collections.orEmpty().size.toString()
    }
}

/** A collection picked on the collections screen takes the dashboard's NFT (SELECTED_COLLECTION, as the choice sheet's rows); back to the gallery. */
class CollectionItemClickListener(private val fragment: AllCollectionsFragment) : (WalletCollectionModel) -> Unit {
    override fun invoke(collection: WalletCollectionModel) {
        fragment.setDashboardResult(
            "SELECTED_COLLECTION",
            bundleOf(Constants.ConstantKeys.REQUEST_RESULT to true, Constants.ConstantKeys.ENTITY_ID to collection.collectionId),
        )
        fragment.getStateViewModel().router.exit()
    }
}

/** Hands a result to the NFT gallery, which listens in the dashboard's own fragments, under the root screen this screen replaced. */
fun Fragment.setDashboardResult(key: String, result: Bundle) {
    (parentFragmentManager.findFragmentByTag("RootFragment") as? RootFragment)?.childFragmentManager?.setFragmentResult(key, result)
}
