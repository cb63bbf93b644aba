/*
 * Runs the F50 signal key deploy job for the given fsCSM addresses with the MSMResultF11 as input.
 * It reruns the job after reauthenticating while the result asks for it. Authentication goes
 * through its own MsmAuthenticationBA on the same connection session.
 */
package com.torvatec.psdz.msm.ba;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.vehicle.connection.bci.MsmJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF50;

import java.util.List;

import javax.annotation.concurrent.Immutable;

@Immutable
public class MsmF50BA {

  private final ConnectionSessionData mConnectionSessionData;
  private final MsmJobsBCI mVehicleConnectionBCI;
  private final MsmAuthenticationBA mAuthenticationBA;

  public MsmF50BA(ConnectionSessionData pConnectionSessionData) {
    this.mConnectionSessionData = pConnectionSessionData;
    this.mVehicleConnectionBCI = Registry.getInstance().get(MsmJobsBCI.class,
        this.mConnectionSessionData);
    this.mAuthenticationBA = new MsmAuthenticationBA(this.mConnectionSessionData);
  }

  public MsmResultF50 executeF50WithReauthentication(List<DiagAddress> pF50fsCSMs,
      MSMResultF11 pMSMResultF11) {

    MsmResultF50 resultOfVehicleConnection = this.mVehicleConnectionBCI
        .executeF50SignalKeyDeploy(pF50fsCSMs, pMSMResultF11);

    boolean needsReauthentication = resultOfVehicleConnection.needsReauthentication();
    int retries = 0;
    // Bounded to 3 retries: the job runs once plus at most 3 more times, each rerun preceded by
    // authenticate and using the same arguments.
    while (needsReauthentication && retries < 3) {
      retries++;
      this.mAuthenticationBA.authenticate();

      resultOfVehicleConnection = this.mVehicleConnectionBCI.executeF50SignalKeyDeploy(pF50fsCSMs,
          pMSMResultF11);
      needsReauthentication = resultOfVehicleConnection.needsReauthentication();
    }
    // A flag still set after the loop sends the last result to createExceptionOnJobResult.
    if (resultOfVehicleConnection.needsReauthentication()) {
      resultOfVehicleConnection.createExceptionOnJobResult();
    }

    return resultOfVehicleConnection;
  }
}
