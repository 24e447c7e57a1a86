// Part of the nekoton_ffi stand-in (see Handles): BIP-39 phrases (web3j's word list) and the
// "Labs" key derivation: the BIP-44 path m/44'/396'/0'/0/{account} over the BIP-39 seed, whose
// 32-byte private key is the Ed25519 secret.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.Keypair;
import digital.fenbenia.nekoton_ffi.Mnemonic;
import java.security.SecureRandom;
import org.joou.UShort;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.MnemonicUtils;

@Implements(value = Mnemonic.class, callNativeMethodsByDefault = true)
public class ShadowMnemonic {

    @Implementation
    protected static String[] generateWordsLabs(UShort wordCount) {
        int words = wordCount.intValue();
        if (words < 12 || words > 24 || words % 3 != 0) {
            throw new IllegalArgumentException("unsupported word count " + words);
        }
        byte[] entropy = new byte[words * 4 / 3];
        new SecureRandom().nextBytes(entropy);
        return MnemonicUtils.generateMnemonic(entropy).split(" ");
    }

    @Implementation
    protected static Keypair deriveFromPhraseLabs(String phrase, UShort accountId) {
        return Handles.wrap(Keypair.class, deriveLabs(phrase, accountId.intValue()));
    }

    static Keys deriveLabs(String phrase, int accountId) {
        if (!MnemonicUtils.validateMnemonic(phrase)) {
            throw new IllegalArgumentException("invalid phrase");
        }
        int hardened = Bip32ECKeyPair.HARDENED_BIT;
        int[] path = {44 | hardened, 396 | hardened, hardened, 0, accountId};
        Bip32ECKeyPair node = Bip32ECKeyPair.deriveKeyPair(
                Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(phrase, "")), path);
        return new Keys(Keys.bytes32(node.getPrivateKey()));
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }
}
