/*
 * Runnable that runs one of four jobs, chosen by taskType, on a target with a payload. Type 0
 * turns a conditional-property Bundle into a record and queues it on the measurement task handler.
 * Type 1 sends a consent Query to a service. Type 2 applies a continuation to a Task's result and
 * forwards the outcome to a TaskCompletion. Any other value submits a Bundle to a pack-state queue
 * and, if the queue accepts it, drains the extractor's task source on this thread. Target and
 * payload must match the chosen branch or the casts fail.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run: 0, 1 or 2, and every other value, negatives included, takes the
     * extraction path.
     */
    public final int taskType;

    /**
     * Object the branch acts on: a CallbackRequest, ConsentTask, TaskCompletion or
     * PackStateRepository, depending on taskType.
     */
    public final Object target;

    /**
     * Data for that branch, in the same order: a Bundle, a Query, the antecedent Task or a Bundle.
     */
    public final Object payload;

    public DispatchTask(int taskType, Object target, Object payload) {
        this.taskType = taskType;

        this.target = target;

        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = this.taskType;

        Object object2 = this.payload;

        Object object = this.target;

        Exception x;

        switch (i) {
            case 0:
                CallbackRequest callbackRequest = (CallbackRequest) object;

                Bundle bundle = (Bundle) object2;

                // Both checks on the request run before anything is read from the bundle.
                callbackRequest.checkInitialized();
                callbackRequest.checkReady();

                Object obj = callbackRequest.appMeasurement;

                Preconditions.checkNotNull(bundle);

                String string = bundle.getString("name");

                String string2 = bundle.getString("origin");

                // Name, origin and value are checked before the enabled test, so these checks
                // apply even when measurement is off.
                Preconditions.checkNotEmpty(string);
                Preconditions.checkNotEmpty(string2);
                Preconditions.checkNotNull(bundle.get("value"));

                AppMeasurement appMeasurement2 = (AppMeasurement) obj;

                // When measurement is disabled, only a warning is logged and nothing is queued.
                if (!appMeasurement2.isEnabled()) {
                    Logger3 logger3 = appMeasurement2.logger;

                    AppMeasurement.checkLogger(logger3);

                    logger3.warningLogger.log("Conditional property not set since app measurement is disabled");
                    return;
                } else {
                    // Bundle.getLong returns 0 for a missing key, so an absent timestamp, timeout
                    // or time to live becomes 0.
                    long j = bundle.getLong("triggered_timestamp");

                    ParcelableItem item = new ParcelableItem(string, bundle.get("value"), j, string2);

                    AppMeasurement appMeasurement = (AppMeasurement) obj;

                    EventParcelable triggeredEvent;

                    EventParcelable timedOutEvent;

                    EventParcelable expiredEvent;

                    // The three events share the origin, a 0 timestamp and a true flag, and each
                    // reads its name and params bundle from its own keys.
                    try {
                        EventStore eventStore = appMeasurement.eventStore;

                        AppMeasurement.checkStore(eventStore);

                        bundle.getString("app_id");

                        triggeredEvent = eventStore.createEvent(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), string2, 0L, true);

                        EventStore eventStore2 = appMeasurement.eventStore;

                        AppMeasurement.checkStore(eventStore2);

                        bundle.getString("app_id");

                        timedOutEvent = eventStore2.createEvent(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), string2, 0L, true);

                        EventStore eventStore3 = appMeasurement.eventStore;

                        AppMeasurement.checkStore(eventStore3);

                        bundle.getString("app_id");

                        expiredEvent = eventStore3.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), string2, 0L, true);

                    } catch (IllegalArgumentException e) {
                        // If any of the three events cannot be created, the whole record is
                        // dropped with no log entry.
                        return;
                    }

                    // The record combines app id, origin, the property item, creation time,
                    // trigger event name, trigger timeout, time to live and the three events.
                    ConditionalPropertyRecord settingsRecord = new ConditionalPropertyRecord(bundle.getString("app_id"), string2, item, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);

                    appMeasurement.getTaskHandler().enqueue(settingsRecord);
                    return;
                }

            case 1:
                ConsentTask consentTask = (ConsentTask) object;

                ConsentService consentService = consentTask.owner;

                Object obj2 = consentTask.appMeasurement;

                // Without a bound service the failure is logged and finish is not called.
                if (consentService == null) {
                    Logger3 logger32 = ((AppMeasurement) obj2).logger;

                    AppMeasurement.checkLogger(logger32);

                    logger32.errorLogger.log("Failed to send consent settings to service");

                    return;
                }

                try {
                    Query query = (Query) object2;

                    Preconditions.checkNotNull(query);

                    consentService.setConsent(query);

                    // finish runs only after setConsent returns; a RemoteException skips it and is
                    // only logged.
                    consentTask.finish();
                    return;

                } catch (RemoteException e3) {
                    Logger3 logger33 = ((AppMeasurement) obj2).logger;

                    AppMeasurement.checkLogger(logger33);

                    logger33.errorLogger.logWithException(e3, "Failed to send consent settings to the service");

                    return;
                }

            case 2:
                TaskCompletion taskCompletion = (TaskCompletion) object;

                Task task;

                try {
                    // getResult sits inside the try, so a failure reading the antecedent result
                    // reaches the completion the same way as a continuation failure.
                    task = taskCompletion.continuation.then(((Task) object2).getResult());
                } catch (WrappedRuntimeException x2) {
                    // A WrappedRuntimeException whose cause is an Exception is unwrapped so the
                    // completion receives the original error; any other cause leaves the wrapper
                    // itself.
                    if (x2.getCause() instanceof Exception) {
                        x = (Exception) x2.getCause();
                    } else {
                        x = x2;
                    }

                    taskCompletion.setException(x);
                    return;

                } catch (CancellationException unused) {
                    // Cancellation becomes a cancelled completion rather than a failure.
                    taskCompletion.cancel();
                    return;

                } catch (Exception e4) {
                    x = e4;

                    taskCompletion.setException(x);
                    return;
                }

                // A null returned task is turned into a NullPointerException on the completion.
                if (task == null) {
                    x = new NullPointerException("Continuation returned null");

                    taskCompletion.setException(x);
                    return;
                }

                // The completion is registered for success, failure and completion on the direct
                // executor, so it mirrors the returned task's outcome.
                DirectExecutor directExecutor = TaskExecutors.DIRECT;
                task.onSuccess(directExecutor, taskCompletion);
                task.onFailure(directExecutor, taskCompletion);
                task.onComplete(directExecutor, taskCompletion);
                return;

            default:
                PackStateRepository packStateRepository = (PackStateRepository) object;

                Bundle bundle2 = (Bundle) object2;

                TaskQueue taskQueue = packStateRepository.queue;

                taskQueue.getClass();

                // The bundle is submitted as QueueTask type 2, and the extraction loop runs only
                // when that submission returns true.
                if (((Boolean) taskQueue.submit(new QueueTask(2, taskQueue, bundle2))).booleanValue()) {
                    Extractor extractor = packStateRepository.extractor;

                    ExecutorProvider executorProvider = extractor.executorProvider;

                    Object[] objArr = new Object[0];
                    Logger2 logger2 = Extractor.logger;

                    logger2.debug("Run extractor loop", objArr);

                    AtomicBoolean atomicBoolean = extractor.running;

                    // compareAndSet lets only one caller run the loop at a time; a concurrent
                    // caller logs an error and returns.
                    if (atomicBoolean.compareAndSet(false, true)) {
                        while (true) {
                            ExtractionTask extractionTask = null;

                            try {
                                // When next() throws, extractionTask stays null, so after the
                                // error handling the loop ends.
                                extractionTask = extractor.taskSource.next();
                            } catch (ExtractionException e5) {
                                String message = e5.getMessage();

                                Object[] objArr2 = {message};

                                logger2.warn("Error while getting next extraction task: %s", objArr2);

                                int i2 = e5.code;

                                // Only codes of 0 or more are recorded and failed; a negative code
                                // is just logged.
                                if (i2 >= 0) {
                                    ((ErrorRecorder) executorProvider.get()).recordError(i2);

                                    extractor.fail(i2, e5);
                                }
                            }

                            // A null task, whether returned by the source or left by an error,
                            // ends the loop.
                            if (extractionTask == null) {
                                break;
                            }

                            try {
                                // Tasks are dispatched by runtime type to the matching extractor,
                                // and an unknown type is logged and skipped.
                                if (extractionTask instanceof BundleTask) {
                                    extractor.bundleExtractor.extract((BundleTask) extractionTask);
                                } else if (extractionTask instanceof ArrayTask) {
                                    extractor.arrayExtractor.extract((ArrayTask) extractionTask);
                                } else if (extractionTask instanceof MapTask) {
                                    extractor.mapExtractor.extract((MapTask) extractionTask);
                                } else if (extractionTask instanceof ApiErrorException) {
                                    extractor.apiErrorExtractor.extract((ApiErrorException) extractionTask);
                                } else if (extractionTask instanceof LongTask) {
                                    extractor.longExtractor.extract((LongTask) extractionTask);
                                } else if (extractionTask instanceof StringTask) {
                                    extractor.stringExtractor.extract((StringTask) extractionTask);
                                } else {
                                    Object[] objArr3 = {extractionTask.getClass().getName()};
                                    logger2.warn("Unknown task type: %s", objArr3);
                                }
                            } catch (Exception e6) {

                                // An extraction failure records the task's code and fails it, then
                                // the loop continues with the next task.
                                String message2 = e6.getMessage();
                                Object[] objArr4 = {message2};

                                logger2.warn("Error during extraction task: %s", objArr4);

                                ((ErrorRecorder) executorProvider.get()).recordError(extractionTask.code);

                                extractor.fail(extractionTask.code, e6);
                            }
                        }

                        // Clearing the flag lets the next call start a new loop.
                        atomicBoolean.set(false);
                        return;
                    }

                    logger2.error("runLoop already looping; return");
                }
                return;
        }
    }
}
