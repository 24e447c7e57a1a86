/*
 * Implements AuthScreens by turning each request into a new route or screen object and passing the
 * arguments straight to its constructor. No state is kept, so every call returns a fresh instance.
 * Parameters that must be non-null are checked with Kotlin's Intrinsics, which throws
 * NullPointerException naming the parameter before anything is built.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.dto.backups.DriveAccountDto;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.jvm.internal.Intrinsics;

public final class WalletFactory implements AuthScreens {

    @Override
    public final IntroRoute defaultScreen() {
        return new IntroRoute();
    }

    @Override
    public final PinRoute pinScreen(PinState pinState, String pin, boolean canGoBack) {
        Intrinsics.checkNotNullParameter(pinState, "pinState");
        return new PinRoute(pinState, pin, canGoBack);
    }

    @Override
    public final ImportWalletsPreviewScreen createMnemonicBackup(String mnemonic) {
        Intrinsics.checkNotNullParameter(mnemonic, "mnemonic");
        return new ImportWalletsPreviewScreen(mnemonic);
    }

    @Override
    public final FoundWalletsScreen createMnemonicVerifier(String mnemonic) {
        Intrinsics.checkNotNullParameter(mnemonic, "mnemonic");
        return new FoundWalletsScreen(mnemonic);
    }

    @Override
    public final AvailableBackupsFragmentProvider createSessionKeys() {
        return new AvailableBackupsFragmentProvider();
    }

    @Override
    public final DriveBackupScreen createDriveBackup(DriveAccountDto accountDto, String folderName) {
        Intrinsics.checkNotNullParameter(accountDto, "accountDto");
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        return new DriveBackupScreen(accountDto, folderName);
    }

    @Override
    public final RecoveryStateScreen createRecoveryState() {
        return new RecoveryStateScreen();
    }

    @Override
    public final SeedImportScreen createSeedImport(String mnemonic) {
        Intrinsics.checkNotNullParameter(mnemonic, "mnemonic");
        return new SeedImportScreen(mnemonic);
    }

    @Override
    public final NetworkSelectionScreen createNetworkSelection(String mnemonic, List selectedNetworks) {
        Intrinsics.checkNotNullParameter(mnemonic, "mnemonic");
        Intrinsics.checkNotNullParameter(selectedNetworks, "selectedNetworks");
        return new NetworkSelectionScreen(mnemonic, selectedNetworks);
    }

    @Override
    public final NetworkWalletScreen createNetworkWallet(final String mnemonic, final List networks, final NetworkTypeEnum network) {
        Intrinsics.checkNotNullParameter(mnemonic, "mnemonic");
        Intrinsics.checkNotNullParameter(network, "network");
        return new NetworkWalletScreen(mnemonic, networks, network);
    }

    @Override
    public final BackupFragmentProvider authFlow(final String mnemonic, final String network, final List networks) {
        Intrinsics.checkNotNullParameter(mnemonic, "mnemonic");
        return new BackupFragmentProvider(mnemonic, network, networks);
    }

    @Override
    public final NetworkListScreen createNetworkList(final ArrayList selectedNetworks) {
        Intrinsics.checkNotNullParameter(selectedNetworks, "selectedNetworks");
        return new NetworkListScreen(selectedNetworks);
    }

    @Override
    public final EmptyStateScreen createEmptyState(String mnemonic) {
        return new EmptyStateScreen(mnemonic);
    }
}
