/*
 * Checks LocalStorage on the app's real SharedPreferences under Robolectric with the reversing
 * codec. Secrets pass through the codec before they are stored, the PIN is kept only as a hash,
 * and the login and expiry state comes from the exp claim of a JWT. clear() must drop the session
 * data while the chart range and intro flag survive.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import fenbenia.digital.data.dto.ChartRange;
import fenbenia.digital.data.prefs.PreferencesKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStorageTest {

    /** The app's encryptonator needs AndroidKeyStore, which Robolectric lacks; this codec only reverses the text. */
    static final StringCodec REVERSING = new StringCodec() {
        public String encode(String rawText) { return new StringBuilder(rawText).reverse().toString(); }
        public String decode(String encodedText) { return new StringBuilder(encodedText).reverse().toString(); }
    };

    /**
     * Builds a three-part token whose middle part is unpadded URL-safe Base64 of JSON with only an
     * exp claim in seconds; header and signature are fixed single letters, so only payload parsing
     * is exercised.
     */
    static String jwt(long expSeconds) {
        String payload = Base64.encodeToString(("{\"exp\":" + expSeconds + "}").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return "h." + payload + ".s";
    }

    @Test
    public void secretsAreStoredEncodedAndClearingTheSessionKeepsTheDeviceSettings() {
        Context context = RuntimeEnvironment.getApplication();
        LocalStorage storage = new LocalStorage(context, REVERSING);
        // Read directly so the test sees the stored form and not only what LocalStorage returns.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        storage.savePin("123456");
        storage.saveMnemonic("abandon ability able");
        // Expiry an hour from now, in seconds since the epoch, so the token counts as valid.
        storage.saveToken(jwt(System.currentTimeMillis() / 1000 + 3600));
        storage.saveChartRange(ChartRange.MONTH);
        storage.markIntroSeen();

        // Only the hash is compared: hashing the same PIN again matches, a one-digit change
        // doesn't.
        assertEquals(storage.hashPin("123456"), storage.getPinHash());
        assertNotEquals(storage.hashPin("123457"), storage.getPinHash());
        // The raw preference holds the codec's output, the reversed phrase, while getMnemonic
        // decodes it back.
        assertEquals("elba ytiliba nodnaba", prefs.getString(PreferencesKeys.MNEMONIC_KEY, null));
        assertEquals("abandon ability able", storage.getMnemonic());
        assertTrue(storage.isLoggedIn());
        assertFalse(storage.isTokenExpired());

        storage.clear();

        assertNull(storage.getToken());
        assertNull(storage.getMnemonic());
        assertFalse(storage.isPinEnabled());
        // Device settings outlive clear(), unlike the token, mnemonic and PIN.
        assertEquals(ChartRange.MONTH, storage.getChartRange());
        assertTrue(storage.isIntroSeen());
    }

    @Test
    public void aTokenPastItsExpiryOrWithoutOneCountsAsExpired() {
        LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication(), REVERSING);
        // Expired a minute ago.
        storage.saveToken(jwt(System.currentTimeMillis() / 1000 - 60));
        assertTrue(storage.isTokenExpired());
        // A token that isn't three-part Base64 JSON has no readable exp claim and is also treated
        // as expired.
        storage.saveToken("opaque-token");
        assertTrue(storage.isTokenExpired());
    }
}
