package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import fenbenia.digital.R
import fenbenia.digital.data.dto.dashboard.NftDto
import fenbenia.digital.resources.FenbeniaToolbar
import fenbenia.digital.resources.constants.Constants
import kotlin.reflect.KClass

// A new collection is named on CreateCollectionFragment for one of the wallets, its NFTs picked on AddNftsFragment.

/** A view model of the fragment's class, from the owner and factory the getters give. */
fun <VM : ViewModel> createViewModelLazy(
    fragment: Fragment, viewModelClass: KClass<VM>, owner: () -> ViewModelStoreOwner, factory: () -> ViewModelProvider.Factory,
): Lazy<VM> = fragment.createViewModelLazy(viewModelClass, { owner().viewModelStore }, factoryProducer = factory)

class ViewModelOwnerGetter(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}

class ViewModelFactoryGetter(private val fragment: Fragment, private val factory: () -> ViewModelProvider.Factory) : () -> ViewModelProvider.Factory {
    override fun invoke() = factory()
}

inline fun <reified VM : ViewModel> Fragment.viewModels2(noinline factory: () -> ViewModelProvider.Factory) = viewModels<VM>(factoryProducer = factory)

fun EditText.showKeyboard() = FocusUtils.showKeyboard(this)

fun ComponentHolder.addNftsComponent() = (this as FragmentComponentProvider).fragmentComponent()

/** CreateCollectionFragment's views: the collection's name, the toolbar, and the wallets it can be made for with their tabs. */
class DataBindings8(val root: View, val nameET: EditText, val toolbar: FenbeniaToolbar, val walletsRV: RecyclerView, val walletsTL: TabLayout) {
    companion object {
        fun bind(view: View) = DataBindings8(
            view, view.requireViewById(R.id.nameET), view.requireViewById(R.id.toolbar), view.requireViewById(R.id.walletsRV),
            view.requireViewById(R.id.walletsTL),
        )
    }
}

/** The wallet pages and the tabs that follow them (TabSyncScrollListener). */
class TabLayoutBinding(val recyclerView: RecyclerView, val tabLayout: TabLayout)

/** Shows the wallets a collection can be made for, one page and tab each; the page scrolled to is the view model's pageIndex. */
class CollectionCallback(private val binding: DataBindings8, private val fragment: CreateCollectionFragment) : Observer<List<CollectionItem>> {
    override fun onChanged(value: List<CollectionItem>) {
        binding.walletsRV.adapter = WalletPagesAdapter(value)
        binding.walletsTL.removeAllTabs()
        value.forEach { binding.walletsTL.addTab(binding.walletsTL.newTab().setText(it.title)) }
        binding.walletsRV.clearOnScrollListeners()
        binding.walletsRV.addOnScrollListener(TabSyncScrollListener(TabLayoutBinding(binding.walletsRV, binding.walletsTL), fragment))
        binding.walletsRV.scrollToPosition(fragment.stateViewModel.pageIndex)
    }
}

/** A wallet's page: its name and coins. */
class WalletPagesAdapter(private val wallets: List<CollectionItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = wallets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_collection_title, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.requireViewById<TextView>(R.id.titleTV).text = wallets[position].title
        holder.itemView.requireViewById<TextView>(R.id.countTV).text = "${wallets[position].balanceCrypto.toPlainString()} ${wallets[position].currency}"
    }
}

/** AddNftsFragment's views: the wallet's NFTs and the toolbar. */
class ProgressEvent(val listRV: RecyclerView, val toolbar: FenbeniaToolbar) {
    companion object {
        fun bind(view: View) = ProgressEvent(view.requireViewById(R.id.listRV), view.requireViewById(R.id.toolbar))
    }
}

/** Lists the wallet's NFTs with their selection. */
internal class NftsBinder(private val fragment: AddNftsFragment, private val binding: ProgressEvent) : (List<NftItem>) -> Unit {
    override fun invoke(nfts: List<NftItem>) {
        (binding.listRV.adapter as NftAdapter).submitList(nfts)
    }
}

/** A saved collection joins the gallery's collections (ON_COLLECTION_ADDED, with the collection). */
internal class NftsSelectionHandler(private val fragment: AddNftsFragment) : (Pair<String, WalletCollectionModel>) -> Unit {
    override fun invoke(event: Pair<String, WalletCollectionModel>) {
        fragment.setDashboardResult("ON_COLLECTION_ADDED", bundleOf(Constants.ConstantKeys.REQUEST_RESULT to true, "COLLECTION" to event.second))
    }
}

/** SelectItemListener's action: the NFT at position is picked, or unpicked. */
internal class SelectItemAction(private val viewModel: AddNftsViewModel, private val position: Int, continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.select(position)
}

internal fun includedCollectionOf(viewModel: AddNftsViewModel) = viewModel.includedCollection

/** A collection's NFT entry as the backend keeps it (its id removes it). */
data class NftModel(val id: String, val name: String, val nftAddress: String, val tokenId: String)

fun NftDto.mapToDto() = NftModel(id.orEmpty(), name.orEmpty(), address.orEmpty(), tokenId.orEmpty())

/** The collection whose NFTs are edited, with its NFT entries. */
data class IncludedCollection(val id: String, val nfts: List<NftModel>)

/** EditNftsCoroutine reads the included collection as the value it edits. */
val WalletCollectionModel?.value: IncludedCollection?
    get() = this?.let { IncludedCollection(it.collectionId, it.nfts.map { nft -> NftModel("", "", nft.nftAddress, nft.tokenId) }) }

/** The NFT of a collection entry. */
object WalletMapper {
    fun mapNft(dto: NftDto): Nft = WalletMappers.toNftItem(dto)
}

/** WalletCollectionModel under its Kotlin parameter names. */
fun walletCollectionModel(collectionId: String, userId: String, walletId: String, name: String, isHidden: Boolean, nfts: List<Nft>, itemType: Int) =
    WalletCollectionModel(collectionId, userId, walletId, name, isHidden, nfts, itemType)

fun WalletCollectionModel.copy(nfts: List<Nft>): WalletCollectionModel = WalletCollectionModel.copy(this, nfts, 0, 0x5F)

/** The screens a saved collection leaves: back to the gallery, the root screen. */
class AddNftEvent

fun Router.addNftsScreenAddNft(vararg done: AddNftEvent) = backTo(null)
