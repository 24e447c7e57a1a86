/*
 * Drives BackupViewModel through HandleDriveDataJob, with recording fakes for its repositories and
 * a Cicerone navigator that collects every command. viewModel() builds a fresh model per test from
 * saved state holding a recovery phrase, the FROM_AUTH screen and two networks. upload() runs the
 * job to completion and drains the main looper. Only then do the assertions read LiveData and the
 * fakes' recorded calls.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Command;
import com.github.terrakok.cicerone.Replace;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import fenbenia.digital.app.nativLibraries.Venom;
import fenbenia.digital.data.dto.auth.ApiWalletDto;
import fenbenia.digital.data.entities.WalletEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackupViewModelTest {

    static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    final Fakes fakes = new Fakes();
    final List<Command> commands = new ArrayList<>();
    final FragmentScreen pinScreen = FragmentScreen.Companion.invoke("pin", true, factory -> new Fragment());
    final List<WalletEntity> saved = List.of(new WalletEntity());

    BackupViewModel viewModel() {
        Venom.INSTANCE.start();
        Application context = RuntimeEnvironment.getApplication();
        Router router = new Router();
        // Commands applied by the router land in commands, so a test can assert the exact
        // navigation.
        Cicerone.create(router).getNavigatorHolder().setNavigator(cmds -> commands.addAll(Arrays.asList(cmds)));
        LocalStorage storage = new LocalStorage(context, LocalStorageTest.REVERSING);
        storage.savePassword("pin");
        WalletGeneratorRepository generator = new MultiChainWalletGenerator(LocalStorageTest.REVERSING,
                new VenomStorage(new DatabaseModule().provideDb(context).getTransactionDao()), storage);
        // Saved state gives the model the phrase, the FROM_AUTH origin and two networks in
        // chain:net form. Their order is the order the signed-up wallets must have.
        Map<String, Object> state = new HashMap<>();
        state.put("MNEMONIC", PHRASE);
        state.put("SCREEN_ENUM", "FROM_AUTH");
        state.put("SELECTED_NETWORKS_LIST", new ArrayList<>(List.of("eth:mainnet", "venom:mainnet")));
        // Each fake answers by method name. addAccount returns its first argument, backupWallets
        // and saveWalletEntities return true, getWalletEntities returns the saved list and
        // pinScreen returns pinScreen. Anything else returns null.
        return new BackupViewModel(router, new SavedStateHandle(state),
                fakes.fake(AuthScreens.class, (name, args) -> name.equals("pinScreen") ? pinScreen : null), storage,
                fakes.fake(AuthRepository.class, (name, args) -> name.equals("addAccount") ? args.get(0) : null),
                fakes.fake(ContextRepository.class, (name, args) -> null),
                fakes.fake(BackupFileRepository.class, (name, args) -> name.equals("backupWallets") ? Boolean.TRUE : null),
                fakes.fake(WalletRepository.class, (name, args) ->
                        name.equals("saveWalletEntities") ? Boolean.TRUE : name.equals("getWalletEntities") ? saved : null),
                generator);
    }

    static void upload(BackupViewModel vm) throws InterruptedException {
        // runBlocking waits for the job's suspend run, and idling the main looper lets work posted
        // there finish before the test reads the model.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new HandleDriveDataJob(vm).run(continuation));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewAccountIsSignedUpSavedAndBackedUpToDriveBeforeThePinIsCreated() throws Exception {
        BackupViewModel vm = viewModel();
        Drive drive = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), null).build();
        vm.setDriveService(drive);
        vm.setInputText("backup password");

        upload(vm);

        // addAccount gets one ApiWalletDto per selected network, in saved-state order, plus the
        // phrase, and saveWalletEntities gets two entities.
        List<ApiWalletDto> signedUp = (List<ApiWalletDto>) fakes.argsOf("addAccount").get(0);
        assertEquals(List.of("eth:mainnet", "venom:mainnet"), signedUp.stream().map(ApiWalletDto::getNetwork).toList());
        assertEquals(PHRASE, fakes.argsOf("addAccount").get(1));
        assertEquals(2, ((List<WalletEntity>) fakes.argsOf("saveWalletEntities").get(0)).size());
        // backupWallets gets the Drive service, the typed password, the phrase and exactly the
        // list getWalletEntities returned. After that, Drive backup is on, the Saved event is out,
        // and the only navigation is a Replace to the PIN screen.
        assertEquals(List.of(drive, "backup password", PHRASE, saved), fakes.argsOf("backupWallets"));
        assertTrue(vm.getLocalStorage().isDriveBackupEnabled());
        assertSame(BackupAnalyticsEvent.Saved.INSTANCE, vm.getEvents().getValue());
        assertEquals(List.of(new Replace(pinScreen)), commands);
    }

    @Test
    public void withoutADriveServiceNothingIsUploadedAndTheScreenCloses() throws Exception {
        BackupViewModel vm = viewModel();

        upload(vm);

        // Without setDriveService, the Drive upload is skipped, the backup flag stays off and the
        // navigation LiveData holds Unit.
        assertFalse(fakes.called("backupWallets"));
        assertFalse(vm.getLocalStorage().isDriveBackupEnabled());
        assertEquals(Unit.INSTANCE, vm.getNavigation().getValue());
    }
}
