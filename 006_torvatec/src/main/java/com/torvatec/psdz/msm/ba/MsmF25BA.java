/*
 * Runs the F25 signal key verification job and repeats it after reauthenticating while the job
 * result asks for reauthentication. It holds its own MsmAuthenticationBA, bound to the same
 * connection session as the job interface.
 */
package com.torvatec.psdz.msm.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.vehicle.connection.bci.MsmJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF25;

import java.util.List;

import javax.annotation.concurrent.Immutable;

@Immutable
public class MsmF25BA {

  private final ConnectionSessionData mConnectionSessionData;
  private final MsmJobsBCI mVehicleConnectionBCI;
  private final MsmAuthenticationBA mAuthenticationBA;

  public MsmF25BA(ConnectionSessionData pConnectionSessionData) {
    this.mConnectionSessionData = pConnectionSessionData;
    this.mVehicleConnectionBCI = Registry.getInstance().get(MsmJobsBCI.class,
        this.mConnectionSessionData);
    this.mAuthenticationBA = new MsmAuthenticationBA(this.mConnectionSessionData);
  }

  public MsmResultF25 executeF25WithReauthentication(List<ECUIdentifier> pF25fsCSMs,
      List<ECUIdentifier> pF25InstalledECUs, MSMResultF11 pMSMResultF11) {

    MsmResultF25 resultOfVehicleConnetion = this.mVehicleConnectionBCI
        .executeF25signalKeyVerification(pF25fsCSMs, pF25InstalledECUs, pMSMResultF11);

    boolean needsReauthentication = resultOfVehicleConnetion.needsReauthentication();
    int retries = 0;
    // At most 3 reauthentications, so the job runs at most 4 times. If the first two results need
    // reauthentication and the third does not, the job runs 3 times and authenticate twice. Only
    // the job result's flag ends the loop; the value returned by authenticate is not inspected.
    while (needsReauthentication && retries < 3) {
      retries++;
      this.mAuthenticationBA.authenticate();

      resultOfVehicleConnetion = this.mVehicleConnectionBCI
          .executeF25signalKeyVerification(pF25fsCSMs, pF25InstalledECUs, pMSMResultF11);
      needsReauthentication = resultOfVehicleConnetion.needsReauthentication();
    }
    // If the flag is still set after the last retry, the final result is passed to
    // createExceptionOnJobResult.
    if (resultOfVehicleConnetion.needsReauthentication()) {
      resultOfVehicleConnetion.createExceptionOnJobResult();
    }
    return resultOfVehicleConnetion;
  }
}
