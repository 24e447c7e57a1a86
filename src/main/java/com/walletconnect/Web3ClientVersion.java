/*
 * Response type whose result is the client version string, which getWeb3ClientVersion returns
 * unchanged.
 */
package com.walletconnect;

public final class Web3ClientVersion extends AsyncResult<String> {
  public String getWeb3ClientVersion() {
    return getResult();
  }
}
