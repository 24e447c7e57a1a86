package com.walletconnect;

import com.walletconnect.android.internal.common.JsonRpcResponse;
import com.walletconnect.android.internal.common.model.WCResponse;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Flow collector that turns each WCResponse into a Result3 for the callback. A JsonRpcResult is
 * passed on as a success, and a JsonRpcError becomes a failure wrapping a Throwable with the error
 * message. Any other response type is dropped. emit returns Unit.INSTANCE without suspending.
 */
public final class ResponseCollector<T> implements FlowCollector {

    public final Function1<Result3<JsonRpcResponse.JsonRpcResult>, Unit> callback;

    public ResponseCollector(final ResponseHandler handler) {
        this.callback = (Function1<Result3<JsonRpcResponse.JsonRpcResult>, Unit>) (Function1) handler;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        JsonRpcResponse response = ((WCResponse) value).getResponse();
        if (response instanceof JsonRpcResponse.JsonRpcResult) {
            this.callback.invoke(new Result3<>(response));
        } else if (response instanceof JsonRpcResponse.JsonRpcError) {
            Result3.Failure failure = ResultUtils.createFailure(new Throwable(((JsonRpcResponse.JsonRpcError) response).getErrorMessage()));
            this.callback.invoke(new Result3<>(failure));
        }
        return Unit.INSTANCE;
    }
}
