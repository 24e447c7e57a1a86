/*
 * Pager adapter for a token screen with three tabs. Position 0 builds a details page, 1 a history
 * page and 2 a feed page. Each page is created fresh, and arguments come from the token fields
 * given to the constructor.
 */
package com.walletconnect;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import fenbenia.digital.data.dto.auth.TokenContractDto;
import fenbenia.digital.domain.NetworkTypeEnum;

public final class TokenDetailsPagerAdapter extends FragmentStateAdapter {
    public final NetworkTypeEnum network;
    public final String tokenAddress;
    public final TokenContractDto tokenContract;
    public final String tokenName;
    public final boolean nativeCoin;

    public TokenDetailsPagerAdapter(TokenDetailsFragment2 fragment, String tokenName, String tokenAddress, NetworkTypeEnum network, boolean nativeCoin, TokenContractDto tokenContract) {
        super(fragment);
        this.tokenName = tokenName;
        this.tokenAddress = tokenAddress;
        this.network = network;
        this.nativeCoin = nativeCoin;
        this.tokenContract = tokenContract;
    }

    @Override
    public final int getItemCount() {
        // Fixed at three, which must match the cases handled in createFragment.
        return 3;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        boolean isMainCoin = nativeCoin;
        String tokenAddress = this.tokenAddress;
        switch (position) {
            case 0:
                String tokenName = this.tokenName;
                NetworkTypeEnum network = this.network;
                TokenDetailsFragment tokenDetailsFragment = new TokenDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("TokenDetailsPageFragment::keyTokenName", tokenName);
                bundle.putString("TokenDetailsPageFragment::keyTokenAddress", tokenAddress);
                // The network is stored as its API name string, and getApiName is called
                // unconditionally, so network must be non-null.
                bundle.putString("TokenDetailsPageFragment::keyTokenNetwork", network.getApiName());
                bundle.putBoolean("TokenDetailsPageFragment::keyIsNativeCoin", isMainCoin);
                TokenContractDto tokenContractDto = this.tokenContract;
                // The contract is optional: when it is null, the key is left out instead of
                // storing a null value.
                if (tokenContractDto != null) {
                    bundle.putParcelable("TOKEN_CONTRACT_DTO", tokenContractDto);
                }
                tokenDetailsFragment.setArguments(bundle);
                return tokenDetailsFragment;
            case 1:
                TokenHistoryFragment tokenHistoryFragment = new TokenHistoryFragment();
                Bundle bundle2 = new Bundle();
                // The history page uses a different key prefix and key names than the details
                // page, so readers must use these exact strings.
                bundle2.putString("TokenDetailsFragment::keyTokenAddress", tokenAddress);
                bundle2.putBoolean("TokenDetailsFragment::keyisMainCoin", isMainCoin);
                tokenHistoryFragment.setArguments(bundle2);
                return tokenHistoryFragment;
            case 2:
                // The feed page receives no arguments.
                return new TokenFeedFragment();
            default:
                // Positions outside 0 to 2 are rejected.
                throw new IllegalArgumentException();
        }
    }
}
