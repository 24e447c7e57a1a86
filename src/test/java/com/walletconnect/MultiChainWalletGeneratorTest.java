/*
 * Checks MultiChainWalletGenerator against a fixed BIP-39 phrase: for index 0 on ETH it must
 * return the expected private key, encoded by the codec, and the expected checksummed address, and
 * deriveAddress must give that same address from the phrase alone while rejecting an invalid
 * phrase. The generator is built with Venom started first, the reversing codec, Room-backed
 * storage and LocalStorage.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import fenbenia.digital.app.nativLibraries.Venom;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** EVM wallets follow BIP-39/BIP-44 (m/44'/60'/0'/0/i), checked against the published test vector. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiChainWalletGeneratorTest {
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";

    @Test
    @SuppressWarnings("unchecked")
    public void evmWalletOfTheTestPhraseHasItsKnownKeyAndAddress() throws Exception {
        Venom.INSTANCE.start();
        Application context = RuntimeEnvironment.getApplication();
        WalletGeneratorRepository generator = new MultiChainWalletGenerator(LocalStorageTest.REVERSING,
                new VenomStorage(new DatabaseModule().provideDb(context).getTransactionDao()),
                new LocalStorage(context, LocalStorageTest.REVERSING));

        // generateWallet is a suspend function run to completion by runBlocking; it returns the
        // encoded key paired with the address.
        Pair<String, String> wallet = (Pair<String, String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> generator.generateWallet(0, PHRASE, NetworkTypeEnum.ETH, continuation));

        // The key comes back through the codec, so it is decoded before comparing.
        assertEquals("1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727",
                LocalStorageTest.REVERSING.decode(wallet.getFirst()));
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", wallet.getSecond());
        assertEquals(wallet.getSecond(), generator.deriveAddress(PHRASE));
        // A two-word phrase gives null rather than an exception.
        assertNull(generator.deriveAddress("abandon about"));
    }
}
