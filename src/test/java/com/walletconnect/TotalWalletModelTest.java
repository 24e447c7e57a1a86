/*
 * Tests two things about TotalWalletModel: that it survives a Parcelable round trip, and how it
 * totals its USD value. The token and wallet builders fix every field except the ones a test
 * varies.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import fenbenia.digital.domain.NetworkTypeEnum;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TotalWalletModelTest {

    /**
     * The name and symbol derive from the address, so "a" gives "Token a" and "Ta". Only the
     * balance, USD price and coingecko id vary between calls.
     */
    static TokenModel token(String address, String balanceToken, String coefficientUsd, String coingeckoId) {
        return new TokenModel(address, "Token " + address, "T" + address, "logo", "thumb", BigInteger.valueOf(6), "1500000",
                false, new BigDecimal(balanceToken), new BigDecimal(coefficientUsd), new BigDecimal("-1.5"), false, coingeckoId);
    }

    /**
     * The wallet's own amount 10 is the base that token values add to, as the empty wallet's total
     * of 10 shows.
     */
    static TotalWalletModel wallet(TokenModel... tokens) {
        return new TotalWalletModel("api-1", "m/44'/60'/0'/0/0", "group", NetworkTypeEnum.ETH, "Main", new BigDecimal("10"),
                new BigDecimal("0.5"), "0xabc", new BigDecimal("20"), false, null, 7L, true, "", 3, Arrays.asList(tokens),
                new BigDecimal("2.5"), true, 321);
    }

    @Test
    public void walletWithItsTokensComesBackWholeFromAParcel() {
        TotalWalletModel sent = wallet(token("a", "1.5", "2.339", "coin-a"), token("b", "4", "0", null));
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds so that createFromParcel reads from the first byte writeToParcel wrote.
        parcel.setDataPosition(0);
        TotalWalletModel received = TotalWalletModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // Whole-object equality, then spot checks on the position, the thumbnail and a null
        // coingeckoId surviving inside the token list.
        assertEquals(sent, received);
        assertEquals(3, received.getPosition());
        assertEquals(sent.getTokens(), received.getTokens());
        assertEquals("thumb", received.getTokens().get(0).thumbnail);
        assertEquals(null, received.getTokens().get(1).coingeckoId);
    }

    @Test
    public void totalValueAddsEachTokenValueRoundedDownToCents() {
        // 1.5 x 2.339 = 3.5085 -> 3.50; a zero price adds nothing.
        assertEquals(new BigDecimal("13.50"), wallet(token("a", "1.5", "2.339", "coin-a"), token("b", "4", "0", null)).getTotalValueUsd());
        // With no tokens the total stays at the base 10 exactly as given, with no rounding to
        // 10.00.
        assertEquals(new BigDecimal("10"), wallet().getTotalValueUsd());
    }
}
