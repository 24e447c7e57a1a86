/*
 * Runs one of several small jobs chosen by the type code given at construction, casting target to
 * the class that job expects. Codes 0 to 5 each have their own case, and any other code runs the
 * Firebase Messaging branch. Case 1 syncs stored app locales into the system on API 33 and up. The
 * default case runs a proxy notification task when a shared preference flag is unset.
 */
package com.walletconnect;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.LocaleList;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.WeakReference;

public final class TaskRunnable3 implements Runnable {
    public final int type;
    public final Object target;

    /**
     * A target whose class doesn't match the case chosen by the type throws ClassCastException
     * when run, not here.
     */
    public TaskRunnable3(int i, Object obj) {
        this.type = i;
        target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((OnBackPressedDispatcher) obj).b();
                return;
            case 1:
                Context appContext = (Context) obj;
                if (Build.VERSION.SDK_INT >= 33) {
                    AppLocalesStorageHelper.SerialExecutor serialExecutor = AppCompatDelegate.serialExecutor;
                    ComponentName componentName = new ComponentName(appContext, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Value 1 is PackageManager's enabled state; because this block enables the
                    // component at its end, later runs skip the sync.
                    if (appContext.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListCompat localeListCompat;
                        if (BuildCompat.isAtLeastT()) {
                            // The first delegate that still has a context supplies the locale service
                            Object localeManager = null;
                            // If no delegate is live, localeManager stays null and the current
                            // list counts as empty.
                            for (WeakReference<AppCompatDelegate> weakReference : AppCompatDelegate.activeDelegates) {
                                AppCompatDelegate delegate = weakReference.get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = delegate.getContextForDelegate();
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService("locale");
                                break;
                            }
                            if (localeManager != null) {
                                LocaleList localeList = AppCompatDelegate.Api33Impl.localeManagerGetApplicationLocales(localeManager);
                                localeListCompat = new LocaleListCompat(new LocaleListPlatformWrapper(localeList));
                            } else {
                                localeListCompat = LocaleListCompat.EMPTY;
                            }
                        } else {
                            LocaleListCompat localeListCompat2 = AppCompatDelegate.requestedAppLocales;
                            if (localeListCompat2 == null) {
                                localeListCompat = LocaleListCompat.EMPTY;
                            } else {
                                localeListCompat = localeListCompat2;
                            }
                        }
                        // Stored locales are pushed only when the system reports none, so locales
                        // the framework already holds are not overwritten.
                        if (localeListCompat.impl.isEmpty()) {
                            String strB = AppLocalesStorageHelper.readLocales(appContext);
                            Object systemService = appContext.getSystemService("locale");
                            if (systemService != null) {
                                AppCompatDelegate.Api33Impl.localeManagerSetApplicationLocales(systemService, AppCompatDelegate.Api24Impl.localeListForLanguageTags(strB));
                            }
                        }
                        // Flag 1 is DONT_KILL_APP, so enabling the component doesn't stop the
                        // running process.
                        appContext.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path, including below API 33.
                AppCompatDelegate.isFrameworkSyncChecked = true;
                return;
            case 2:
                Toolbar toolbar = (Toolbar) obj;
                Toolbar.f overflowMenuButton = toolbar.w0;
                androidx.appcompat.view.menu.h expandedMenuView = overflowMenuButton != null ? overflowMenuButton.q : null;
                // Nothing happens when either the toolbar field or its entry is null.
                if (expandedMenuView != null) {
                    expandedMenuView.collapseActionView();
                    return;
                }
                return;
            case 3:
                EventHub eventHub = (EventHub) obj;
                // Each run creates a new listener wrapping the hub and registers it on the hub's
                // own registry.
                EventFunction eventListener = new EventFunction(eventHub);
                eventHub.registry.register(eventListener);
                return;
            case 4:
                com.google.android.exoplayer2.source.rtsp.f.a((com.google.android.exoplayer2.source.rtsp.f) obj);
                return;
            case 5:
                StateController stateController = (StateController) obj;
                stateController.setState(2);
                return;
            default:
                // Any type outside 0 to 5 lands here, including negative values.
                FirebaseMessaging messaging = (FirebaseMessaging) obj;
                Context context = messaging.d;
                Context firebaseApp = context.getApplicationContext();
                // Falls back to the context itself when it has no application context.
                if (firebaseApp == null) {
                    firebaseApp = context;
                }
                // Once the proxy_notification_initialized preference is true, the whole setup is
                // skipped.
                if (!firebaseApp.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    // Delegation defaults to true and is overridden only by an explicit manifest
                    // meta-data entry; 128 is GET_META_DATA, which is needed for metaData to be
                    // filled.
                    boolean applicationInfo = true;
                    try {
                        Context context2 = context.getApplicationContext();
                        PackageManager packageManager = context2.getPackageManager();
                        if (packageManager != null) {
                            ApplicationInfo applicationInfo2 = packageManager.getApplicationInfo(context2.getPackageName(), 128);
                            if (applicationInfo2 != null) {
                                BaseBundle bundle = applicationInfo2.metaData;
                                if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    applicationInfo = applicationInfo2.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // An unknown package name keeps the default of true.
                        applicationInfo = true;
                    }
                    // Below API 29 the proxy task never runs; the condition is simply SDK_INT <
                    // 29.
                    if ((Build.VERSION.SDK_INT < 29 ? 0 : 1) == 0) {
                        Tasks.forResult(null);
                        return;
                    }
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                    // The task runs synchronously on the calling thread with the context and the
                    // resolved delegation flag.
                    new ProxyNotificationTask(context, applicationInfo, taskCompletionSource).run();
                }
                return;
        }
    }
}
