// Part of the nekoton_ffi stand-in (see Handles): AbiUtils.decodeTransaction reads the call a
// transaction's external message made (Chain.external). The stand-in runs no contract code, so a
// call has an output only when its function returns nothing (empty). Other natives answer null.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.AbiContract;
import digital.fenbenia.nekoton_ffi.AbiUtils;
import digital.fenbenia.nekoton_ffi.Transaction;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AbiUtils.class)
public class ShadowAbiUtils {
    @Implementation
    protected static String decodeTransaction(Transaction transaction, AbiContract contract, String method)
            throws JSONException {
        Chain.Tx tx = transaction == null ? null : Handles.of(transaction);
        String[] call = tx == null || tx.in.body == null ? new String[] {""} : tx.in.body.split("\\|", 2);
        if (!call[0].equals(method)) {
            return null;
        }
        JSONObject decoded = new JSONObject().put("method", method).put("input", new JSONObject(call[1]));
        if (ShadowAbiContract.function(contract, method).optJSONArray("outputs") == null
                || ShadowAbiContract.function(contract, method).getJSONArray("outputs").length() == 0) {
            decoded.put("output", new JSONObject());
        }
        return decoded.toString();
    }
}
