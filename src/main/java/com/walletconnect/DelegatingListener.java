/*
 * Gathers several unrelated callback interfaces into one class: player error events, DRM session
 * errors, event transforms, timestamp-to-sample scaling, pull-to-refresh, tab labelling and
 * crash-report enqueue results. Each instance serves only those callbacks whose cast matches the
 * runtime type of its target, and any other callback throws ClassCastException.
 */
package com.walletconnect;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

// Shared callback implementation: each callback method casts the object passed to the constructor
// to the type it needs and works on it.
public final class DelegatingListener implements ListenerRegistry.FlagsCallback, ListenerRegistry.Callback, ValueConsumer, SearchSeeker.TimestampConverter, TaskContinuation, Transformer, SwipeRefreshLayout.OnRefreshListener, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

	/**
	 * Set once in the constructor; its runtime type decides which callbacks this instance can
	 * serve.
	 */
	public final Object target;

	public DelegatingListener(Object target) {
		this.target = target;
	}

	@Override
	public void onError(Object playerListener, EventFlags error) {
		PlaybackEngine playbackEngine = (PlaybackEngine) target;
		Player.Listener listener = (Player.Listener) playerListener;
		((PlaybackEngine) playbackEngine).getClass();
		// The raw event flags are wrapped in a Player.PlayerError and sent through the listener's
		// onEvents.
		listener.onEvents(new Player.PlayerError(error));
	}

	@Override
	public void accept(Object listener) {
		Exception exception = (Exception) target;
		((DrmEvents.Listener) listener).onSessionError(exception);
	}

	@Override
	public Object apply(Object eventtrackeractivity) {
		EventTransformer eventTransformer = (EventTransformer) target;
		return ((EventTransformer) eventTransformer).transform((Event) eventtrackeractivity);
	}

	@Override
	public long scaleTimestamp(long timestamp) {
		IndexedChunks indexedChunks = (IndexedChunks) target;
		// The timestamp is scaled by sampleRate and then divided by 1,000,000, with bounds 0 and
		// sampleCount - 1. For example, 2,000,000 at sampleRate 44100 gives 88200, and if
		// sampleCount is 50000 the upper bound is 49999.
		return BinarySearch.clamp(timestamp * indexedChunks.sampleRate / 1000000L, 0L, indexedChunks.sampleCount - 1L);
	}

	@Override
	public void onRefresh() {
		DashboardFragment dashboardFragment = (DashboardFragment) target;

		int INITIAL_STATE = DashboardFragment.INITIAL_STATE;
		Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
		// The refresh analytics event for the NFT section is sent before the tracked data update
		// is launched.
		dashboardFragment.getStateViewModel().sendEvent(new AnalyticsEvent4.Refresh(AssetSection.NFT));

		DashboardViewModel dashboardViewModel = dashboardFragment.getStateViewModel();
		dashboardViewModel.launchTracked(null, new UpdateAllDataContinuation(dashboardViewModel, null));
	}

	@Override
	public void onConfigureTab(TabLayout.Tab tab, int position) {
		androidx.fragment.app.Fragment fragment = (PrivateKeyFragment) target;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// Only the tab at position 0 gets a label; the other tabs are left as they are.
		if (position == 0)
			tab.setText(fragment.getString(fenbenia.digital.R.string.PrivateKey_SeedPhrase_Text));
	}

	@Override
	public Object onReportEnqueued(TaskException task) {
		ReportSender reportSender = (ReportSender) target;
		reportSender.getClass();
		if (task.isSuccessful()) {
			ReportEntry report = (ReportEntry) task.getResult();
			CrashLog logger = CrashLog.DEFAULT;
			logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
			File reportFile = report.getReportFile();
			// A failed delete only logs a warning; the method still returns true because the
			// report itself was enqueued.
			boolean deleted = reportFile.delete();
			if (deleted) {
				logger.debug("Deleted report file: " + reportFile.getPath());
			} else {
				logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
			}
			return true;
		} else {
			// A failed task is logged with its exception and reported as false.
			Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
			return false;
		}
	}

	@Override
	public void invoke(Object listener) {
		PlaybackInfo state = (PlaybackInfo) target;
		((Player.Listener) listener).onPlayerErrorChanged(state.playbackError);
	}
}
