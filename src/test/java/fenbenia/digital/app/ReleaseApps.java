package fenbenia.digital.app;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this before each test: the apps that earlier tests started are paused and their view models cleared, so their
 * coroutines (which collect app-wide flows) and screens stop instead of acting on old activities during later tests.
 */
public final class ReleaseApps implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AppStart.releaseStarted();
    }
}
