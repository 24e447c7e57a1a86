/*
 * Runs the app's backend services against a local MockWebServer, through the Retrofit that
 * backendRetrofit builds with its token interceptors. setUp starts the server and wires storage,
 * both interceptors and Retrofit before each test, and tearDown stops the server. Each test
 * enqueues responses in the order the requests are expected. It then takes the recorded requests
 * in that same order to check paths, methods, headers and bodies.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import fenbenia.digital.data.dto.auth.UserDto;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;

/** The app's backend through backendRetrofit and its interceptors, served by a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendApiTest {
    /**
     * Identity codec for LocalStorage: encode and decode both return their input.
     */
    private static final StringCodec PLAIN = new StringCodec() {
        public String encode(String rawText) { return rawText; }
        public String decode(String encodedText) { return encodedText; }
    };

    private final MockWebServer server = new MockWebServer();
    private Application app;
    private LocalStorage storage;
    private Retrofit retrofit;

    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<? super T>) continuation));
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        storage = new LocalStorage(app, PLAIN);
        // The header interceptor needs the refresh interceptor, which needs an AuthService from
        // the Retrofit that needs both. One-element arrays break this cycle, because each lambda
        // reads its slot only when called, after all three are assigned.
        RefreshTokenInterceptor[] refresh = new RefreshTokenInterceptor[1];
        Retrofit[] built = new Retrofit[1];
        TokenHeaderInterceptor header = new TokenHeaderInterceptor(storage, () -> refresh[0]);
        refresh[0] = new RefreshTokenInterceptor(storage, () -> built[0].create(AuthService.class), header);
        built[0] = BackendRetrofitKt.backendRetrofit(server.url("/").toString(), refresh[0], header);
        retrofit = built[0];
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void appVersionStatusComesFromTheBackend() throws Exception {
        // The backend answers outdated, which must map to AppStatus.Outdated. The request must
        // carry the app id and version both in the path and in the X-App headers.
        server.enqueue(new MockResponse().setBody("{\"status\":\"outdated\"}"));
        AppStatusRepositoryImpl repository = new AppStatusRepositoryImpl(
                new AppStatusDataSourceImpl(retrofit.create(AppVersionApi.class), new NetworkMonitor(app)));

        assertEquals(AppStatus.Outdated, BackendApiTest.<AppStatus>await(c -> repository.getAppVersionStatus("1.0.10", c)));
        RecordedRequest request = server.takeRequest();
        assertEquals("/app/v0/versions/android.fenbenia/1.0.10", request.getPath());
        assertEquals("android.fenbenia", request.getHeader("X-App"));
        assertEquals("1.0.10", request.getHeader("X-App-Version"));
    }

    @Test
    public void anExpiredSessionSignsInAgainWithTheStoredPhrase() throws Exception {
        // A 12-word phrase is stored for signing in again. The four responses answer, in order,
        // the first account request, the nonce PUT, the sign-in POST and the retried account
        // request.
        storage.saveMnemonic("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about");
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setBody("{\"nonce\":\"n-1\",\"session_id\":\"s-1\"}"));
        server.enqueue(new MockResponse().setBody("{\"access_token\":\"t-2\"}"));
        server.enqueue(new MockResponse().setBody("{\"auth_address\":\"0xabc\",\"id\":\"u-1\",\"wallets\":[{\"id\":\"w-1\",\"network\":\"eth\"}]}"));
        UserRepositoryImpl users = new UserRepositoryImpl(
                new UserDataSourceImpl(retrofit.create(AccountApi.class), new NetworkMonitor(app)));

        UserDto user = await(c -> users.loadUser(c));

        assertEquals("u-1", user.getId());
        assertEquals("w-1", user.getWallets().get(0).getId());
        assertEquals("/wallet/v0/accounts/current", server.takeRequest().getPath());
        RecordedRequest nonceRequest = server.takeRequest();
        assertEquals("PUT", nonceRequest.getMethod());
        // The address the client claims is read from the PUT body, so the signature can be checked
        // against it.
        String address = new JSONObject(nonceRequest.getBody().readUtf8()).getString("auth_address");
        RecordedRequest signIn = server.takeRequest();
        assertEquals("POST /wallet/v0/accounts/signin/native HTTP/1.1", signIn.getRequestLine());
        JSONObject signInBody = new JSONObject(signIn.getBody().readUtf8());
        assertEquals("s-1", signInBody.getString("session_id"));
        // The 65-byte signature splits as r = bytes 0-31, s = bytes 32-63 and v = byte 64.
        // Recovering the key over the prefixed message n-1 must give the same address, compared in
        // lower case.
        byte[] signature = Numeric.hexStringToByteArray(signInBody.getString("signed_nonce"));
        BigInteger key = Sign.signedPrefixedMessageToKey("n-1".getBytes(StandardCharsets.UTF_8), new Sign.SignatureData(
                signature[64], Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64)));
        assertEquals(address.toLowerCase(), "0x" + Keys.getAddress(key));
        // The retried request must carry the new token, and storage must keep it.
        assertEquals("Bearer t-2", server.takeRequest().getHeader("Authorization"));
        assertEquals("t-2", storage.getToken());
    }

    @Test
    public void aFailingOrUnreachableBackendGivesAnUnknownStatus() throws Exception {
        // A 500 from the server must map to Unknown.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"message\":\"down\"}"));
        AppVersionApi api = retrofit.create(AppVersionApi.class);
        AppStatusRepositoryImpl online = new AppStatusRepositoryImpl(new AppStatusDataSourceImpl(api, new NetworkMonitor(app)));
        assertEquals(AppStatus.Unknown, BackendApiTest.<AppStatus>await(c -> online.getAppVersionStatus("1.0.10", c)));

        // This provider always reports offline. The repository must then answer Unknown without
        // calling the server, which the total of one recorded request proves.
        AuthStateProvider offline = new AuthStateProvider() {
            public boolean isOnline() { return false; }
            public void addListener(AuthStateProvider.ConnectionListener listener) { }
            public void removeListener(AuthStateProvider.ConnectionListener listener) { }
        };
        AppStatusRepositoryImpl unreachable = new AppStatusRepositoryImpl(new AppStatusDataSourceImpl(api, offline));
        assertEquals(AppStatus.Unknown, BackendApiTest.<AppStatus>await(c -> unreachable.getAppVersionStatus("1.0.10", c)));
        assertEquals(1, server.getRequestCount());
    }
}
