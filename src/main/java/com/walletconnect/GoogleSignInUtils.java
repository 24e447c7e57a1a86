/*
 * Builds the intent that opens the sign-in hub activity inside this app's own package, and
 * performs sign-out. Sign-out first clears stored sign-in state. If any API client is registered,
 * it then throws UnsupportedOperationException before reaching the manager. With no clients, it
 * bumps the manager's sign-out counter and queues message 10 at the front of the manager's
 * handler.
 */
package com.walletconnect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.Storage;

import java.util.Iterator;
import java.util.Set;

public final class GoogleSignInUtils {
    public static final Logger6 LOGGER = new Logger6("GoogleSignInCommon", new String[0]);

    public static Intent getSignInIntent2(Context context, GoogleSignInOptions googleSignInOptions) {
        LOGGER.debug("getSignInIntent()", new Object[0]);
        // The configuration pairs this app's package name with the options, travels as a
        // parcelable inside a bundle under "config", and that bundle is itself stored under the
        // "config" extra.
        SignInConfiguration signInConfiguration = new SignInConfiguration(context.getPackageName(), googleSignInOptions);
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        intent.setClass(context, SignInHubActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", signInConfiguration);
        intent.putExtra("config", bundle);
        return intent;
    }

    public static void signOut(Context context) {
        Storage.getInstance(context).clear();
        Set clients = ApiClient.CLIENTS;
        synchronized (clients) {
        }
        Iterator iterator = clients.iterator();
        if (iterator.hasNext()) {
            ((ApiClient) iterator.next()).getClass();
            throw new UnsupportedOperationException();
        }
        synchronized (ApiManager.LOCK) {
            ApiManager manager = ApiManager.instance;
            // With no manager there is nothing to notify, and the stored state has already been
            // cleared.
            if (manager != null) {
                manager.signOutCount.incrementAndGet();
                Handler handler = manager.handler;
                // Posting at the front of the queue makes the sign-out message run before any
                // messages already waiting.
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
            }
            return;
        }
    }
}
