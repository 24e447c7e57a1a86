/*
 * Covers two UI paths. TransactionStatusViewModel starts at Pending and asks its repository for
 * the status using the hash and network taken from its saved state. The dialog from
 * MintingDialogFactory runs its callback once and closes when the mint button is clicked.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;

import fenbenia.digital.R;
import fenbenia.digital.domain.NetworkTypeEnum;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionStatusSheetTest {

    @Test
    public void sentTransactionIsCheckedOnItsNetworkAndItsStatusShown() throws Exception {
        // Records the argument array of every getTransactionStatus call, while each call answers
        // Success.
        List<Object[]> asked = new ArrayList<>();
        TransactionRepository repository = (TransactionRepository) Proxy.newProxyInstance(TransactionRepository.class.getClassLoader(),
                new Class<?>[]{TransactionRepository.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getTransactionStatus")) {
                        asked.add(args);
                        return TransactionStatus.Success.INSTANCE;
                    }
                    return null;
                });
        Map<String, Object> args = new HashMap<>();
        args.put("TX_HASH", "0xabc");
        // The network goes in as its API name string. The assertion on the second argument shows
        // the view model turns it back into the enum value.
        args.put("NETWORK_NAME", NetworkTypeEnum.ETH.getApiName());

        TransactionStatusViewModel viewModel = new TransactionStatusViewModel(new Router(), repository, new SavedStateHandle(args));
        // Read straight after construction, before the looper has run anything, so the initial
        // value must be Pending.
        assertSame(TransactionStatus.Pending.INSTANCE, viewModel.getStatus().getValue());
        // Up to 200 rounds of 10 ms, letting the background check post its result to the main
        // looper.
        for (int i = 0; i < 200 && viewModel.getStatus().getValue() == TransactionStatus.Pending.INSTANCE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertSame(TransactionStatus.Success.INSTANCE, viewModel.getStatus().getValue());
        assertEquals("0xabc", asked.get(0)[0]);
        assertSame(NetworkTypeEnum.ETH, asked.get(0)[1]);
    }

    @Test
    public void mintButtonRunsTheMintActionOnceAndClosesTheDialog() {
        int[] mints = {0};
        // The callback is Kotlin's function type, so the lambda returns Unit. The array lets it
        // count calls from inside the lambda.
        MintingDialogFactory screen = new MintingDialogFactory(() -> {
            mints[0]++;
            return kotlin.Unit.INSTANCE;
        });
        // setup drives the activity up to resumed, so its fragment manager can show the dialog.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) screen.createFragment(new androidx.fragment.app.FragmentFactory());
        dialog.show(activity.getSupportFragmentManager(), screen.getScreenKey());
        // Idling runs the pending show transaction, so the dialog's view exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(R.id.mintBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one click must give exactly one mint, and after the idle above the dismissed
        // dialog is no longer added.
        assertEquals(1, mints[0]);
        assertFalse(dialog.isAdded());
    }
}
