/*
 * Runs the authentication handshake with the MSM over the session's MsmJobsBCI. The tester ID from
 * SadBCI is sent with executeTslPrepareEcu, the returned seed is signed by SadBCI, and the
 * signature goes out with executeAuthenticateAtMsm. endAuthentication finalizes separately,
 * passing through the flag for clearing trouble codes. The F25, F30/F40, F50 and F310 wrappers
 * call authenticate whenever a job result asks for reauthentication.
 */
package com.torvatec.psdz.msm.ba;

import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.bci.MsmJobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = MsmAuthenticationBA.class)
public class MsmAuthenticationBA {
  private static final Logger sLogger = LoggerFactory.create();
  private final ConnectionSessionData mConnectionSessionData;
  private final SadBCI mSadBCI;
  private final MsmJobsBCI mVehicleConnectionBCI;

  public MsmAuthenticationBA(final ConnectionSessionData pConnectionSessionData) {
    super();
    this.mConnectionSessionData = pConnectionSessionData;
    // SadBCI is fetched without session data, while the job interface is bound to this connection
    // session.
    this.mSadBCI = Registry.getInstance().get(SadBCI.class);
    this.mVehicleConnectionBCI = Registry.getInstance().get(MsmJobsBCI.class,
        this.mConnectionSessionData);
  }

  public TAResult authenticate() {
    TAResult result = new TAResult(TAReturnCode.SUCCESS);
    byte[] testerID = this.mSadBCI.getTesterID();
    Seed seed = this.mVehicleConnectionBCI.executeTslPrepareEcu(testerID);


    // An empty seed skips signing and the MSM call, and the method returns the initial SUCCESS
    // result.
    if (!seed.isEmpty()) {
      byte[] key = this.signChallengeMSM(seed);
       result = this.mVehicleConnectionBCI.executeAuthenticateAtMsm(key);
    }
    return result;
  }

  public void endAuthentication(boolean pClearDiagnosticTroubleCodes) {
    this.mVehicleConnectionBCI.executeTslFinalizeAtMsm(pClearDiagnosticTroubleCodes);
  }

  private byte[] signChallengeMSM(final Seed pSeed) {
    // SEC_TIMING entries bracket the signing call so its duration can be read from the log.
    sLogger.log(LogLevel.SEC_TIMING, "signChallengeMSM started");
    final byte[] signedSeed = this.mSadBCI.signChallengeMSM(pSeed.getBytes());
    sLogger.log(LogLevel.SEC_TIMING, "signChallengeMSM finished");
    return signedSeed;
  }
}
