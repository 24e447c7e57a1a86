package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.walletconnect.AppComponent;
import com.walletconnect.NftPreviewFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.domain.NetworkTypeEnum;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** J32: the NFT preview, opened through the app's router and NFT preview screens, loads its NFT from OpenSea (a MockWebServer). */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class NftPreviewTest {
    private final MockWebServer openSea = new MockWebServer();

    @After
    public void stop() throws Exception {
        openSea.shutdown();
    }

    @Test
    public void thePreviewShowsTheNftsNameAndCollection() throws Exception {
        AndroidKeyStoreStandIn.install();
        openSea.enqueue(new MockResponse().setBody("{\"assets\":[{\"token_id\":\"7\",\"name\":\"Ape #7\",\"asset_contract\":{\"address\":\"0xbc\"},"
                + "\"collection\":{\"name\":\"Apes\",\"slug\":\"apes\"}}]}"));
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        AppStart.useOpenSea(component, openSea.url("/").toString());
        AppActivity app = AppStart.launch();

        component.routerProvider.get().navigate(component.nftPreviewScreensProvider.get().createPreview("7", "apes", "0xowner", NetworkTypeEnum.ETH));
        NftPreviewFragment preview = AppStart.screen(app, NftPreviewFragment.class);
        TextView name = preview.requireView().findViewById(R.id.nameTV);
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) AppStart.idle();

        assertEquals("Ape #7", name.getText().toString());
        assertEquals("Apes", ((TextView) preview.requireView().findViewById(R.id.collectionNameTV)).getText().toString());
    }
}
