/*
 * Adapter for the swap token list that maps each view type number to a view holder. Types 1 and 2
 * both inflate the you-pay token layout but wire it to the token-click or the amount-click
 * callback. Types 3 to 6 inflate header and spacer rows. Integer.MAX_VALUE goes to the base
 * ListAdapter's default holder. Any other type throws IllegalArgumentException with the adapter's
 * class name as its message.
 */
package com.walletconnect;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwapTokenAdapter extends ListAdapter<SwapTokenItems> {
    /**
     * Called with the entry of a tapped row created as view type 1.
     */
    public final Function1<SwapTokenItems.TokenListEntry, Unit> onTokenClick;
    /**
     * Called with the entry of a tapped row created as view type 2.
     */
    public final Function1<SwapTokenItems.TokenContractItem, Unit> onAmountClick;

    public SwapTokenAdapter(Function1<SwapTokenItems.TokenListEntry, Unit> onTokenClick,
                            Function1<SwapTokenItems.TokenContractItem, Unit> onAmountClick) {
        super(null, null, 3);
        this.onTokenClick = onTokenClick;
        this.onAmountClick = onAmountClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (viewType) {
            case 1:
                return new YouPayTokenViewHolder(InflateUtils.inflate(parent, R.layout.item_swap_you_pay_token, parent, false, "from(parent.context).inf…pay_token, parent, false)"), this.onTokenClick);
            case 2:
                // Type 2 reuses the type 1 layout with a different holder class and the
                // amount-click callback, so both rows share a layout but report taps to different
                // handlers.
                return new TokenViewHolder(InflateUtils.inflate(parent, R.layout.item_swap_you_pay_token, parent, false, "from(parent.context).inf…pay_token, parent, false)"), this.onAmountClick);
            case 3:
                return new WalletTokenHeaderViewHolder(InflateUtils.inflate(parent, R.layout.item_swap_wallet_token_header, parent, false, "from(parent.context).inf…en_header, parent, false)"));
            case 4:
                // Rows of this type must carry count items, since CoingeckoTokenHeaderViewHolder
                // casts to SwapTokenItems.CountItem when binding.
                return new CoingeckoTokenHeaderViewHolder(InflateUtils.inflate(parent, R.layout.item_swap_coingecko_token_header, parent, false, "from(parent.context).inf…en_header, parent, false)"));
            case 5:
                return new ListsHeaderViewHolder(InflateUtils.inflate(parent, R.layout.item_swap_lists_header, parent, false, "from(parent.context).inf…ts_header, parent, false)"));
            case 6:
                return new SpacerViewHolder(InflateUtils.inflate(parent, R.layout.item_spacer, parent, false, "from(parent.context).inf…em_spacer, parent, false)"));
            // The base class builds its own holder for this type.
            case Integer.MAX_VALUE:
                return super.createDefaultViewHolder(parent, viewType);
            default:
                throw new IllegalArgumentException(SwapTokenAdapter.class.getSimpleName());
        }
    }
}
