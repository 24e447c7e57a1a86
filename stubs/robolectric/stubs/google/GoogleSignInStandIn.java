package stubs.google;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for Google sign-in, the Play services service that does not run under Robolectric: the
 * account picker that the app's sign-in intent opens (GoogleSignInClient's signInIntent, answered
 * by {@link #pickAccount}) and the OAuth token service that GoogleAccountCredential asks before each
 * Drive request (GoogleAuthUtil.getToken, whose work its base class zzl does, shadowed here;
 * robolectric.properties instruments com.google.android.gms.auth). An account picked goes on the device's AccountManager, is kept as
 * Play services keeps the last signed-in account, and comes back to the app as the sign-in result;
 * the token service hands a device account the token {@link #tokenFor} names, which the tests' local
 * Drive takes. Nothing is checked with Google.
 */
@Implements(className = "com.google.android.gms.auth.zzl")
public class GoogleSignInStandIn {
    /** The OAuth token of the account with this e-mail. */
    public static String tokenFor(String email) {
        return "ya29.stand-in." + email;
    }

    @Implementation
    protected static String getToken(Context context, Account account, String scope) throws GoogleAuthException {
        if (account == null || !Arrays.asList(AccountManager.get(context).getAccountsByType("com.google")).contains(account)) {
            throw new GoogleAuthException("BadUsername");
        }
        return tokenFor(account.name);
    }

    /** The user picks the account with this e-mail on the sign-in screen the activity started. */
    public static void pickAccount(Activity activity, String email) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started == null || started.intent.getComponent() == null
                || !SignInHubActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
            throw new AssertionError("the app started no Google sign-in: " + (started == null ? null : started.intent));
        }
        Account account = new Account(email, "com.google");
        shadowOf(AccountManager.get(activity)).addAccount(account);
        GoogleSignInAccount signedIn = GoogleSignInAccount.fromAccount(account);
        zbn.zbc(activity).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, signedIn);
        Intent result = new Intent().putExtra("googleSignInAccount", signedIn).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    /** Forgets the signed-in account, as a new process would (Play services keeps it in statics bound to the first app). */
    public static void reset() {
        try {
            for (java.lang.reflect.Field kept : new java.lang.reflect.Field[] {
                    zbn.class.getDeclaredField("zbd"), Storage.class.getDeclaredField("zab")}) {
                kept.setAccessible(true);
                kept.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
