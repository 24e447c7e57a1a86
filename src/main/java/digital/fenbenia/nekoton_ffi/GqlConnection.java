/*
 * Posts a GqlRequest asynchronously for a string reply; isLocal reports locality.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;

public interface GqlConnection {
    CompletionStage<String> post(GqlRequest request);
    boolean isLocal();
}
