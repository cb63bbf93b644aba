/*
 * Stores and checks a TSL on the MSM through the session's job interface, but only when the job
 * version from OdxAccessBCI reports isPSdZ48JobVersion. Otherwise both public methods throw before
 * any job runs. updateTsl stores the given TSL with the F310 store job and retries after
 * reauthentication like the other MSM wrappers. finishF310 runs the F310 check job once, without
 * any retry.
 */
package com.torvatec.psdz.msm.ba;

import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCommonCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.vehicle.connection.bci.MsmJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF310;

import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = MsmUpdateTslBA.class)
@Immutable
public class MsmUpdateTslBA {
  private static final Logger sLogger = LoggerFactory.create();
  private final MsmJobsBCI mVehicleConnectionBCI;
  private final MsmAuthenticationBA mAuthenticationBA;
  private final OdxAccessBCI mOdxAccessBCI;

  /**
   * Both BCI lookups use the given session, and the MsmAuthenticationBA is created on that same
   * session, so reauthentication acts on the connection that runs the jobs.
   */
  public MsmUpdateTslBA(ConnectionSessionData pConnectionSessionData) {
    this.mVehicleConnectionBCI = Registry.getInstance().get(MsmJobsBCI.class,
        pConnectionSessionData);
    this.mAuthenticationBA = new MsmAuthenticationBA(pConnectionSessionData);
    this.mOdxAccessBCI = Registry.getInstance().get(OdxAccessBCI.class, pConnectionSessionData);
  }

  public void updateTsl(byte[] pTSL, MSMVersion pMSMVersion) {
    JobVersion currentJobVersion = this.mOdxAccessBCI.getJobVersion();
    // The job version is read on every call and not cached. An unsupported version raises
    // PSdZRuntimeException with MSM_TEMPLATE_DOES_NOT_SUPPORT_FUNCTION, the version text and the
    // name of the refused function.
    if (!currentJobVersion.isPSdZ48JobVersion()) {
      final ExecutionContext context = new ExecutionContext(ContextCategory.TSL);
      throw new PSdZRuntimeException(PSdZCommonCodes.MSM_TEMPLATE_DOES_NOT_SUPPORT_FUNCTION,
          context, currentJobVersion.toString(), "updateTsl");
    }
    sLogger.debug("executing new job for tsl distribution due to current job version: "
        + currentJobVersion.toString());

    this.updateTslWithReauthentication(pTSL, pMSMVersion);
  }

  private void updateTslWithReauthentication(byte[] pTSL, MSMVersion pMSMVersion) {
    MsmResultF310 result = this.mVehicleConnectionBCI.executeF310StoreTSL(pTSL, pMSMVersion);
    boolean needsReauthentication = result.needsReauthentication();
    int retries = 0;
    // Up to 3 authenticate-and-store rounds follow the first store, so there are at most 4 store
    // calls. If the flag is still set afterwards, the last result goes to
    // createExceptionOnJobResult, and nothing is returned to the caller.
    while (needsReauthentication && retries < 3) {
      retries++;
      this.mAuthenticationBA.authenticate();
      result = this.mVehicleConnectionBCI.executeF310StoreTSL(pTSL, pMSMVersion);
      needsReauthentication = result.needsReauthentication();
    }
    if (result.needsReauthentication()) {
      result.createExceptionOnJobResult();
    }
  }

  public MSMResult finishF310(MSMVersion pMSMVersion) {
    JobVersion currentJobVersion = this.mOdxAccessBCI.getJobVersion();
    if (!currentJobVersion.isPSdZ48JobVersion()) {
      final ExecutionContext context = new ExecutionContext(ContextCategory.TSL);
      throw new PSdZRuntimeException(PSdZCommonCodes.MSM_TEMPLATE_DOES_NOT_SUPPORT_FUNCTION,
          context, currentJobVersion.toString(), "finishF310");
    }
    sLogger.debug("new template, calling new job, version is: " + currentJobVersion.toString());
    // Unlike updateTsl, the check job is not retried, so whatever result the job yields is
    // returned as it is.
    return this.mVehicleConnectionBCI.executeF310CheckTSL(pMSMVersion);
  }
}
