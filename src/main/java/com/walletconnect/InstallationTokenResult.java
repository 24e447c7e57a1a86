/*
 * Immutable record of a token string and two long timestamps. Its equality and hashing compare it
 * against any TokenResult through the getters, so another implementation with the same three
 * values counts as equal.
 */
package com.walletconnect;

public final class InstallationTokenResult extends TokenResult {
  public final String token;
  public final long tokenExpirationTimestamp;
  public final long tokenCreationTimestamp;

  /**
   * Arguments come in the order token, expiration, creation; swapping the two longs gives a result
   * that is not equal to the first.
   */
  public InstallationTokenResult(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
    this.token = token;
    this.tokenExpirationTimestamp = tokenExpirationTimestamp;
    this.tokenCreationTimestamp = tokenCreationTimestamp;
  }

  @Override
  public final String getToken() {
    return this.token;
  }

  @Override
  public final long getTokenCreationTimestamp() {
    return this.tokenCreationTimestamp;
  }

  @Override
  public final long getTokenExpirationTimestamp() {
    return this.tokenExpirationTimestamp;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof TokenResult) {
      TokenResult installationTokenResult = (TokenResult) other;
      return this.token.equals(installationTokenResult.getToken()) && this.tokenExpirationTimestamp == installationTokenResult.getTokenExpirationTimestamp() && this.tokenCreationTimestamp == installationTokenResult.getTokenCreationTimestamp();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long tokenExpirationTimestamp = this.tokenExpirationTimestamp;
    long tokenCreationTimestamp = this.tokenCreationTimestamp;
    // Each long is folded to an int by xoring its high half into its low half, as Long.hashCode
    // does, so 0x100000001 folds to 0. The three parts are then chained with the 1000003
    // multiplier in the order token, expiration, creation.
    return (((((this.token.hashCode() ^ 1000003) * 1000003) ^ (int) (tokenExpirationTimestamp ^ tokenExpirationTimestamp >>> 32)) * 1000003) ^ (int) (tokenCreationTimestamp ^ tokenCreationTimestamp >>> 32));
  }

  @Override
  public final String toString() {
    // Prints the fields in the same order the constructor takes them, followed by a closing brace.
    return AnnotationHelper.appendBoth(new StringBuilder("InstallationTokenResult{token=").append(this.token).append(", tokenExpirationTimestamp=").append(this.tokenExpirationTimestamp).append(", tokenCreationTimestamp="), this.tokenCreationTimestamp, "}");
  }
}
