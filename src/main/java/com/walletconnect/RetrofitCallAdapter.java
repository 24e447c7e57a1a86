/*
 * Turns a call on a service method into an HTTP call. invoke builds a RequestFactory from the
 * request template, the method arguments, the call factory and the response converter, and then
 * hands it to the subclass's invokeCall. DefaultCallAdapter returns whatever its call adapter
 * produces. The two suspend adapters take the last argument as the coroutine continuation, enqueue
 * the adapted call and suspend until a callback resumes that continuation.
 */
package com.walletconnect;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Extensions of {@link ServiceMethod} that pass through all calls to an underlying adapter.
 */
public abstract class RetrofitCallAdapter<ResponseT, ReturnT> extends ServiceMethod<ReturnT> {
    public final RequestTemplate retrofit;
    public final HttpCall.CallFactory callFactory;
    public final ResponseConverter<MediaBody, ResponseT> responseConverter;

    public RetrofitCallAdapter(
            RequestTemplate retrofit,
            HttpCall.CallFactory callFactory,
            ResponseConverter<MediaBody, ResponseT> responseConverter) {
        this.retrofit = retrofit;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }

    @Override
    public final ReturnT invoke(Object[] args) {
        RequestFactory<ResponseT> requestFactory =
                new RequestFactory<>(
                        retrofit, args, callFactory, responseConverter);
        return (ReturnT) invokeCall(requestFactory, args);
    }

    /**
     * args is the same array given to invoke; suspend adapters rely on its last element being the
     * continuation.
     */
    public abstract Object invokeCall(RequestFactory<ResponseT> requestFactory, Object[] args);

    /**
     * A calling adapter for regular Retrofit calls.
     */
    public static final class DefaultCallAdapter<ResponseT, ReturnT>
            extends RetrofitCallAdapter<ResponseT, ReturnT> {
        public final CallAdapter<ResponseT, ReturnT> callAdapter;

        public DefaultCallAdapter(
                RequestTemplate retrofit,
                HttpCall.CallFactory callFactory,
                ResponseConverter<MediaBody, ResponseT> responseConverter,
                CallAdapter<ResponseT, ReturnT> callAdapter) {
            super(retrofit, callFactory, responseConverter);
            this.callAdapter = callAdapter;
        }

        @Override
        public final Object invokeCall(
                RequestFactory<ResponseT> requestFactory, Object[] args) {
            // Returns the call adapter's product directly, with no suspension.
            return callAdapter.adapt(requestFactory);
        }
    }

    /**
     * A calling adapter for Retrofit suspend calls; it suspends until the adapted
     * {@link SuspendCall} completes.
     */
    public static final class SuspendCallAdapter<ResponseT>
            extends RetrofitCallAdapter<ResponseT, Object> {
        public final CallAdapter<ResponseT, SuspendCall<ResponseT>> callAdapter;
        public final boolean useResultWrapper;

        public SuspendCallAdapter(
                RequestTemplate retrofit,
                HttpCall.CallFactory callFactory,
                ResponseConverter responseConverter,
                CallAdapter callAdapter
        ) {
            super(retrofit, callFactory, responseConverter);
            this.callAdapter = callAdapter;
            // Set to false by the only constructor; invokeCall uses it to choose between the
            // result-wrapping callback and the plain callback.
            this.useResultWrapper = false;
        }


        @Override
        public final Object invokeCall(RequestFactory<ResponseT> requestFactory, Object[] args) {
            SuspendCall call =
                    (SuspendCall) callAdapter.adapt(requestFactory);
            // A Kotlin suspend function receives its continuation as the trailing argument, so
            // args must not be empty here.
            Continuation continuation = (Continuation) args[args.length - 1];
            try {
                Object result;
                if (useResultWrapper) {
                    // The continuation is wrapped in its intercepted form, so resuming it
                    // dispatches through the caller's dispatcher.
                    CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl<>(CursorUtils.intercepted(continuation), 1);
                    // Registers a handler, built with the call, that runs if the waiting coroutine
                    // is cancelled.
                    continuationImpl.invokeOnCancellation(new ResultCancellationHandler(call));
                    call.enqueue(new ResultCallback(continuationImpl));
                    // getResult returns COROUTINE_SUSPENDED while the callback has not yet resumed
                    // the continuation; otherwise it returns the value or throws.
                    result = continuationImpl.getResult();
                } else {
                    CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl<>(CursorUtils.intercepted(continuation), 1);
                    continuationImpl.invokeOnCancellation(new PlainCancellationHandler(call));
                    call.enqueue(new PlainCallback(continuationImpl));
                    result = continuationImpl.getResult();
                }
                return result;
            } catch (Exception e) {
                // An exception thrown while setting up the call is delivered through the
                // continuation by SuspendCalls.suspendAndThrow, not thrown from here directly.
                return SuspendCalls.suspendAndThrow(e, continuation);
            }
        }
    }

    /**
     * Another calling adapter for Retrofit suspend calls.
     */
    public static final class ResponseSuspendAdapter<ResponseT> extends RetrofitCallAdapter<ResponseT, Object> {

        public final CallAdapter<ResponseT, SuspendCall<ResponseT>> callAdapter;

        public ResponseSuspendAdapter(RequestTemplate retrofit,
                               HttpCall.CallFactory callFactory,
                               ResponseConverter<MediaBody, ResponseT> responseConverter,
                               CallAdapter<ResponseT, SuspendCall<ResponseT>> callAdapter) {
            super(retrofit, callFactory, responseConverter);
            this.callAdapter = callAdapter;
        }

        @Override
        public final Object invokeCall(RequestFactory<ResponseT> requestFactory, Object[] args) {
            // Same flow as SuspendCallAdapter's plain branch, but it uses the response-specific
            // cancellation handler and callback.
            SuspendCall<ResponseT> call = callAdapter.adapt(requestFactory);
            Continuation continuation = (Continuation) args[args.length - 1];
            try {
                CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl<>(CursorUtils.intercepted(continuation), 1);
                continuationImpl.invokeOnCancellation(new ResponseCancellationHandler(call));
                call.enqueue(new ResponseCallback(continuationImpl));
                return continuationImpl.getResult();
            } catch (Exception e) {
                return SuspendCalls.suspendAndThrow(e, continuation);
            }
        }
    }
}
