/*
 * Groups several unrelated callbacks in one class that holds a single target object. Each callback
 * method casts that target, and usually its argument, to the type it needs and then acts on it.
 * The callbacks cover Firebase topic-sync scheduling, a Google sign-in result for backup, a failed
 * recipient lookup, NFT preview tab titles, a latch countdown and forwarding player commands to a
 * listener. An instance works only for the callback that matches its target's type; any other
 * method throws ClassCastException.
 */
package com.walletconnect;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

// Shared callback class; the target is cast to the type each callback expects.
public final class CallbackAdapter2
        implements ListenerRegistry.Event, TaskContinuation, SuccessCallback, ResultCallback,
        TabLayoutMediator.TabConfigurationStrategy, ErrorCallback {
    /**
     * Every callback reads this field, so its runtime type decides which method can run.
     */
    public final Object target;

    public CallbackAdapter2(final Object o) {
        this.target = o;
    }

    /**
     * Schedules an immediate topic sync only when auto-init is enabled, the store has a pending
     * operation and no sync is already scheduled.
     */
    @Override
    public final void onTokenRefreshCheck(final Object o) {
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        final TopicsSyncManager syncManager = (TopicsSyncManager) o;
        final com.google.firebase.messaging.a store = FirebaseMessaging.l;
        final FirebaseMessaging.AutoInit autoInit = firebaseMessaging.autoInit;
        boolean autoInitEnabled;
        synchronized (autoInit) {
            autoInit.initialize();
            final Boolean enabled = autoInit.autoInitEnabled;
            // An explicit autoInitEnabled setting wins; when it is null, the value from
            // firebaseApp is used.
            autoInitEnabled = enabled != null ? enabled.booleanValue() : firebaseMessaging.firebaseApp.h();
        }
        if (autoInitEnabled && syncManager.topicsStore.peekNextOperation() != null) {
            boolean syncScheduled;
            // The scheduled flag is read while holding the manager's monitor.
            synchronized (syncManager) {
                syncScheduled = syncManager.syncScheduled;
            }
            if (!syncScheduled) {
                syncManager.scheduleSync(0L);
            }
        }
    }

    @Override
    public final void onIntentAvailable(final Object o) {
        final BackupFragment backupFragment = (BackupFragment) this.target;
        final ActivityResult result = (ActivityResult) o;
        final int default_INDEX = BackupFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(backupFragment, "this$0");
        final Intent data = result.data;
        // A result that carries no data Intent is ignored.
        if (data != null) {
            final ModuleFuture parseGoogleSignInResult = CryptoHelpers.parseGoogleSignInResult(data);
            final BackupSignInHandler handler = new BackupSignInHandler(backupFragment);
            final IndexedCallback callback = new IndexedCallback(6, handler);
            final MainThreadExecutor executor = MainThreadExecutors.main;
            // Both listeners run on the main-thread executor, and success is routed to the backup
            // handler through the indexed callback.
            parseGoogleSignInResult.addSuccessListener(executor, callback);
            parseGoogleSignInResult.addFailureListener(executor, new IndexedFailureCallback(5));
        }
    }

    @Override
    public final void onError(final Exception ex) {
        final RecipientViewModel viewModel = (RecipientViewModel) this.target;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(ex, "it");
        // The exception is not inspected, so every error maps to the same Failed state.
        viewModel.mutableRecipientState.setValue(RecipientScreenState.Failed.INSTANCE);
    }

    @Override
    public final void onConfigureTab(final TabLayout.Tab tab, final int n) {
        final NftPreviewFragment nftPreviewFragment = (NftPreviewFragment) this.target;
        final int default_INDEX = NftPreviewFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(nftPreviewFragment, "this$0");
        // Index 0 gets the Details title and every other index gets the History title.
        tab.setText(nftPreviewFragment.getString(n == 0 ? R.string.NftPreview_Details : R.string.NftPreview_History));
    }

    @Override
    public final Object onCompleted(final PendingTask task) {
        final CountDownLatch countDownLatch = (CountDownLatch) this.target;
        final ExecutorService executor = SharedExecutors.executor;
        // Counting down releases a thread waiting on the latch; the task's result is ignored and
        // null is returned.
        countDownLatch.countDown();
        return null;
    }

    @Override
    public final void invoke(final Object o) {
        final PlayerStateHolder holder = (PlayerStateHolder) this.target;
        ((Player.Listener) o).x(holder.state.availableCommands);
    }
}
