/*
 * Value key built from an api, an option and a scope string. The constructor computes the hash
 * once from all three, and equals compares the same three fields, so instances work as map keys.
 */
package com.walletconnect;

import java.util.Arrays;

public final class ApiKey<O extends Api.Option> {
    public final Api api;
    public final int hash;
    public final Api.Option option;
    public final String scope;

    public ApiKey(Api api, Api.Option option, String str) {
        this.api = api;
        this.option = option;
        this.scope = str;
        // hashCode returns this cached value. It stays consistent with equals because both use the
        // same three fields.
        this.hash = Arrays.hashCode(new Object[]{api, option, str});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        return ObjectUtils.equal(this.api, apiKey.api) && ObjectUtils.equal(this.option, apiKey.option) && ObjectUtils.equal(this.scope, apiKey.scope);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
