package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.bci.EcuAuthJobsBCI;

/** Deactivate ECu authorization Task */
public class DeactivateEcuAuthTask extends AbstractEcuAuthTask {

	/**
	 * Constructor
	 * 
	 * @param pEcuAuthBCI
	 *            REQUIRED
	 * @param pEcuIdentifier
	 *            REQUIRED Target ECU
	 */
	public DeactivateEcuAuthTask(EcuAuthJobsBCI pEcuAuthBCI, ECUIdentifier pEcuIdentifier) {
		super(pEcuAuthBCI, pEcuIdentifier);
	}

	@Override
	protected String doEcuAuthJob(ECUIdentifier pEcuIdentifier) {
		// Passes the task's own identifier. The inherited Execution step calls this with
		// getEcuIdentifier(), so both refer to the same ECU.
		return getEcuAuthJobsBCI().deactivateEcuAuth(getEcuIdentifier());
	}

}
