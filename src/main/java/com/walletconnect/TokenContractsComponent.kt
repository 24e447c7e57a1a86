package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlin.coroutines.Continuation
import fenbenia.digital.R

/** The token contracts screen's component: its view model factory, over the app component. */
class TokenContractsComponent(@JvmField val parentComponent: AppComponent) {
    fun viewModelFactory() = ViewModelFactory7(parentComponent)
}

fun AppComponent.tokenContractsComponent() = TokenContractsComponent(this)

/** Builds TokenDetailsViewModel2 from the screen's arguments (its saved state). */
class ViewModelFactory7(private val appComponent: AppComponent) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = with(appComponent) {
        TokenDetailsViewModel2(extras.createSavedStateHandle(), routerProvider.get(), tokenRepositoryProvider.get())
    } as T
}

/** Loads the contracts of the token on the networks that support it; none loaded is the screen's network error. */
class TokenDetailsInitTask(private val viewModel: TokenDetailsViewModel2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = with(viewModel) {
        showLoading()
        val contracts = tokenRepository.getSupportedContracts(tokenAddress, tokenNetwork)
        hideLoading()
        if (contracts == null) {
            networkErrorTrigger.postValue(Unit)
        } else {
            supportedTokens.value = contracts
            updateTokenList(contracts)
        }
    }
}

/** A row of the token contracts list. */
sealed class SupportedTokenItem {
    /** The supported networks' title. */
    data class Header(val index: Int) : SupportedTokenItem()
    data class Contract(val address: String, val icon: String, val name: String) : SupportedTokenItem()
    /** The other tokens' title, which shows or hides them. */
    data class OtherHeader(val expanded: Boolean) : SupportedTokenItem()
}

/** The token's contracts: a title row, a row per contract (a tap copies its address), and the other tokens' title (a tap shows or hides them). */
class ContractsAdapter(
    private val onOtherHeaderClick: () -> Unit,
    private val onContractClick: (String) -> Unit,
) : RecyclerView.Adapter<ContractsAdapter.Holder>() {
    private var items: List<SupportedTokenItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun submitList(list: List<SupportedTokenItem>) {
        items = list
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is SupportedTokenItem.Contract) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(if (viewType == 1) R.layout.item_token_contract else R.layout.item_token_contracts_header, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is SupportedTokenItem.Header -> {
                view.findViewById<TextView>(R.id.titleTV)!!.setText(R.string.TokenContracts_Supported_Title)
                view.setOnClickListener(null)
            }
            is SupportedTokenItem.OtherHeader -> {
                view.findViewById<TextView>(R.id.titleTV)!!.setText(if (item.expanded) R.string.TokenContracts_HideOther_Title else R.string.TokenContracts_ShowOther_Title)
                view.setOnClickListener { onOtherHeaderClick() }
            }
            is SupportedTokenItem.Contract -> {
                view.findViewById<TextView>(R.id.nameTV)!!.text = item.name
                view.findViewById<TextView>(R.id.addressTV)!!.text = item.address
                val logo = view.findViewById<ImageView>(R.id.logoIV)!!
                if (item.icon.isNotEmpty()) Glide.with(logo).load(item.icon).into(logo) else Glide.with(logo).clear(logo)
                view.setOnClickListener { onContractClick(item.address) }
            }
        }
    }
}

/** The saved state's arguments, for the Java view models. */
object SavedStateUtils {
    @JvmStatic fun <T> getRequired(state: SavedStateHandle, key: String): T = state.requireArgument(key)
}

fun copyToClipboard(text: String, clipboardName: String, context: Context, showToast: Boolean) =
    text.copyToClipboard(clipboardName, context, showToast)
