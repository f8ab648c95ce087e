/*
 * Wires SDK crash, error and ANR instrumentation to remote feature flags. registerFeatureListeners
 * does nothing unless the SDK's automatic app-event logging is on. Otherwise it asks
 * FeatureManager about three features, and each answer is passed to a matching enable method. The
 * crash path enables CrashHandler first, then adds the exception analyzer, crash shield and thread
 * checking only when their own features are enabled. A false answer disables nothing and only
 * skips enabling.
 */
package app.startup;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.FacebookSdk;

import com.facebook.internal.instrument.crashreport.CrashHandler;

public final class FeatureBootstrap {
   /**
    * Single instance; every member is static, so callers use the class directly.
    */
   public static final FeatureBootstrap INSTANCE = new FeatureBootstrap();

   public static final void enableCrashFeatures(boolean enabled) {
      if (enabled) {
         CrashHandler.enable();
         // CrashShield and ThreadCheck are checked only inside the crash-report path, so neither
         // is enabled while CrashReport is off.
         if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
            ExceptionAnalyzer.enable();
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.enable();
         }

         if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
            com.facebook.internal.instrument.threadcheck.ThreadCheckHandler.enable();
         }
      }
   }

   public static final void enableErrorReport(boolean enabled) {
      if (enabled) {
         com.facebook.internal.instrument.errorreport.ErrorReportHandler.enable();
      }
   }

   public static final void enableAnrReport(boolean enabled) {
      if (enabled) {
         com.facebook.internal.instrument.anrreport.ANRHandler.enable();
      }
   }

   public static final void registerFeatureListeners() {
      // Returning here means no feature is checked and no handler is enabled.
      if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
         return;
      }

      FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, enabled -> enableCrashFeatures(enabled));
      FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, enabled -> enableErrorReport(enabled));
      FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, enabled -> enableAnrReport(enabled));
   }
}
