/*
 * Stores a TSL byte array through the F310 store job of MsmJobsBCI, re-authenticating with
 * MsmAuthenticationBA and retrying while the job result asks for it; finishF310 runs the F310
 * check job. All collaborators are fixed at construction from one ConnectionSessionData. Both
 * public methods read the ODX job version only to log it.
 */
package com.torvatec.psdz.msm.ba;

import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bci.MsmJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF310;

import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

@Immutable
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = MsmUpdateTslBA.class)
public class MsmUpdateTslBA {

   private static final Logger sLogger = LoggerFactory.create();

   private final MsmJobsBCI mVehicleConnectionBCI;
   private final MsmAuthenticationBA mAuthenticationBA;
   private final OdxAccessBCI mOdxAccessBCI;

   /**
    * The two BCIs come from the Registry for this session, while the authentication helper is
    * created directly with the same session data.
    */
   public MsmUpdateTslBA(ConnectionSessionData pConnectionSessionData) {
      this.mVehicleConnectionBCI = Registry.getInstance().get(MsmJobsBCI.class,
            pConnectionSessionData);
      this.mAuthenticationBA = new MsmAuthenticationBA(pConnectionSessionData);
      mOdxAccessBCI = Registry.getInstance().get(OdxAccessBCI.class, pConnectionSessionData);
   }

   /**
    * The job version does not change the path taken; every call goes on to the
    * store-with-reauthentication step.
    */
   public void updateTsl(final byte[] pTSL, final MSMVersion pMsmVersion) {
      final JobVersion jobVersion = mOdxAccessBCI.getJobVersion();
      sLogger.debug("executing new job for tsl distribution due to current job version: "
            + jobVersion.toString());
      updateTslWithReauthentication(pTSL, pMsmVersion);
   }

   private void updateTslWithReauthentication(final byte[] pTSL, final MSMVersion pMsmVersion) {
      MsmResultF310 lMsmResult = this.mVehicleConnectionBCI.executeF310StoreTSL(pTSL, pMsmVersion);

      // retry the store up to three times, re-authenticating before each attempt
      boolean lNeedsReauthentication = lMsmResult.needsReauthentication();
      // Counts retries only, not the first store call, so there are at most four store calls and
      // three authentications. Example: if the first result needs re-authentication and the second
      // does not, there is one authenticate and two store calls, and the loop ends with lCounter
      // at 1.
      int lCounter = 0;
      while (lNeedsReauthentication && lCounter < 3) {
         lCounter++;
         // re-authentication is needed
         this.mAuthenticationBA.authenticate();

         lMsmResult = this.mVehicleConnectionBCI.executeF310StoreTSL(pTSL, pMsmVersion);
         lNeedsReauthentication = lMsmResult.needsReauthentication();
      }
      // True only when the third retry still asks for re-authentication; the last result is then
      // handed to createExceptionOnJobResult.
      if (lMsmResult.needsReauthentication()) {
         lMsmResult.createExceptionOnJobResult();
      }
   }

   /**
    * Unlike updateTsl, the check job runs once with no re-authentication retry, and its MSMResult
    * is returned directly.
    */
   public MSMResult finishF310(final MSMVersion pMsmVersion) {
      final JobVersion jobVersion = mOdxAccessBCI.getJobVersion();
      sLogger.debug("new template, calling new job, version is: " + jobVersion.toString());
      return this.mVehicleConnectionBCI.executeF310CheckTSL(pMsmVersion);
   }
}
