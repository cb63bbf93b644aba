/*
 * Declares the TAL system functions: preparing and finalizing TAL execution for a list of ECUs,
 * and checking programming power. Prepare and finalize each return their own result type, and both
 * take a supportTalState400 flag.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.jobs.api.AEPProgrammingStatus;
import com.torvatec.psdz.vehicle.connection.bf.TalSystemFunctionBF;
import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;
import com.torvatec.psdz.vehicle.connection.data.FinalizeTALExecutionResult;
import com.torvatec.psdz.vehicle.connection.data.PrepareTALExecutionResult;

import java.util.List;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TalSystemFunctionBF.class)
public interface TalSystemFunctionBCI {

	PrepareTALExecutionResult prepareTALExecution(List<ECUIdentifier> ecuList, boolean reflashHistoryAndFlashCounter,
			boolean isESysLogging, boolean supportTalState400);

	FinalizeTALExecutionResult finalizeTALExecution(List<ECUIdentifier> ecuList, boolean sendSWTtoESys,
			boolean supportTalState400);

	/**
	 * The name gives the required power in hundredths as an int, so 250 stands for 2.50. It is
	 * checked together with an AEPProgrammingStatus and yields an ApprovalChargingState.
	 */
	ApprovalChargingState checkProgrammingPower(int requiredProgrammingPowerHundreths,
			AEPProgrammingStatus aepProgrammingStatus);

}
