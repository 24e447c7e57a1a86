/*
 * Keeps List<? extends String> visible to Gson despite type erasure.
 */
package com.walletconnect;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
