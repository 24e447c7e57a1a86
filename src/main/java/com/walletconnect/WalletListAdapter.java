/*
 * List adapter for the wallets list. It stores the click callbacks and a compact flag. When
 * RecyclerView asks for a holder, it inflates the layout matching the view type and hands the
 * holder only the callbacks that row uses. View types 1 to 4 select a single wallet row, a title,
 * create and import buttons, or a wallet group.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WalletListAdapter extends ListAdapter<WalletsListUiModel> {

    public final Function1<TotalWalletModel, Unit> menuAction;
    public final Function1<TotalWalletModel, Unit> onWalletClick;
    public final Function1<TotalWalletModel, Unit> onAddNetworksClick;
    public final Function0<Unit> onEditClick;
    public final Function0<Unit> onCreateClick;
    public final Function0<Unit> onImportClick;
    public final boolean isCompact;

    public WalletListAdapter(
        Function1<? super TotalWalletModel, Unit> menuAction,
        Function1<? super TotalWalletModel, Unit> onWalletClick,
        Function1<? super TotalWalletModel, Unit> onAddNetworksClick,
        Function0<Unit> onEditClick,
        Function0<Unit> onCreateClick,
        Function0<Unit> onImportClick,
        boolean isCompact
    ) {
        super(null, null, 3);
        // Each checked callback that is null fails here, with the parameter name in the message.
        Intrinsics.checkNotNullParameter(menuAction, "menuAction");
        Intrinsics.checkNotNullParameter(onAddNetworksClick, "onAddNetworksClick");
        Intrinsics.checkNotNullParameter(onEditClick, "onEditClick");
        Intrinsics.checkNotNullParameter(onCreateClick, "onCreateClick");
        Intrinsics.checkNotNullParameter(onImportClick, "onImportClick");
        // Casting away the wildcard gives the fields an exact type. A function accepting a
        // supertype of TotalWalletModel still accepts every TotalWalletModel passed to it.
        this.menuAction = (Function1<TotalWalletModel, Unit>) menuAction;
        this.onWalletClick = (Function1<TotalWalletModel, Unit>) onWalletClick;
        this.onAddNetworksClick = (Function1<TotalWalletModel, Unit>) onAddNetworksClick;
        this.onEditClick = onEditClick;
        this.onCreateClick = onCreateClick;
        this.onImportClick = onImportClick;
        this.isCompact = isCompact;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 3) {
                    if (viewType != 4) {
                        // Integer.MAX_VALUE is delegated to the base adapter's
                        // createDefaultViewHolder. Every other unlisted type throws
                        // IllegalArgumentException with no message.
                        if (viewType == Integer.MAX_VALUE) {
                            viewHolder = createDefaultViewHolder(parent, viewType);
                        } else {
                            throw new IllegalArgumentException();
                        }
                    } else {
                        View groupView = InflateUtils.INSTANCE.inflate(parent, R.layout.item_wallet_group, parent, false, "from(parent.context).inf\u2026let_group, parent, false)");
                        Function1<TotalWalletModel, Unit> menuAction = this.menuAction;
                        Function1<TotalWalletModel, Unit> onWalletClick = this.onWalletClick;
                        Function1<TotalWalletModel, Unit> onAddNetworksClick = this.onAddNetworksClick;
                        boolean isCompact = this.isCompact;
                        // Only group holders receive onAddNetworksClick; single wallet rows never
                        // get it.
                        WalletGroupViewHolder walletGroupViewHolder = new WalletGroupViewHolder(groupView, menuAction, onWalletClick, onAddNetworksClick, isCompact);
                        viewHolder = walletGroupViewHolder;
                    }
                } else {
                    View buttonsView = InflateUtils.INSTANCE.inflate(parent, R.layout.item_wallets_buttons, parent, false, "from(parent.context).inf\u2026s_buttons, parent, false)");
                    // The button row gets onCreateClick and onImportClick and nothing else from
                    // this adapter.
                    viewHolder = new CreateOrImportViewHolder(buttonsView, this.onCreateClick, this.onImportClick);
                }
            } else {
                View titleView = InflateUtils.INSTANCE.inflate(parent, R.layout.item_wallet_title, parent, false, "from(parent.context).inf\u2026let_title, parent, false)");
                // Title rows receive only onEditClick.
                viewHolder = new WalletTitleViewHolder(titleView, this.onEditClick);
            }
        } else {
            View walletView = InflateUtils.INSTANCE.inflate(parent, R.layout.item_single_menu_wallet, parent, false, "from(parent.context).inf\u2026nu_wallet, parent, false)");
            // Single wallet rows pass a fixed false flag alongside isCompact, and get no
            // add-networks callback.
            viewHolder = new WalletViewHolder(walletView, this.menuAction, this.onWalletClick, false, this.isCompact);
        }
        return viewHolder;
    }
}
