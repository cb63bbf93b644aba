/*
 * Wraps two MSM jobs, the F40 fingerprint and the F30 key deploy, in one retry scheme. Each job
 * runs once, and while its result asks for reauthentication it authenticates through the session's
 * MsmAuthenticationBA and reruns, up to 3 extra runs. The F40 result is repacked into the API type
 * MSMResultF40, and the F30 result is reduced to its map of key exchange errors.
 */
package com.torvatec.psdz.msm.ba;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.msm.MSMResultF40;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.vehicle.connection.bci.MsmJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.MSMResultF30Data;
import com.torvatec.psdz.vehicle.connection.data.MSMResultF40Data;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.MsmJobsResultCode;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.concurrent.Immutable;

@Immutable
public class MsmF30AndF40BA {

  private final ConnectionSessionData mConnectionSessionData;
  private final MsmJobsBCI mVehicleConnectionBCI;
  private final MsmAuthenticationBA mAuthenticationBA;

  public MsmF30AndF40BA(ConnectionSessionData pConnectionSessionData) {
    this.mConnectionSessionData = pConnectionSessionData;
    this.mVehicleConnectionBCI = Registry.getInstance().get(MsmJobsBCI.class,
        this.mConnectionSessionData);
    this.mAuthenticationBA = new MsmAuthenticationBA(this.mConnectionSessionData);
  }

  public MSMResultF40 executeF40FingerprintJobWithRepeat(List<DiagAddress> pCSMECUAddrsList) {

    MSMResultF40Data result = this.mVehicleConnectionBCI.executeF40Fingerprint(pCSMECUAddrsList);
    boolean needsReauthentication = result.needsReauthentication();
    int retries = 0;
    // Each pass authenticates, then reruns with the same address list. If every result carries the
    // flag, the job runs 4 times and authenticate 3 times.
    while (needsReauthentication && retries < 3) {
      retries++;
      this.mAuthenticationBA.authenticate();
      result = this.mVehicleConnectionBCI.executeF40Fingerprint(pCSMECUAddrsList);
      needsReauthentication = result.needsReauthentication();
    }
    if (result.needsReauthentication()) {
      result.createExceptionOnJobResult();
    }
    // Built from the last result only, taking its result value and its fsCSM error data.
    MSMResultF40 msmResultF40 = new MSMResultF40(result.getmResult(), result.getFsCSMErrors());
    return msmResultF40;
  }

  public Map<DiagAddress, MsmJobsResultCode> executeF30WithRepeat(Collection<DiagAddress> pDiagAddrsList) {
    MSMResultF30Data result = this.mVehicleConnectionBCI.executeF30DeployKey(pDiagAddrsList);
    boolean needsReauthentication = result.needsReauthentication();
    int retries = 0;
    while (needsReauthentication && retries < 3) {
      retries++;
      this.mAuthenticationBA.authenticate();
      result = this.mVehicleConnectionBCI.executeF30DeployKey(pDiagAddrsList);
      needsReauthentication = result.needsReauthentication();
    }
    // Same final check as the F40 path: a result that still needs reauthentication after 3 retries
    // goes to createExceptionOnJobResult before its error map is returned.
    if (result.needsReauthentication()) {
      result.createExceptionOnJobResult();
    }
    return result.getKeyExchangeErrors();
  }
}
