/*
 * String key-value store: get, set and remove complete asynchronously, while the Unchecked
 * variants return nothing.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;

public interface Storage {
    CompletionStage<String> get(String key);

    CompletionStage<Void> set(String key, String value);

    CompletionStage<Void> remove(String key);

    void removeUnchecked(String key);

    void setUnchecked(String key, String value);
}
