/*
 * Renders one token row of the wallet details list through the real adapter under Robolectric. It
 * checks the 24 h change text and colour, the balance label and the tap callback, and that a zero
 * balance hides the change line. The row helper creates a view holder for the token view type and
 * binds a TokenItem, so each test sees what the adapter draws.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import fenbenia.digital.R;
import fenbenia.digital.data.dto.wallet.WalletDetailsAppearanceEnum;
import java.math.BigDecimal;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The token rows of the wallet list: the 24 h change line and its colour. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletDetailsRowsTest {
    /**
     * Records each tap as the address and the comingSoon flag, joined by a space.
     */
    private final List<String> tapped = new java.util.ArrayList<>();
    private final WalletDetailsAdapter adapter = new WalletDetailsAdapter(null, null,
            (address, comingSoon) -> { tapped.add(address + " " + comingSoon); return kotlin.Unit.INSTANCE; }, null, 1 | 2 | 8);
    /**
     * A themed context lets theme attributes such as CommonDangerous resolve when the row is
     * inflated and coloured.
     */
    private final FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Fenbenia));

    /**
     * Only balance, USD value and change percent vary; the other fields are fixed, and the symbol
     * big is shown upper-cased as BIG.
     */
    private View row(String balance, String usd, String change) {
        WalletDetailsItem.TokenItem item = new WalletDetailsItem.TokenItem("Big", "0xb", new BigDecimal(balance), new BigDecimal(usd),
                new BigDecimal(change), "big", true, true, "", false, 0);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, WalletDetailsAppearanceEnum.TOKEN_TYPE.getValue());
        ((ListAdapter.ListViewHolder) holder).bind(item);
        return holder.itemView;
    }

    @Test
    public void aFallShowsItsPercentAndUsdInTheDangerColour() {
        View row = row("2", "210", "-2.5");
        TextView diff = row.findViewById(R.id.valueDiffTV);
        // The USD part is the change applied to the row's 210 USD value: 210 × 2.5 % = 5.25, shown
        // after the percent.
        assertEquals("-2.5% ($5.25)", diff.getText().toString());
        assertEquals(ThemeUtils.resolveThemeAttribute(parent.getContext(), R.attr.CommonDangerous).data, diff.getCurrentTextColor());
        assertEquals("2 BIG", ((TextView) row.findViewById(R.id.tokenBalanceTV)).getText().toString());
        // The tap reports the token address 0xb with comingSoon false.
        row.performClick();
        assertEquals(List.of("0xb false"), tapped);
    }

    @Test
    public void anEmptyBalanceHidesTheChangeLine() {
        // A zero balance hides the line even with a 3 % change; INVISIBLE keeps the view's space
        // in the layout.
        assertEquals(View.INVISIBLE, row("0", "0", "3").findViewById(R.id.valueDiffTV).getVisibility());
    }
}
