/*
 * Fills a token details page from a contract DTO. It writes market figures, price changes, a
 * markdown description, all-time high and low dates and external links into the fragment's view
 * binding, then dismisses the progress indicator. invoke takes the DTO as its single argument. A
 * null DTO or a null binding skips all binding and still returns Unit. Market data and links are
 * read again from the DTO for each view, and a missing object or value leaves that view blank,
 * untouched, disabled or passed as null to the fragment's helpers. Date parse failures escape as
 * unchecked throws.
 */
package com.walletconnect;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fenbenia.digital.data.dto.auth.ContractLinksDto;
import fenbenia.digital.data.dto.auth.ContractMarketDataDto;
import fenbenia.digital.data.dto.auth.TokenContractDto;
import fenbenia.digital.databinding.FragmentTokenDetailsPageBinding;
import io.noties.markwon.Markwon;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the fragment so that each invocation can read its binding and markwon instance and call
 * its bindPercentage, bindLink and dismissProgress helpers.
 */
public final class ContractDetailsBinder extends Lambda implements Function1 {
    public final TokenDetailsFragment fragment;

    public ContractDetailsBinder(TokenDetailsFragment fragment) {
        // Arity 1 tells the Lambda base that invoke accepts exactly one argument.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The whole body sits in a try so that the checked ParseException that
        // SimpleDateFormat.parse can throw for a malformed high or low date escapes through
        // rethrow unchanged, even though invoke declares no checked exceptions.
        try {
            TokenContractDto tokenContractDto = (TokenContractDto) obj;
            // A null DTO returns Unit without touching any view, and a null binding, checked next,
            // does the same, so dismissProgress runs only when a non-null DTO meets a present
            // binding.
            if (tokenContractDto != null) {
                TokenDetailsFragment tokenDetailsFragment = this.fragment;
                FragmentTokenDetailsPageBinding binding = tokenDetailsFragment.binding;
                if (binding != null) {
                    // Both formats are built per call with Locale.US, so month names stay English
                    // whatever the device locale. Parsing reads only the leading text that fits
                    // the pattern, so "2021-11-10T14:24:11.494Z" parses and later prints as "Nov
                    // 10 2021". Parse and format both use the default time zone, which keeps the
                    // calendar date as written.
                    SimpleDateFormat iso8601DateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.US);
                    ContractMarketDataDto marketData = tokenContractDto.getMarketData();
                    BigDecimal marketCap;
                    // If market data or the cap is missing, the view is left blank instead of
                    // showing a formatted number.
                    binding.marketCapTV.setText((marketData == null || (marketCap = marketData.getMarketCap()) == null) ? "" : Intrinsics.stringPlus("$", BigDecimalExtensionsKt.formatCompact(marketCap)));
                    // Trading volume follows the same rule as market cap: "$" plus the compact
                    // form, or an empty string when market data or the 24h volume is null.
                    TextView tradingVolumeTV = binding.tradingVolumeTV;
                    ContractMarketDataDto volumeData = tokenContractDto.getMarketData();
                    BigDecimal tradingVolume;
                    tradingVolumeTV.setText((volumeData == null || (tradingVolume = volumeData.getTradingVolume24h()) == null) ? "" : Intrinsics.stringPlus("$", BigDecimalExtensionsKt.formatCompact(tradingVolume)));
                    TextView circulatingSupplyTV = binding.circulatingSupplyTV;
                    String symbol = tokenContractDto.getSymbol();
                    ContractMarketDataDto circulatingData = tokenContractDto.getMarketData();

                    BigDecimal circulatingSupply = null;
                    if (circulatingData != null) {
                        circulatingSupply = circulatingData.getCirculatingSupply();
                    }

                    // Circulating, total and max supply go through formatAmount with the token
                    // symbol. When market data is missing, the amount passed is null and
                    // formatAmount decides what to show.
                    circulatingSupplyTV.setText(TokenDetailsFragment.formatAmount(circulatingSupply, symbol));
                    TextView totalSupplyTV = binding.totalSupplyTV;
                    String totalSymbol = tokenContractDto.getSymbol();
                    ContractMarketDataDto totalData = tokenContractDto.getMarketData();
                    totalSupplyTV.setText(TokenDetailsFragment.formatAmount(totalData != null ? totalData.getTotalSupply() : null, totalSymbol));
                    TextView maxSupplyTV = binding.maxSupplyTV;
                    String maxSymbol = tokenContractDto.getSymbol();
                    ContractMarketDataDto maxData = tokenContractDto.getMarketData();
                    maxSupplyTV.setText(TokenDetailsFragment.formatAmount(maxData != null ? maxData.getMaxSupply() : null, maxSymbol));

                    TextView athTV = binding.athTV;
                    ContractMarketDataDto athData = tokenContractDto.getMarketData();
                    BigDecimal ath = athData != null ? athData.getAth() : null;
                    // toPlainString avoids exponent notation before formatting, so a tiny value
                    // stored as 1E-8 reaches formatDecimal as "0.00000001". A null value leaves
                    // the field empty, and the low below is handled the same way.
                    athTV.setText(ath == null ? "" : Intrinsics.stringPlus("$", PriceFormatter.formatDecimal(ath.toPlainString(), 2, false, true)));

                    TextView atlTV = binding.atlTV;
                    ContractMarketDataDto atlData = tokenContractDto.getMarketData();
                    BigDecimal atl = atlData != null ? atlData.getAtl() : null;
                    atlTV.setText(atl == null ? "" : Intrinsics.stringPlus("$", PriceFormatter.formatDecimal(atl.toPlainString(), 2, false, true)));

                    TextView athDownTV = binding.athDiffTV;
                    // checkNotNullExpressionValue throws a NullPointerException naming the view if
                    // that binding field is null, before any helper is called.
                    Intrinsics.checkNotNullExpressionValue(athDownTV, "athDiffTV");
                    BigDecimal athChange = null;
                    ContractMarketDataDto athChangeData = tokenContractDto.getMarketData();

                    if (athChangeData != null) {
                        athChange = athChangeData.getAthChangePercentage();
                    }

                    // bindPercentage receives the change value or null. The high and low
                    // differences pass true as the third argument, while the period changes below
                    // pass false.
                    tokenDetailsFragment.bindPercentage(athDownTV, athChange, true);
                    TextView atlUpTV = binding.atlDiffTV;
                    Intrinsics.checkNotNullExpressionValue(atlUpTV, "atlDiffTV");
                    ContractMarketDataDto atlChangeData = tokenContractDto.getMarketData();
                    tokenDetailsFragment.bindPercentage(atlUpTV, atlChangeData != null ? atlChangeData.getAtlChangePercentage() : null, true);
                    TextView dayDiffTV = binding.oneDayDiffTV;
                    Intrinsics.checkNotNullExpressionValue(dayDiffTV, "oneDayDiffTV");
                    ContractMarketDataDto dayData = tokenContractDto.getMarketData();
                    // The 24h, 7d, 30d, 60d and 1y changes are bound in that order, each reading
                    // market data again.
                    tokenDetailsFragment.bindPercentage(dayDiffTV, dayData != null ? dayData.getPriceChangePercentage24h() : null, false);
                    TextView weekDiffTV = binding.oneWeekDiffTV;
                    Intrinsics.checkNotNullExpressionValue(weekDiffTV, "oneWeekDiffTV");
                    ContractMarketDataDto weekData = tokenContractDto.getMarketData();
                    tokenDetailsFragment.bindPercentage(weekDiffTV, weekData != null ? weekData.getPriceChangePercentage7d() : null, false);
                    TextView monthDiffTV = binding.oneMonthDiffTV;
                    Intrinsics.checkNotNullExpressionValue(monthDiffTV, "oneMonthDiffTV");
                    ContractMarketDataDto monthData = tokenContractDto.getMarketData();
                    tokenDetailsFragment.bindPercentage(monthDiffTV, monthData != null ? monthData.getPriceChangePercentage30d() : null, false);
                    TextView twoMonthsDiffTV = binding.twoMonthsDiffTV;
                    Intrinsics.checkNotNullExpressionValue(twoMonthsDiffTV, "twoMonthsDiffTV");
                    ContractMarketDataDto twoMonthsData = tokenContractDto.getMarketData();
                    tokenDetailsFragment.bindPercentage(twoMonthsDiffTV, twoMonthsData != null ? twoMonthsData.getPriceChangePercentage60d() : null, false);
                    TextView yearDiffTV = binding.oneYearDiffTV;
                    Intrinsics.checkNotNullExpressionValue(yearDiffTV, "oneYearDiffTV");
                    ContractMarketDataDto yearData = tokenContractDto.getMarketData();
                    tokenDetailsFragment.bindPercentage(yearDiffTV, yearData != null ? yearData.getPriceChangePercentage1y() : null, false);
                    String description = tokenContractDto.getDescription();
                    // A null description leaves the text view with whatever it held before.
                    // Otherwise markwon must already be initialised, or an
                    // UninitializedPropertyAccessException stops binding before the dates, the
                    // links and dismissProgress.
                    if (description != null) {
                        Markwon markwon = tokenDetailsFragment.markwon;
                        if (markwon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("markwon");
                        }

                        Spanned markdown = markwon.toMarkdown(description);

                        TextView tv = binding.descriptionTV;
                        tv.setText(markdown);
                    }
                    TextView athDateTV = binding.athDateTV;
                    ContractMarketDataDto athDateData = tokenContractDto.getMarketData();
                    // An empty date string clears the view, but a null market data object or a
                    // null date leaves the previous text in place. A string that does not start
                    // with the yyyy-MM-dd'T'HH:mm:ss layout makes parse throw, which stops the
                    // rest of the binding.
                    if (athDateData != null) {
                        String athDate = athDateData.getAthDate();
                        if (athDate != null) {
                            if (athDate.length() > 0) {
                                Date parse = iso8601DateFormat.parse(athDate);
                                if (parse != null) {
                                    athDateTV.setText(dateFormat.format(parse));
                                }
                                if (parse == null) {
                                    athDateTV.setText("");
                                }
                            } else {
                                athDateTV.setText("");
                            }
                        }
                    }
                    TextView atlDateTV = binding.atlDateTV;
                    ContractMarketDataDto atlDateData = tokenContractDto.getMarketData();
                    // The all-time low date follows the same parse, format and clear rules as the
                    // high date above.
                    if (atlDateData != null) {
                        String atlDate = atlDateData.getAtlDate();
                        if (atlDate != null) {
                            if (atlDate.length() > 0) {
                                Date parse2 = iso8601DateFormat.parse(atlDate);
                                if (parse2 != null) {
                                    atlDateTV.setText(dateFormat.format(parse2));
                                }
                                if (parse2 == null) {
                                    atlDateTV.setText("");
                                }
                            } else {
                                atlDateTV.setText("");
                            }
                        }
                    }
                    ContractLinksDto links = tokenContractDto.getLinks();
                    View geckoIV = binding.geckoIV;
                    String coingeckoUrl;
                    // Without links or a CoinGecko URL the icon is disabled and gets no listener.
                    // Otherwise the listener is built from the URL, the fragment and the binding.
                    if (links == null || (coingeckoUrl = links.getCoingeckoUrl()) == null) {
                        geckoIV.setEnabled(false);
                    } else {
                        geckoIV.setOnClickListener(new CoingeckoLinkClickListener(coingeckoUrl, tokenDetailsFragment, binding));
                    }
                    TextView websiteTV = binding.websiteTV;
                    Intrinsics.checkNotNullExpressionValue(websiteTV, "websiteTV");
                    ContractLinksDto websiteLinks = tokenContractDto.getLinks();
                    // Each link view is handed to bindLink with its URL, or null when the links
                    // object is missing, in the order website, forum, Telegram, Twitter, Reddit,
                    // Discord, GitHub, Bitbucket.
                    tokenDetailsFragment.bindLink(websiteTV, websiteLinks != null ? websiteLinks.getOfficialWebsite() : null);
                    TextView forumTV = binding.forumTV;
                    Intrinsics.checkNotNullExpressionValue(forumTV, "forumTV");
                    ContractLinksDto forumLinks = tokenContractDto.getLinks();
                    tokenDetailsFragment.bindLink(forumTV, forumLinks != null ? forumLinks.getOfficialForum() : null);
                    TextView telegramTV = binding.telegramTV;
                    Intrinsics.checkNotNullExpressionValue(telegramTV, "telegramTV");
                    ContractLinksDto telegramLinks = tokenContractDto.getLinks();
                    tokenDetailsFragment.bindLink(telegramTV, telegramLinks != null ? telegramLinks.getTelegram() : null);
                    TextView twitterTV = binding.twitterTV;
                    Intrinsics.checkNotNullExpressionValue(twitterTV, "twitterTV");
                    ContractLinksDto twitterLinks = tokenContractDto.getLinks();
                    tokenDetailsFragment.bindLink(twitterTV, twitterLinks != null ? twitterLinks.getTwitter() : null);
                    TextView redditTV = binding.redditTV;
                    Intrinsics.checkNotNullExpressionValue(redditTV, "redditTV");
                    ContractLinksDto redditLinks = tokenContractDto.getLinks();
                    tokenDetailsFragment.bindLink(redditTV, redditLinks != null ? redditLinks.getReddit() : null);
                    TextView discordTV = binding.discordTV;
                    Intrinsics.checkNotNullExpressionValue(discordTV, "discordTV");
                    ContractLinksDto discordLinks = tokenContractDto.getLinks();
                    tokenDetailsFragment.bindLink(discordTV, discordLinks != null ? discordLinks.getDiscord() : null);
                    TextView githubTV = binding.githubTV;
                    Intrinsics.checkNotNullExpressionValue(githubTV, "githubTV");
                    ContractLinksDto githubLinks = tokenContractDto.getLinks();
                    tokenDetailsFragment.bindLink(githubTV, githubLinks != null ? githubLinks.getGithub() : null);
                    TextView bitbucketTV = binding.bitbucketTV;
                    Intrinsics.checkNotNullExpressionValue(bitbucketTV, "bitbucketTV");
                    ContractLinksDto bitbucketLinks = tokenContractDto.getLinks();
                    tokenDetailsFragment.bindLink(bitbucketTV, bitbucketLinks != null ? bitbucketLinks.getBitbucket() : null);
                    // Progress is dismissed only after every view has been bound; any exception
                    // thrown above skips this call.
                    tokenDetailsFragment.dismissProgress();
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // rethrow never returns; its RuntimeException return type only lets this line be
            // written as a throw.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as date parse failures) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time, and the original throwable,
        // checked or not, is thrown unchanged.
        throw (T) thrown;
    }
}
