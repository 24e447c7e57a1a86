// Part of the nekoton_ffi stand-in (see Handles): AbiContract, a contract's ABI (JSON) as loaded. Its
// other natives answer as an unshadowed class does (null).
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.AbiContract;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AbiContract.class)
public class ShadowAbiContract {
    @Implementation
    protected static AbiContract load(String abi) throws JSONException {
        return Handles.wrap(AbiContract.class, new JSONObject(abi));
    }

    /** The ABI's function of that name; a name the ABI lacks is refused. */
    static JSONObject function(AbiContract contract, String name) throws JSONException {
        JSONArray functions = Handles.<JSONObject>of(contract).getJSONArray("functions");
        for (int i = 0; i < functions.length(); i++) {
            if (functions.getJSONObject(i).getString("name").equals(name)) {
                return functions.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("the ABI has no function " + name);
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }
}
