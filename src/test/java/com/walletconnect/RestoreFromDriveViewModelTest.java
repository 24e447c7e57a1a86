/*
 * Checks restoring wallets from a Google Drive backup with RestoreFromDriveViewModel, driven by
 * running LoadFileCoroutine to completion. Repositories and screens are Fakes proxies that record
 * every call, and a navigator set on the Router collects navigation commands into a list. Tests
 * therefore assert on the arguments the view model passed and where it navigated. The three cases
 * are a restore from the account in the chosen folder, a password that fails decryption, and a
 * chosen folder with no account.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Command;
import com.github.terrakok.cicerone.Forward;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import fenbenia.digital.R;
import fenbenia.digital.data.dto.auth.ApiWalletDto;
import fenbenia.digital.data.dto.auth.AuthTokenDto;
import fenbenia.digital.data.dto.backups.DriveAccountDto;
import fenbenia.digital.data.dto.backups.DriveWalletDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.crypto.BadPaddingException;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestoreFromDriveViewModelTest {

    /**
     * The fake wallet repository treats only this phrase as a valid mnemonic.
     */
    static final String PHRASE = "abandon ability able about above absent absorb abstract absurd abuse access accident";
    final Fakes fakes = new Fakes();
    /**
     * Navigation commands received by the navigator, in order.
     */
    final List<Command> commands = new ArrayList<>();
    /**
     * The instance the fake pinScreen call returns, so the expected Forward command can be built
     * from it.
     */
    final FragmentScreen pinScreen = FragmentScreen.Companion.invoke("pin", true, factory -> new Fragment());

    /**
     * An account file named .account whose parent is the given folder, carrying the account key
     * and that folder's wallet files.
     */
    static DriveAccountModel account(String parent, String key, List<Pair<File, DriveWalletDto>> files) {
        return new DriveAccountModel(new File().setName(".account").setParents(List.of(parent)), new DriveAccountDto(key, "", new byte[0], "main"), files);
    }

    RestoreFromDriveViewModel viewModel(Supplier<Object> backups, List<ApiWalletDto> apiWallets) {
        Router router = new Router();
        // Attaching a navigator makes the Router pass commands straight into the list instead of
        // holding them back.
        Cicerone.create(router).getNavigatorHolder().setNavigator(cmds -> commands.addAll(Arrays.asList(cmds)));
        // loadWalletBackups answers with whatever the supplier gives, so a supplier producing a
        // Throwable makes that suspend call fail; saving reports success and other calls get null.
        BackupFileRepository repository = fakes.fake(BackupFileRepository.class, (name, args) ->
                name.equals("loadWalletBackups") ? backups.get() : name.equals("saveWalletsFromBackup") ? Boolean.TRUE : null);
        WalletRepository wallets = fakes.fake(WalletRepository.class, (name, args) -> name.equals("isValidMnemonic") ? PHRASE.equals(args.get(0)) : null);
        // The refreshed token carries only the server's wallets, which must reach the save call
        // unchanged.
        AuthRepository auth = fakes.fake(AuthRepository.class, (name, args) ->
                name.equals("refreshToken") ? new AuthTokenDto(null, null, null, null, apiWallets) : null);
        AuthScreens screens = fakes.fake(AuthScreens.class, (name, args) -> name.equals("pinScreen") ? pinScreen : null);
        LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication(), LocalStorageTest.REVERSING);
        Map<String, Object> state = new HashMap<>();
        // Saved state names folder-2 and key-2 as the backup to restore; setPassword supplies the
        // password for decrypting it.
        state.put("ACCOUNT_DTO", new DriveAccountDto("key-2", "", new byte[0], "main"));
        state.put("FOLDER_NAME", "folder-2");
        RestoreFromDriveViewModel vm = new RestoreFromDriveViewModel(router, screens, repository, wallets, auth, storage, new SavedStateHandle(state));
        vm.setPassword("secret");
        return vm;
    }

    static void restore(RestoreFromDriveViewModel vm) throws InterruptedException {
        Drive drive = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), null).build();
        // Runs the restore to completion, then idles the main looper so values posted to LiveData
        // become visible.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new LoadFileCoroutine(vm, drive).run(continuation));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void restoringSavesTheChosenBackupsWalletsAndGoesOnToCreateAPin() throws Exception {
        // The whole files list is expected in the save call, together with the server's wallets
        // and PHRASE.
        List<Pair<File, DriveWalletDto>> files = List.of(
                new Pair<>(new File().setName("main"), new DriveWalletDto("2024-01-01T00:00:00", PHRASE)),
                new Pair<>(new File().setName("other"), new DriveWalletDto("", "")));
        List<ApiWalletDto> apiWallets = List.of(new ApiWalletDto());
        // Two accounts are offered; only the one in folder-2 matches the saved state.
        RestoreFromDriveViewModel vm = viewModel(() -> List.of(account("folder-1", "key-1", List.of()), account("folder-2", "key-2", files)), apiWallets);

        restore(vm);

        // The second argument of loadWalletBackups is the password set on the view model.
        assertEquals("secret", fakes.argsOf("loadWalletBackups").get(1));
        assertEquals(List.of(files, apiWallets, PHRASE), fakes.argsOf("saveWalletsFromBackup"));
        // setSelectedFolder is recorded with the folder name and key of the matching account.
        assertEquals(List.of("folder-2", "key-2"), fakes.argsOf("setSelectedFolder"));
        // After a restore the user goes on to create a new PIN.
        assertEquals(PinState.CREATE, fakes.argsOf("pinScreen").get(0));
        assertEquals(List.of(new Forward(pinScreen)), commands);
        assertTrue(vm.getLocalStorage().isDriveBackupEnabled());
    }

    @Test
    public void aPasswordThatDoesNotDecryptTheBackupIsReportedAsIncorrect() throws Exception {
        // BadPaddingException::new as the supplier makes loadWalletBackups fail with that
        // exception, as decrypting with a wrong password would.
        RestoreFromDriveViewModel vm = viewModel(BadPaddingException::new, List.of());

        restore(vm);

        assertEquals(Integer.valueOf(R.string.Backup_Error_IncorrectPasswordError), vm.getErrorMessage().getValue());
        assertTrue(vm.getEvents().getValue() instanceof IncorrectPasswordEvent);
        // The failed attempt clears the session and no navigation happens.
        assertTrue(fakes.called("clearSession"));
        assertEquals(List.of(), commands);
    }

    @Test
    public void aBackupMissingFromDriveIsReportedAsNotDetected() throws Exception {
        // Only folder-1 has an account, while saved state asks for folder-2.
        RestoreFromDriveViewModel vm = viewModel(() -> List.of(account("folder-1", "key-1", List.of())), List.of());

        restore(vm);

        assertEquals(Integer.valueOf(R.string.Backup_Error_BackupNotDetected), vm.getErrorMessage().getValue());
        assertEquals(List.of(), commands);
    }
}
