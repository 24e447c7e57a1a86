/*
 * Implements MeasurementApi by posting one task object per call to the MeasurementHost. Query
 * methods give each task a fresh PropertyCallback and block the calling thread until it delivers a
 * Bundle or string or the given timeout passes, substituting a fallback where a method defines
 * one. Write methods post their task and return without waiting. generateId alone falls back to
 * computing a value locally, and that fallback changes the host's idCounter.
 */
package com.walletconnect;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementServiceClient2 implements MeasurementApi {
    public final MeasurementHost backend;

    public MeasurementServiceClient2(MeasurementHost measurementHost) {
        this.backend = measurementHost;
    }

    @Override // com.walletconnect.MeasurementApi
    public final List getConditionalUserProperties(String str, String str2) {
        MeasurementHost measurementHost = this.backend;
        // getClass() throws NullPointerException at once if backend is null, before any task is
        // built; every method below starts with the same check.
        measurementHost.getClass();
        PropertyCallback propertyCallback = new PropertyCallback();
        measurementHost.execute(new GetConditionalUserPropertiesTask(measurementHost, str, str2, propertyCallback));
        // Waits with a 5000 timeout; when extract returns null the caller gets an empty list
        // instead of null.
        List list = (List) PropertyCallback.extract(propertyCallback.awaitBundle(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override // com.walletconnect.MeasurementApi
    public final String getCurrentScreenClass() {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        PropertyCallback propertyCallback = new PropertyCallback();
        measurementHost.execute(new GetCurrentScreenClassTask(measurementHost, propertyCallback));
        // Waits with a 500 timeout and returns the string unchanged, with no fallback.
        return propertyCallback.awaitString(500L);
    }

    @Override // com.walletconnect.MeasurementApi
    public final String getCurrentScreenName() {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        PropertyCallback propertyCallback = new PropertyCallback();
        measurementHost.execute(new GetCurrentScreenNameTask(measurementHost, propertyCallback));
        return propertyCallback.awaitString(500L);
    }

    @Override // com.walletconnect.MeasurementApi
    public final String getGmpAppId() {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        PropertyCallback propertyCallback = new PropertyCallback();
        measurementHost.execute(new GetGmpAppIdTask(measurementHost, propertyCallback));
        return propertyCallback.awaitString(500L);
    }

    @Override // com.walletconnect.MeasurementApi
    public final int getMaxUserProperties(String str) {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        PropertyCallback propertyCallback = new PropertyCallback();
        measurementHost.execute(new GetMaxUserPropertiesTask(measurementHost, str, propertyCallback));
        // The longest wait here, 10000; with no value the limit defaults to 25.
        Integer num = (Integer) PropertyCallback.extract(propertyCallback.awaitBundle(10000L), Integer.class);
        return num == null ? 25 : num.intValue();
    }

    @Override // com.walletconnect.MeasurementApi
    public final Map getUserProperties(String str, String str2, boolean z) {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        PropertyCallback propertyCallback = new PropertyCallback();
        measurementHost.execute(new GetUserPropertiesTask(measurementHost, str, str2, z, propertyCallback));
        BaseBundle bundle = propertyCallback.awaitBundle(5000L);
        // A missing or empty bundle returns an immutable empty map.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap(bundle.size());
        for (String str3 : bundle.keySet()) {
            Object obj = bundle.get(str3);
            // Only Double, Long and String values are copied and other types are dropped; e.g. a
            // bundle {a=1L, b=true} yields {a=1}.
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                hashMap.put(str3, obj);
            }
        }
        return hashMap;
    }

    @Override // com.walletconnect.MeasurementApi
    public final long generateId() {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        PropertyCallback propertyCallback = new PropertyCallback();
        measurementHost.execute(new GenerateIdTask(measurementHost, propertyCallback));
        // Waits only 500 for a host-generated id.
        Long l = (Long) PropertyCallback.extract(propertyCallback.awaitBundle(500L), Long.class);
        if (l == null) {
            long nanoTime = System.nanoTime();
            measurementHost.clock.getClass();
            // The fallback seed XORs nanoTime with wall-clock millis, and the host's idCounter is
            // bumped and added, so two fallbacks with equal seeds still differ by their counters.
            long j = nanoTime ^ System.currentTimeMillis();
            int i = measurementHost.idCounter + 1;
            measurementHost.idCounter = i;
            return new Random(j).nextLong() + i;
        }
        return l.longValue();
    }

    @Override // com.walletconnect.MeasurementApi
    public final String getAppInstanceId() {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        PropertyCallback propertyCallback = new PropertyCallback();
        measurementHost.execute(new GetAppInstanceIdTask(measurementHost, propertyCallback));
        // The shortest wait, 50; no fallback is applied to the string.
        return propertyCallback.awaitString(50L);
    }

    @Override // com.walletconnect.MeasurementApi
    public final void logEvent(String str, String str2, Bundle bundle) {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        // Nothing is awaited after posting, so no result or error comes back to the caller.
        measurementHost.execute(new LogEventTask(measurementHost, str, str2, bundle, true));
    }

    @Override // com.walletconnect.MeasurementApi
    public final void setConditionalUserProperty(String str, String str2, Bundle bundle) {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        measurementHost.execute(new SetConditionalUserPropertyTask(measurementHost, str, str2, bundle));
    }

    @Override // com.walletconnect.MeasurementApi
    public final void clearConditionalUserProperty(String str) {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        measurementHost.execute(new ClearConditionalUserPropertyTask(measurementHost, str));
    }

    @Override // com.walletconnect.MeasurementApi
    public final void setDefaultEventParameters(Bundle bundle) {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        measurementHost.execute(new SetDefaultEventParametersTask(measurementHost, bundle));
    }

    @Override // com.walletconnect.MeasurementApi
    public final void setUserId(String str) {
        MeasurementHost measurementHost = this.backend;
        measurementHost.getClass();
        measurementHost.execute(new SetUserIdTask(measurementHost, str));
    }
}
