/*
 * Session-scoped contract, implemented by TalSystemFunctionBF, for running a TAL on a set of ECUs.
 * prepareTALExecution takes the ECUs and a recovery flag and returns a preparation result.
 * finalizeTALExecution takes the ECUs that were handled. checkProgrammingPower returns an approval
 * charging state from an int charger setting and an AEP programming status.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.jobs.api.AEPProgrammingStatus;
import com.torvatec.psdz.vehicle.connection.bf.TalSystemFunctionBF;
import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;
import com.torvatec.psdz.vehicle.connection.data.PrepareTALExecutionResult;

import java.util.List;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TalSystemFunctionBF.class)
public interface TalSystemFunctionBCI {

    PrepareTALExecutionResult prepareTALExecution(List<ECUIdentifier> pEcuIds, boolean pRecoveryMode);

    void finalizeTALExecution(List<ECUIdentifier> pListOfHandledECUs);

    ApprovalChargingState checkProgrammingPower(int pIncludeCharger, AEPProgrammingStatus pAEPProgrammingStatus);

}
