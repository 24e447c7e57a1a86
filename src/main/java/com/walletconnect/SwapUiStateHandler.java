/*
 * Observer that renders each SwapState onto the swap screen's view binding, and does nothing once
 * the binding is null. An empty state shows only the pay token and resets the rest. A loading
 * state is handed to the fragment. Swap data fills the pay side, the receive side, the exchange
 * rate, the options list and the review button from the state's fields. Visibility uses the
 * Android codes 0 for visible and 4 for invisible, and invisible keeps a view's space in the
 * layout.
 */
package com.walletconnect;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.bumptech.glide.Glide;
import fenbenia.digital.databinding.FragmentSwapBinding;
import fenbenia.digital.resources.StrictEditText;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwapUiStateHandler extends Lambda implements Function1 {

    /**
     * The fragment whose binding, text watcher, context and show helpers this handler drives.
     */
    public final SwapFragment fragment;

    public SwapUiStateHandler(SwapFragment swapFragment) {
        super(1);
        this.fragment = swapFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        BigDecimal bigDecimal;
        BigDecimal bigDecimal2;
        SwapState swapState2 = (SwapState) obj;
        Intrinsics.checkNotNullExpressionValue(swapState2, "it");
        FragmentSwapBinding fragmentSwapBinding = this.fragment.binding;
        // A null binding means the fragment's views are gone; the state is dropped and Unit is
        // returned.
        if (fragmentSwapBinding != null) {
            if (swapState2 instanceof SwapState.EmptyState) {
                TokenModel tokenModel = ((SwapState.EmptyState) swapState2).fromToken;
                fragmentSwapBinding.payTokenNameTV.setText(tokenModel.symbol);
                TextView textView = fragmentSwapBinding.tokenBalanceTV;
                TokenModel tokenModel2 = ((SwapState.EmptyState) swapState2).fromToken;
                // The balance text is the balance formatted with 5 as its precision argument, then
                // a space, then the symbol.
                textView.setText(new StringBuilder(BigDecimalExtensionsKt.formatPlain(tokenModel2.balanceToken, 5, true, true)).append(" ").append(tokenModel2.symbol).toString());
                String str = tokenModel.logo;
                int i = 0;
                // An empty logo URL falls back to the fragment's built-in token icon instead of a
                // Glide load.
                if (str.length() > 0) {
                    i = 1;
                }
                if (i != 0) {
                    Context context = this.fragment.requireContext();
                    Glide.with(context).load(str).into(fragmentSwapBinding.payTokenIV);
                } else {
                    fragmentSwapBinding.payTokenIV.setImageResource(this.fragment.tokenIcon());
                }
                fragmentSwapBinding.payUsdAmountTV.setText("");
                TextView textView2 = fragmentSwapBinding.exchangeRateTV;
                Intrinsics.checkNotNullExpressionValue(textView2, "exchangeRateTV");
                ThemeUtils.hide(textView2);
                this.fragment.showNoToken();
                // With no swap to review, the button stays disabled.
                fragmentSwapBinding.reviewBtn.setEnabled(false);
                FragmentSwapBinding fragmentSwapBinding2 = this.fragment.binding;
                if (fragmentSwapBinding2 != null) {
                    StrictEditText strictEditText = fragmentSwapBinding2.payTokenAmountET;
                    TextWatcher textWatcher = this.fragment.amountWatcher;
                    // Clear the amount without notifying the watcher
                    strictEditText.removeTextChangedListener(textWatcher);
                    ThemeUtils.setTextIfChanged(strictEditText, "", null);
                    strictEditText.addTextChangedListener(textWatcher);
                    Unit unit2 = Unit.INSTANCE;
                }
            } else if (swapState2 instanceof SwapState.LoadingSwapData) {
                // Loading rendering lives in the fragment; this handler only dispatches the state
                // to it.
                this.fragment.renderState((SwapState.LoadingSwapData) swapState2);
            } else if (swapState2 instanceof SwapState.SwapData) {
                SwapState.SwapData swapData = (SwapState.SwapData) swapState2;
                // An unsupported pair hands the screen to the fragment's unsupported view. Nothing
                // else in this branch runs, including the button and shimmer updates.
                if (!swapData.isSwapSupported) {
                    this.fragment.showUnsupportedState();
                } else {
                    TokenModel tokenModel3 = swapData.fromToken;
                    fragmentSwapBinding.payTokenNameTV.setText(tokenModel3.symbol);
                    fragmentSwapBinding.tokenBalanceTV.setText(new StringBuilder(BigDecimalExtensionsKt.formatPlain(tokenModel3.balanceToken, 5, true, true)).append(" ").append(tokenModel3.symbol).toString());
                    String str2 = tokenModel3.logo;
                    if (str2.length() > 0) {
                        Context context2 = this.fragment.requireContext();
                        Glide.with(context2).load(str2).into(fragmentSwapBinding.payTokenIV);
                    } else {
                        fragmentSwapBinding.payTokenIV.setImageResource(this.fragment.tokenIcon());
                    }
                    BigDecimal bigDecimal3 = swapData.fromTokenAmount;
                    // The USD value shows only for a nonzero amount that has a known USD price.
                    // Equality uses BigDecimal.equals, so a zero with another scale, such as 0.00,
                    // does not match ZERO and counts as nonzero.
                    if (!Intrinsics.areEqual(bigDecimal3, BigDecimal.ZERO) && (bigDecimal2 = swapData.fromUsdAmount) != null) {
                        fragmentSwapBinding.payUsdAmountTV.setText("$" + BigDecimalExtensionsKt.formatPlain(bigDecimal2, 2, true, true));
                        fragmentSwapBinding.payUsdAmountTV.setVisibility(0);
                    } else {
                        TextView textView3 = fragmentSwapBinding.payUsdAmountTV;
                        Intrinsics.checkNotNullExpressionValue(textView3, "payUsdAmountTV");
                        // Invisible rather than hidden, so the row keeps its space in the layout.
                        textView3.setVisibility(4);
                    }
                    BigDecimal bigDecimal4 = swapData.toTokenAmount;
                    TokenModel tokenModel4 = swapData.toToken;
                    // A null receive token means none has been picked, and the fragment then shows
                    // its no-token view.
                    if (tokenModel4 != null) {
                        this.fragment.showSelectedToken();
                        fragmentSwapBinding.getTokenNameTV.setText(tokenModel4.symbol);
                        String balanceText = BigDecimalExtensionsKt.formatPlain(tokenModel4.balanceToken, 5, true, true) + " " + tokenModel4.symbol;
                        fragmentSwapBinding.getTokenBalanceTV.setText(balanceText);
                        String str3 = tokenModel4.logo;
                        if (str3.length() > 0) {
                            Context context3 = this.fragment.requireContext();
                            Glide.with(context3).load(str3).into(fragmentSwapBinding.getTokenIV);
                        } else {
                            fragmentSwapBinding.getTokenIV.setImageResource(this.fragment.tokenIcon());
                        }
                        // If any piece is missing (a null or zero receive amount, or no USD
                        // price), the amount shows 0 in the secondary text color and the USD line
                        // is emptied and made invisible.
                        if (bigDecimal4 == null || Intrinsics.areEqual(bigDecimal4, BigDecimal.ZERO) || (bigDecimal = swapData.toUsdAmount) == null) {
                            fragmentSwapBinding.getTokenAmountTV.setText("0");
                            TextView textView4 = fragmentSwapBinding.getTokenAmountTV;
                            Context themeContext = this.fragment.requireContext();
                            textView4.setTextColor(ThemeUtils.resolveThemeAttribute(themeContext, fenbenia.digital.R.attr.TextSecondary).data);
                            fragmentSwapBinding.getUsdAmountTV.setText("");
                            TextView textView5 = fragmentSwapBinding.getTokenAmountTV;
                            textView5.setVisibility(0);
                            TextView textView6 = fragmentSwapBinding.getUsdAmountTV;
                            textView6.setVisibility(4);
                        } else {
                            // The amount comes from its plain string, which never uses scientific
                            // notation, and is reformatted with 5 as the precision argument. A
                            // null result from the formatter falls back to 0.
                            String plainString = bigDecimal4.toPlainString();
                            if (plainString == null) {
                                plainString = "0";
                            } else {
                                String formatted = PriceFormatter.formatDecimal(plainString, 5, true, true);
                                plainString = formatted != null ? formatted : "0";
                            }
                            fragmentSwapBinding.getTokenAmountTV.setText(plainString);
                            TextView textView7 = fragmentSwapBinding.getTokenAmountTV;
                            Context themeContext2 = this.fragment.requireContext();
                            textView7.setTextColor(ThemeUtils.resolveThemeAttribute(themeContext2, fenbenia.digital.R.attr.TextPrimary).data);
                            String plainString2 = bigDecimal.toPlainString();
                            String formatted2 = plainString2 != null ? PriceFormatter.formatDecimal(plainString2, 2, true, true) : null;
                            // The receive USD line carries a ~$ prefix, unlike the pay side's $; a
                            // null format result leaves just ~$.
                            fragmentSwapBinding.getUsdAmountTV.setText("~$".concat(formatted2 == null ? "" : formatted2));
                            // compareTo ignores scale, so 5.00 equals 5 and the warning stays
                            // hidden. The price impact text appears only above 5, for example at
                            // 5.1.
                            if (swapData.priceImpactPercentage.compareTo(new BigDecimal("5")) > 0) {
                                fragmentSwapBinding.balanceDiffTV.setText(swapData.priceImpactText);
                                TextView textView8 = fragmentSwapBinding.balanceDiffTV;
                                textView8.setVisibility(0);
                            } else {
                                TextView textView9 = fragmentSwapBinding.balanceDiffTV;
                                Intrinsics.checkNotNullExpressionValue(textView9, "balanceDiffTV");
                                ThemeUtils.hide(textView9);
                            }
                            TextView textView10 = fragmentSwapBinding.getTokenAmountTV;
                            textView10.setVisibility(0);
                            TextView textView11 = fragmentSwapBinding.getUsdAmountTV;
                            textView11.setVisibility(0);
                        }
                    } else {
                        this.fragment.showNoToken();
                    }
                    // Options list visibility follows the state's flag alone, whatever the tokens
                    // are.
                    View view = fragmentSwapBinding.optionsRV;
                    Intrinsics.checkNotNullExpressionValue(view, "optionsRV");
                    if (swapData.showOptions) {
                        view.setVisibility(0);
                    } else {
                        ThemeUtils.hide(view);
                    }
                    String str4 = "";
                    // The rate line needs a receive amount, a receive token with a symbol, and
                    // both amounts different from ZERO; otherwise the text stays empty.
                    if (bigDecimal4 != null && tokenModel4 != null) {
                        CharSequence charSequence = tokenModel4.symbol;
                        if (charSequence != null && (!Intrinsics.areEqual(bigDecimal3, BigDecimal.ZERO)) && (!Intrinsics.areEqual(bigDecimal4, BigDecimal.ZERO))) {
                            // The normal direction prices one pay token in receive tokens. Paying
                            // 4 A for 8 B gives 1 A = q B, where q comes from dividing 8 by 4 with
                            // 5 and HALF_UP as the rounding inputs.
                            if (!swapData.isExchangeRateInverted) {
                                BigDecimal divideSafely = BigDecimalExtensionsKt.divideSafely(bigDecimal4, bigDecimal3, 5, RoundingMode.HALF_UP);
                                // A null quotient leaves the text empty, which hides the rate row
                                // below.
                                if (divideSafely != null) {
                                    StringBuilder builder = new StringBuilder("1 ").append(tokenModel3.symbol).append(" = ").append(divideSafely.toPlainString()).append(" ");
                                    builder.append(tokenModel4.symbol);
                                    String sb = builder.toString();
                                    if (sb != null) {
                                        str4 = sb;
                                    }
                                }
                            } else {
                                // The inverted direction prices one receive token in pay tokens.
                                // The same 4 A for 8 B gives 1 B = q A, where q comes from
                                // dividing 4 by 8.
                                BigDecimal divideSafely2 = BigDecimalExtensionsKt.divideSafely(bigDecimal3, bigDecimal4, 5, RoundingMode.HALF_UP);
                                if (divideSafely2 != null) {
                                    StringBuilder builder2 = new StringBuilder("1 ").append(tokenModel4.symbol).append(" = ").append(divideSafely2.toPlainString()).append(" ");
                                    builder2.append(tokenModel3.symbol);
                                    String sb2 = builder2.toString();
                                    if (sb2 != null) {
                                        str4 = sb2;
                                    }
                                }
                            }
                        }
                    }
                    // An empty text, from any unmet condition above, hides the rate row.
                    if (str4.length() > 0) {
                        fragmentSwapBinding.exchangeRateTV.setText(str4);
                        TextView textView12 = fragmentSwapBinding.exchangeRateTV;
                        textView12.setVisibility(0);
                    } else {
                        TextView textView13 = fragmentSwapBinding.exchangeRateTV;
                        Intrinsics.checkNotNullExpressionValue(textView13, "exchangeRateTV");
                        ThemeUtils.hide(textView13);
                    }
                    // The enabled state comes straight from reviewAvailable, while the label
                    // depends only on isEnoughBalance, so a disabled button can still read Review.
                    fragmentSwapBinding.reviewBtn.setEnabled(swapData.reviewAvailable);
                    Button button = fragmentSwapBinding.reviewBtn;
                    SwapFragment swapFragment4 = this.fragment;
                    boolean z = swapData.isEnoughBalance;
                    int i2 = fenbenia.digital.R.string.ButtonTitle_Review;
                    if (!z) {
                        i2 = fenbenia.digital.R.string.Swap_Button_InsufficientFunds;
                    }
                    button.setText(swapFragment4.getString(i2));
                    View view2 = fragmentSwapBinding.getAmountsShimmer;
                    Intrinsics.checkNotNullExpressionValue(view2, "getAmountsShimmer");
                    // The receive-amount shimmer is made invisible on every supported swap-data
                    // render.
                    view2.setVisibility(4);
                }
                Unit unit22 = Unit.INSTANCE;
            } else {
                // Any SwapState subtype outside the three handled here throws.
                throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }
}
