/*
 * Filters the Discover dapps live as the search text changes. An empty query hands control back to
 * updateDiscoverState. Any other query clears the category chips and rebuilds the dapps list from
 * discoverData by case-insensitive substring match. The toolbar title and header follow whether
 * the field holds text.
 */
package com.walletconnect

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentDiscoverBinding
import java.util.Locale

class SearchTextWatcher(private val binding: FragmentDiscoverBinding, private val fragment: DiscoverFragment) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(query: CharSequence?, p1: Int, p2: Int, p3: Int) {
        val viewModel = fragment.getStateViewModel()
        val text = query.toString()
        if (text.isEmpty()) {
            viewModel.updateDiscoverState(viewModel.discoverData.value, scrollToTop = false)
        } else {
            // The category chips are hidden while a query is active.
            viewModel.categories.value = null
            val data = viewModel.discoverData.value
            // Until discover data loads, dapps keeps its previous value.
            if (data != null) {
                // Results keep category order, then each category's own dapp order.
                val results = ArrayList<DiscoverItem>()
                for (category in data.discovery.categories) {
                    for (dapp in category.dapps) {
                        // A dapp matches when its name, description or URL contains the query
                        val matches = dapp.name.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT)) ||
                            dapp.description.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT)) ||
                            dapp.url.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))
                        // For example, the query "SWAP" lowercases to "swap" and matches a dapp
                        // named "Uniswap".
                        if (!matches) continue
                        // Each match carries the loaded blockchains whose id it lists; if no
                        // blockchains are loaded yet, it gets an empty list.
                        val networks = viewModel.blockchains.value
                            ?.filter { dapp.blockchains.contains(it.id) }
                            ?: emptyList()
                        results.add(DiscoverItem.DappItem(dapp, networks))
                    }
                }
                // Setting dapps feeds DappsObserver, which submits the list and hides loading.
                viewModel.dapps.value = results
            }
        }
        // Null and empty queries both take the else branch, which shows the header with a blank
        // title.
        if (query?.toString()?.isNotEmpty() == true) {
            binding.toolbar.setTitle(fragment.getString(R.string.Discover_SearchDApp_Title))
            binding.headerVG.hide()
        } else {
            binding.headerVG.isVisible = true
            binding.toolbar.setTitle("")
        }
    }

    override fun afterTextChanged(p0: Editable?) {}
}
