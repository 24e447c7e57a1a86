/*
 * One click listener class serves several screens: clickType selects the action, and target and
 * argument are cast to the objects that branch expects. The branches reset a search and close its
 * popup, copy contract data to the clipboard, forward a discover category, open an NFT's address
 * in a scan URL, run a result popup action, or pass a wallet section's item names to a callback.
 */
package com.walletconnect;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.R;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {

    public final int clickType;
    public final Object target;
    public final Object argument;

    public MenuClickListener(final int clickType, final Object target, final Object argument) {
        this.clickType = clickType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View view) {
        // clickType must match the types stored in target and argument, or the casts throw
        // ClassCastException; any value outside 0 to 4 falls to the connected wallet branch.
        switch (this.clickType) {
            case 0: {
                final SearchFragment this$0 = (SearchFragment) this.target;
                final PopupWindow $this_run = (PopupWindow) this.argument;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($this_run, "$this_run");
                // The search is reset before the popup is dismissed.
                this$0.reset();
                $this_run.dismiss();
                return;
            }
            case 1: {
                final SmartContractBinding $this_run2 = (SmartContractBinding) this.target;
                final SmartContractFragment this$2 = (SmartContractFragment) this.argument;
                final int classInit = SmartContractFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter($this_run2, "$this_run");
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                final String valueStr = $this_run2.dataValue.getText().toString();
                final String label = this$2.getString(R.string.SmartContractScreen_Data_Text);
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.SmartContractScreen_Data_Text)");
                // Copies the current text of the data field, labelled with the localized Data
                // string.
                PriceFormatter.copyToClipboard(valueStr, label, this$2.requireContext(), true);
                return;
            }
            case 2: {
                final DiscoverFragment this$3 = (DiscoverFragment) this.target;
                final DiscoverItem.CategoryItem $item = (DiscoverItem.CategoryItem) this.argument;
                final int classInit = DiscoverFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                Intrinsics.checkNotNullParameter($item, "$item");
                this$3.onCategoryClick.invoke($item);
                return;
            }
            case 3: {
                final NftPreviewFragment this$5 = (NftPreviewFragment) this.target;
                final NftItem $asset = (NftItem) this.argument;
                final int classInit = NftPreviewFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(this$5, "this$0");
                Intrinsics.checkNotNullParameter($asset, "$asset");
                final NetworkModel selectedNetwork = (NetworkModel) this$5.getViewModel().screenState.d();
                // Without a selected network there is no scan URL to build, so the click does
                // nothing.
                if (selectedNetwork == null) {
                    return;
                }
                // The URI is the network's scan URL with the clicked asset's address appended.
                final Uri scanUrl = Uri.parse(RegistrationHelper.builderOf(selectedNetwork.network.getScanUrl(true)).append($asset.address).toString());
                final NftPreviewViewModel viewModel2 = this$5.getViewModel();
                Intrinsics.checkNotNullExpressionValue(scanUrl, "uri");
                // Tracking and selection use the view model's item at selectedIndex, not the
                // clicked asset; if the list is missing or the index is out of range, both are
                // skipped but the URI is still opened.
                final List list = (List) viewModel2.nfts.d();
                if (list != null) {
                    final NftItem obj = (NftItem) CollectionsKt.getOrNull(list, viewModel2.selectedIndex);
                    if (obj != null) {
                        final NetworkModel selectedNetwork2;
                        if ((selectedNetwork2 = (NetworkModel) viewModel2.screenState.d()) != null) {
                            final String apiName = selectedNetwork2.network.getApiName();
                            final boolean f = selectedNetwork2.isTestnet();
                            String scheme;
                            // A URI without a scheme is reported with an empty string, so the
                            // event never gets null.
                            if ((scheme = scanUrl.getScheme()) == null) {
                                scheme = "";
                            }
                            viewModel2.trackEvent(new OpenScanEvent(obj.contractType, apiName, f, scheme));
                        }
                        // The selection is posted even when no network was available for the
                        // event.
                        viewModel2.selectedNftLiveData.l(new Pair<>(obj, viewModel2.getSelectedNetwork()));
                    }
                }
                // The fragment may be detached, in which case getContext is null and nothing is
                // opened.
                final Context s = this$5.getContext();
                if (s != null) {
                    MyContractStateMapper.openUri(s, scanUrl);
                }
                return;
            }
            case 4: {
                final ResultFragment this$6 = (ResultFragment) this.target;
                final PopupWindow $dialog = (PopupWindow) this.argument;
                final int classInit = ResultFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(this$6, "this$0");
                Intrinsics.checkNotNullParameter($dialog, "$dialog");
                // The view model handles the action before the popup is closed.
                this$6.getViewModel().onPopupAction();
                $dialog.dismiss();
                return;
            }
            default: {
                final ConnectedWalletViewHolder this$7 = (ConnectedWalletViewHolder) this.target;
                final SectionItems $item2 = (SectionItems) this.argument;
                final int initialIndex = ConnectedWalletViewHolder.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$7, "this$0");
                Intrinsics.checkNotNullParameter($item2, "$item");
                final Iterable<ItemEntry> items = (Iterable) $item2.items;
                // The list is sized from the collection's size, or from 10 when the items are not
                // a Collection.
                final int capacity = CollectionsKt.collectionSizeOrDefault(items, 10);
                final ArrayList<String> nftList = new ArrayList<>(capacity);
                for (ItemEntry entry : items) {
                    nftList.add(entry.name);
                }
                // The callback receives only the entry names, in iteration order.
                this$7.onItemsClick.invoke(nftList);
                return;
            }
        }
    }
}
