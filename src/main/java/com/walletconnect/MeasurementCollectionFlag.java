/*
 * Wraps one boolean phenotype flag, defaulting to true, exposed through isLogEventEnabled.
 */
package com.walletconnect;

public final class MeasurementCollectionFlag implements FlagProvider {
   public static final BooleanPhenotypeFlag logEventFlag;

   static {
      // Built once when the class is first loaded and shared by every instance.
      BooleanPhenotypeFlag flag = new FlagBuilder(FlagConfig.getContentUri(), false, true).createFlag("measurement.collection.log_event_and_bundle_v2", true);
      logEventFlag = flag;
   }

   @Override
   public final boolean isLogEventEnabled() {
      return (Boolean) logEventFlag.get();
   }
}
