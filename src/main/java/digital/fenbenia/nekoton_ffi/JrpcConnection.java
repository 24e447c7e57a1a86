package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;

/**
 * Implemented by the caller and handed to JrpcTransport's constructor. post takes one JrpcRequest
 * and completes asynchronously with a String.
 */
public interface JrpcConnection {
    CompletionStage<String> post(JrpcRequest req);
}
