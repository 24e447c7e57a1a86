package fenbenia.digital.app;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this before each test: the view models of the apps that earlier tests started are cleared, so their
 * coroutines (which collect app-wide flows) stop instead of navigating old activities during later tests.
 */
public final class ReleaseApps implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AppStart.releaseStarted();
    }
}
