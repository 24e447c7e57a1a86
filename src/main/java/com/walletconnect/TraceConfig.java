/*
 * Abstract configuration exposing a Sampler and whether to sample into the local span store; class
 * initialization sets DEFAULT_FLAGS to 0 and checks a default configuration.
 */
package com.walletconnect;

public abstract class TraceConfig {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
    Boolean sampleToLocalSpanStore = Boolean.FALSE;
    String missing;
    // The flag is fixed to Boolean.FALSE just above, so this check never finds it missing and
    // never throws.
    if (sampleToLocalSpanStore == null) {
      missing = " sampleToLocalSpanStore";
    } else {
      missing = "";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    // The default configuration is only built here; the instance is not kept.
    new TraceConfigImpl(sampleToLocalSpanStore, null);
  }

  public abstract Sampler getSampler();

  public abstract boolean isSampleToLocalSpanStore();
}
