/*
 * Checks that the deposit sheet's views show the wallet named in its navigation arguments. A
 * DepositViewModel built from a SavedStateHandle yields deposit data, and DepositStateHandler
 * writes that data into an inflated SheetWalletDetailsDepositBinding. The handler is called
 * directly with the view model's current value, so no fragment transaction or lifecycle observer
 * takes part.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;

import fenbenia.digital.R;
import fenbenia.digital.databinding.SheetWalletDetailsDepositBinding;
import fenbenia.digital.domain.NetworkTypeEnum;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DepositSheetTest {

    @Test
    public void receiveSheetShowsTheWalletItsArgumentsName() {
        // Keys the view model reads from its SavedStateHandle; the network goes in by its API
        // name, while the sheet is expected to show its network name.
        Map<String, Object> args = new HashMap<>();
        args.put("WALLET_NAME", "Main");
        args.put("WALLET_ADDRESS", "0x52908400098527886E0F7030069857D2E4169EE7");
        args.put("NETWORK_NAME", NetworkTypeEnum.ETH.getApiName());
        DepositViewModel viewModel = new DepositViewModel(new Router(), new SavedStateHandle(args));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Inflating through the app theme lets the layout's theme attributes resolve.
        SheetWalletDetailsDepositBinding views = SheetWalletDetailsDepositBinding.inflate(
                LayoutInflater.from(new ContextThemeWrapper(activity, R.style.Theme_Fenbenia)));
        // The deposit data is read straight after construction with no looper idling, so the view
        // model has to set it while being constructed.
        new DepositStateHandler(views, new DepositBottomSheet()).onChanged(viewModel.getDepositData().getValue());

        assertEquals("Main", views.walletNameTV.getText().toString());
        assertEquals("0x52908400098527886E0F7030069857D2E4169EE7", views.walletAddressTV.getText().toString());
        assertEquals(NetworkTypeEnum.ETH.getNetworkName(), views.networkTV.getText().toString());
    }
}
