/*
 * Asynchronous sender that posts a ProtoRequest and completes with the response as unsigned bytes.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;

import org.joou.UByte;

public interface ProtoConnection {
    CompletionStage<UByte[]> post(ProtoRequest request);
}
