/*
 * View model for the token details screen. It reads the token address and network from saved state
 * and starts TokenDetailsInitTask on construction. It turns a SupportedTokenContractsDto into a
 * flat list of header and contract rows published through LiveData. The showOtherTokens flag
 * decides whether the "other" section shows only its header or lists its contracts too.
 */
package com.walletconnect;

import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.SavedStateHandle;

import fenbenia.digital.data.dto.auth.ContractDto;
import fenbenia.digital.data.dto.auth.SupportedTokenContractsDto;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TokenDetailsViewModel2 extends BaseViewModel {
    public final MutableLiveData<List<SupportedTokenItem>> tokenItems;
    /**
     * The same object as tokenItems, exposed without the generic type.
     */
    public final MutableLiveData tokenItemsLiveData;
    public final TokenRepository tokenRepository;
    public final String tokenAddress;
    public final String tokenNetwork;
    public final MutableLiveData<SupportedTokenContractsDto> supportedTokens = new MutableLiveData<>();
    public final MutableLiveData<Unit> networkErrorTrigger = new MutableLiveData<>();
    /**
     * Alias of networkErrorTrigger, so a value set on the trigger is what observers of
     * networkError receive.
     */
    public final MutableLiveData networkError = this.networkErrorTrigger;
    public boolean showOtherTokens;

    public TokenDetailsViewModel2(SavedStateHandle state, Router router, TokenRepository tokenRepository) {
        super(router);
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        this.tokenRepository = tokenRepository;
        // Both values are read from saved state under the fragment's keys before the init task
        // starts, so they are set when the task receives this view model.
        this.tokenAddress = (String) SavedStateUtils.getRequired(state, "TokenDetailsFragment::keyTokenAddress");
        this.tokenNetwork = (String) SavedStateUtils.getRequired(state, "TokenDetailsFragment::keyTokenNetwork");
        MutableLiveData<List<SupportedTokenItem>> mutableLiveData = new MutableLiveData<>();
        this.tokenItems = mutableLiveData;
        this.tokenItemsLiveData = mutableLiveData;
        // Started last, after every field is assigned, because the task is handed this instance.
        launchTracked(null, new TokenDetailsInitTask(this, null));
    }

    public final void updateTokenList(SupportedTokenContractsDto supportedTokenContractsDto) {
        // A null DTO publishes nothing and leaves the current list as it is.
        if (supportedTokenContractsDto != null) {
            ArrayList<SupportedTokenItem> arrayList = new ArrayList<>();
            // The list always opens with one Header row, even when there are no contracts.
            arrayList.add(new SupportedTokenItem.Header(0));
            List<ContractDto> supported = supportedTokenContractsDto.getSupported();
            if (supported != null) {
                for (ContractDto contractDto : supported) {
                    String address = contractDto.getAddress();
                    if (address == null) {
                        // A missing address, name or icon becomes an empty string, so Contract
                        // rows never hold null text.
                        address = "";
                    }
                    String name = contractDto.getName();
                    if (name == null) {
                        name = "";
                    }
                    String icon = contractDto.getIcon();
                    arrayList.add(new SupportedTokenItem.Contract(address, icon != null ? icon : "", name));
                }
            }
            List<ContractDto> other = supportedTokenContractsDto.getOther();
            // An absent or empty other list adds neither the OtherHeader nor its rows. For
            // example, 2 supported and 3 other contracts give Header, 2 Contracts and OtherHeader
            // (4 rows) when showOtherTokens is false, and 7 rows when it is true.
            if (other != null && !other.isEmpty()) {
                arrayList.add(new SupportedTokenItem.OtherHeader(this.showOtherTokens));
                if (this.showOtherTokens) {
                    for (ContractDto contractDto2 : other) {
                        String address2 = contractDto2.getAddress();
                        if (address2 == null) {
                            address2 = "";
                        }
                        String name2 = contractDto2.getName();
                        if (name2 == null) {
                            name2 = "";
                        }
                        String icon2 = contractDto2.getIcon();
                        arrayList.add(new SupportedTokenItem.Contract(address2, icon2 != null ? icon2 : "", name2));
                    }
                }
            }
            // LiveData.setValue must run on the main thread, so updateTokenList has to be called
            // there.
            this.tokenItems.setValue(arrayList);
        }
    }
}
