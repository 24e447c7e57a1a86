/*
 * A single View.OnClickListener that dispatches on kind to one of nine click actions, casting
 * target and payload to the types that kind expects. Kinds 0, 4 and 7 and the default case forward
 * an item to a view holder callback. Kind 1 focuses the search field, 2 shares the links of
 * selected NFTs, 3 starts the wallet tip, 5 copies the seed phrase, and 6 builds a review popup
 * menu. Pairing a kind with objects of other types fails with ClassCastException when the view is
 * clicked, not when the listener is constructed.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import fenbenia.digital.R;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0: {
                EntryViewHolder this$0 = (EntryViewHolder) target;
                ListItem.Entry item = (ListItem.Entry) payload;
                // These null checks throw before any action runs if target or payload is null.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Passes item.value, not the entry itself, to onEntryClick.
                this$0.onEntryClick.invoke(item.value);
                return;
            }

            case 1: {
                SearchBinding this_run = (SearchBinding) target;
                SearchFragment this$0 = (SearchFragment) payload;
                int i = SearchFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_run, "$this_run");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EditText searchET = this_run.searchET;
                Intrinsics.checkNotNullExpressionValue(searchET, "searchET");
                // The keyboard is requested on searchET before the view model is told of the
                // click.
                FocusUtils.focusAndShowKeyboard(searchET);
                this$0.getStateViewModel().onSearchClick();
                return;
            }

            case 2: {
                CollectionDetailsFragment this$0 = (CollectionDetailsFragment) target;
                PopupWindow this_run = (PopupWindow) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_run, "$this_run");
                HistoryViewModel viewModel = this$0.getStateViewModel();
                Context context = this$0.requireContext();
                // The (collectionId, tokenId) pairs are the match key, so an NftItem counts as
                // selected by its pair, not by identity.
                Iterable<SelectedNft> selected = (Iterable) viewModel.state.selectedNfts;
                ArrayList selectedKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selected, 10));
                for (SelectedNft selectedNft : selected) {
                    selectedKeys.add(new Pair(selectedNft.collectionId, selectedNft.tokenId));
                }
                Iterable nfts = viewModel.getNfts();
                ArrayList matching = new ArrayList<>();
                for (Object element : nfts) {
                    NftItem nft = (NftItem) element;
                    // For example, with one selected pair (c1, t1) and NFTs (c1, t1) and (c1, t2),
                    // only the first NFT is kept and one link is shared.
                    if (selectedKeys.contains(new Pair<>(nft.collectionId, nft.tokenId))) {
                        matching.add(element);
                    }
                }
                ArrayList links = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
                for (NftItem nft : (ArrayList<NftItem>) matching) {
                    links.add(nft.link);
                }
                // Links are joined with newlines and no prefix or suffix; the -1 limit keeps every
                // link, so "..." is never appended. The popup is dismissed only after the share
                // call returns.
                PriceFormatter.shareText(context, CollectionsKt.joinToString(links, "\n", "", "", -1, "...", null));
                this_run.dismiss();
                return;
            }

            case 3: {
                MotionLayout this_with = (MotionLayout) target;
                OnboardingFragment this$0 = (OnboardingFragment) payload;
                int i = OnboardingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_with, "$this_with");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The transition starts before the player is checked.
                this_with.transitionToState(R.id.walletTip);
                BaseTimelinePlayer player = this$0.walletTipPlayer;
                // If walletTipPlayer is null, the click ends in the throw and play() never runs.
                // The transitionToState call on this_with has already happened by then.
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("walletTipPlayer");
                    throw null;
                }
                player.play();
                return;
            }

            case 4: {
                OptionViewHolder this$0 = (OptionViewHolder) target;
                CategoryItem.CategoryChip item = (CategoryItem.CategoryChip) payload;
                int i3 = OptionViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The whole chip item goes to onOptionClick.
                this$0.onOptionClick.invoke(item);
                return;
            }

            case 5: {
                String seedPhrase = (String) target;
                Fragment this$0 = (SeedPhraseFragment) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(seedPhrase, "it");
                String title = this$0.getString(R.string.seedPhraseTitle);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.seedPhraseTitle)");
                // The clipboard entry is labelled with the seedPhraseTitle string.
                PriceFormatter.copyToClipboard(seedPhrase, title, this$0.requireContext(), true);
                return;
            }

            case 6: {
                FragmentReviewTransactionBinding feeBinding = (FragmentReviewTransactionBinding) target;
                VenomReviewTransactionFragment this$0 = (VenomReviewTransactionFragment) payload;
                int i = VenomReviewTransactionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(feeBinding, "$this_run");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                TextView recipientTV = feeBinding.recipientTV;
                Intrinsics.checkNotNullExpressionValue(recipientTV, "recipientTV");
                PopupWindow createPopUpMenu = AmountUtils.createPopUpMenu(recipientTV, R.layout.menu_review_fragment);
                View anchorView = createPopUpMenu.getContentView();
                MenuReviewFragmentBinding itemBinding = MenuReviewFragmentBinding.bind(anchorView);
                ParcelableContact contact = (ParcelableContact) this$0.getStateViewModel().contact.d();
                // With no contact, openInTV keeps what the layout gives it. A contact without a
                // network gets no icon (0) and the plain Open in text; a contact with a network
                // gets its black icon and that text followed by the scan name.
                if (contact != null) {
                    NetworkTypeEnum contactNetwork = contact.network;
                    String scanName = contactNetwork != null ? this$0.getString(contactNetwork.getScanNameRes()) : null;
                    int leftDrawable = contactNetwork != null ? contactNetwork.getBlackIcon() : 0;
                    ((TextView) itemBinding.openInTV).setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, 0, 0, 0);
                    ((TextView) itemBinding.openInTV).setText(scanName != null ? this$0.getString(R.string.WalletDetails_Open_in) + " " + scanName : this$0.getString(R.string.WalletDetails_Open_in));
                }
                // Both menu listeners are attached whether or not a contact exists.
                View.OnClickListener onClickListener = new MenuActionListener(7, this$0);
                ((TextView) itemBinding.openInTV).setOnClickListener(onClickListener);
                View.OnClickListener onClickListener2 = new ClickDispatcher4(11, this$0);
                ((TextView) itemBinding.otherActionTV).setOnClickListener(onClickListener2);
                return;
            }

            case 7: {
                ItemViewHolder this$0 = (ItemViewHolder) target;
                ItemModel item = (ItemModel) payload;
                int i = ItemViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Passes the whole item to onItemClick.
                this$0.onItemClick.invoke(item);
                return;
            }

            // Any kind outside 0 to 7, including negative values, lands here and forwards
            // walletUIModel.wallet to onWalletSelected.
            default: {
                WalletViewHolder3 this$0 = (WalletViewHolder3) target;
                WalletUIModel.TotalWalletModel walletUIModel = (WalletUIModel.TotalWalletModel) payload;
                int i = WalletViewHolder3.TYPE_WALLET;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(walletUIModel, "$walletUIModel");
                this$0.onWalletSelected.invoke(walletUIModel.wallet);
                return;
            }
        }
    }
}
