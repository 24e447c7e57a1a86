package fenbenia.digital.app.nativLibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

import digital.fenbenia.nekoton_ffi.Mnemonic;
import org.joou.UShort;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VenomTest {
    @Test
    public void startLoadsTheLibrary() {
        Venom.INSTANCE.start();
        assertFalse(ShadowLog.getLogsForTag("VENOM").isEmpty());
        String[] words = Mnemonic.generateWordsLabs(UShort.valueOf(12));
        assertEquals(12, words.length);
        assertNotNull(Mnemonic.deriveFromPhraseLabs(String.join(" ", words), UShort.valueOf(0)));
    }
}
