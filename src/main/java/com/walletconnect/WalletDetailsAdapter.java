/*
 * List adapter for a wallet details screen that creates one of four view holders (header, token,
 * transaction or transaction date) by comparing the view type with WalletDetailsAppearanceEnum
 * values. The token, transaction and header holders get the matching stored callback; the date
 * holder gets none. The constructor follows the Kotlin default-argument pattern, and the near-end
 * callback goes to ListAdapter while the other three are stored here. An unmatched view type
 * throws, and Integer.MAX_VALUE goes to the superclass's default holder.
 */
package com.walletconnect;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenbenia.digital.R;
import fenbenia.digital.data.dto.wallet.WalletDetailsAppearanceEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class WalletDetailsAdapter extends ListAdapter<WalletDetailsItem> {
    public final Function2<Integer, Object, Unit> onTransactionClick;
    public final Function0<Unit> onAddTokenClick;
    public final Function2<String, Boolean, Unit> onTokenClick;

    public WalletDetailsAdapter(Function2 onTransactionClickAction, Function0<Unit> addTokenCallback, Function2 tokenCallback, Function0<Unit> nearEndCallback, int defaultsMask) {
        // Only nearEndListener reaches the superclass; the other three callbacks are kept here.
        // Each set bit of defaultsMask replaces the matching argument with its default.
        super((defaultsMask & 8) != 0 ? DefaultNearEndListener.INSTANCE : nearEndCallback, null, 2);
        Function2 onTokenClickAction = tokenCallback;
        Function0 onAddTokenClickAction = addTokenCallback;
        if ((defaultsMask & 1) != 0) {
            onTransactionClickAction = DefaultTransactionClickAction.INSTANCE;
        }
        if ((defaultsMask & 2) != 0) {
            onAddTokenClickAction = DefaultAddTokenClickAction.INSTANCE;
        }
        if ((defaultsMask & 4) != 0) {
            onTokenClickAction = DefaultTokenClickAction.INSTANCE;
        }
        // These checks run after defaults are applied, so a null argument is accepted when its
        // mask bit is set.
        Intrinsics.checkNotNullParameter(onTransactionClickAction, "onTransactionClickAction");
        Intrinsics.checkNotNullParameter(onAddTokenClickAction, "onAddTokenClickAction");
        Intrinsics.checkNotNullParameter(onTokenClickAction, "onTokenClickAction");
        this.onTransactionClick = onTransactionClickAction;
        this.onAddTokenClick = onAddTokenClickAction;
        this.onTokenClick = onTokenClickAction;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Integer.MAX_VALUE skips the enum matching and is built by createDefaultViewHolder.
        if (i != Integer.MAX_VALUE && i != Integer.MAX_VALUE) {
            // Types are tested in the order token, transaction, date and header, so if two enum
            // values were equal, the earlier holder would win.
            if (i == WalletDetailsAppearanceEnum.TOKEN_TYPE.getValue()) {
                return new TokenBalanceViewHolder(InflateUtils.inflate(parent, R.layout.item_wallet_details_token, parent, false, "from(parent.context).inf\u2026ils_token, parent, false)"), this.onTokenClick);
            }
            if (i == WalletDetailsAppearanceEnum.TRANSACTION_TYPE.getValue()) {
                return new TransactionViewHolder(InflateUtils.inflate(parent, R.layout.item_wallet_details_transaction, parent, false, "from(parent.context).inf\u2026ansaction, parent, false)"), this.onTransactionClick);
            }
            if (i == WalletDetailsAppearanceEnum.TRANSACTION_DATE_TYPE.getValue()) {
                return new TransactionDateViewHolder(InflateUtils.inflate(parent, R.layout.item_wallet_details_transaction_date, parent, false, "from(parent.context).inf\u2026tion_date, parent, false)"));
            }
            // A type that matches none of the four values throws IllegalArgumentException with the
            // message WalletDetailsAdapter.
            if (i != WalletDetailsAppearanceEnum.HEADER_TYPE.getValue()) {
                throw new IllegalArgumentException("WalletDetailsAdapter");
            }
            return new HeaderViewHolder(InflateUtils.inflate(parent, R.layout.item_wallet_details_header, parent, false, "from(parent.context).inf\u2026ls_header, parent, false)"), this.onAddTokenClick);
        }
        return super.createDefaultViewHolder(parent, i);
    }
}
