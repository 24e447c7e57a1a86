/*
 * Runs one of three actions, chosen by the integer kind given at construction, and casts the two
 * stored objects to whatever that action needs. Kind 0 only null-checks a service holder and its
 * connection holder. Kind 1 verifies an action holder's API, requires the worker thread and an
 * initialized API, runs a precondition check on the query's app id, and then hands the query to
 * the API. Any other kind looks up a session id in measurement storage, which can be blocked by a
 * settings flag, by analytics-storage consent or by an expired session, and passes the id or null
 * to a result callback.
 */
package com.walletconnect;

import android.os.RemoteException;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or the default for every other value.
     */
    public final int kind;
    /**
     * Its type depends on kind: a connection holder for 0, an ActionHolder for 1, and a
     * CallbackRequest otherwise.
     */
    public final Object handler;
    /**
     * Its type depends on kind: a ServiceHolder for 0, a Query for 1, and a ResultCallback5
     * otherwise.
     */
    public final Object target;

    public ActionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.handler = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ServiceHolder serviceHolder = (ServiceHolder) this.target;
                ServiceHolder.ServiceConnectionHolder connectionHolder = (ServiceHolder.ServiceConnectionHolder) this.handler;
                // These getClass calls only act as null checks, so a null field throws
                // NullPointerException here.
                serviceHolder.getClass();
                connectionHolder.getClass();
                return;
            }
            case 1: {
                ActionHolder actionHolder = (ActionHolder) this.handler;
                actionHolder.api.verify();
                ServiceApi serviceApi = actionHolder.api;
                Query query = (Query) this.target;
                // The thread and initialization checks run before handle, so a call from the wrong
                // thread or too early fails before the query is processed.
                serviceApi.scheduler().checkOnWorkerThread();
                serviceApi.checkInitialized();
                Preconditions.e(query.appId);
                serviceApi.handle(query);
                return;
            }
            default: {
                MeasurementComponent callbackRequest = (CallbackRequest) this.handler;
                SessionState sessionState = ((AppMeasurement) callbackRequest.host).S;
                AppMeasurement.j(sessionState);
                ((StatefulResource) CachedProvider.INSTANCE.delegate.get()).close();
                // The flag is checked first; when it is off, a debug line is logged and the
                // callback receives null.
                boolean enabled = ((AppMeasurement) sessionState.host).O.isEnabled(null, AppSettings.sessionIdFlag);
                AppMeasurement appMeasurement = (AppMeasurement) sessionState.host;
                Logger3 logger;
                String message;
                Long sessionId;
                if (enabled) {
                    Storage2 storage = appMeasurement.P;
                    AppMeasurement.i(storage);
                    if (storage.getConsent().allows(ConsentType.ANALYTICS_STORAGE)) {
                        Storage2 sessionStorage = appMeasurement.P;
                        AppMeasurement.i(sessionStorage);
                        appMeasurement.V.getClass();
                        // The session is judged against the current wall-clock time, and an
                        // expired session gives a null id.
                        if (!sessionStorage.isSessionExpired(System.currentTimeMillis())) {
                            Storage2 idStorage = appMeasurement.P;
                            AppMeasurement.i(idStorage);
                            // A stored id of 0 counts as absent, so the callback gets null rather
                            // than 0.
                            if (idStorage.sessionIdPref.get() != 0L) {
                                Storage2 valueStorage = appMeasurement.P;
                                AppMeasurement.i(valueStorage);
                                sessionId = valueStorage.sessionIdPref.get();
                            } else {
                                sessionId = null;
                            }
                        } else {
                            sessionId = null;
                        }
                    } else {
                        logger = appMeasurement.Q;
                        AppMeasurement.k(logger);
                        message = "Analytics storage consent denied; will not get session id";
                        logger.debug.log(message);
                        sessionId = null;
                    }
                } else {
                    logger = appMeasurement.Q;
                    AppMeasurement.k(logger);
                    message = "getSessionId has been disabled.";
                    logger.debug.log(message);
                    sessionId = null;
                }
                Object callback = this.target;
                // A real id goes out through the event store, while null is passed straight to the
                // callback's onResult.
                if (sessionId != null) {
                    EventStore eventStore = ((AppMeasurement) callbackRequest.host).T;
                    AppMeasurement.i(eventStore);
                    eventStore.deliverLong((ResultCallback5) callback, sessionId);
                } else {
                    // A RemoteException from the callback is logged as an error and is not
                    // rethrown.
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((ResultCallback5) callback).onResult(null);
                    } catch (RemoteException e) {
                        Logger3 errorLogger = ((AppMeasurement) callbackRequest.host).Q;
                        AppMeasurement.k(errorLogger);
                        errorLogger.error.log(e, "getSessionId failed with exception");
                    }
                }
                return;
            }
        }
    }
}
