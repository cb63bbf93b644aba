package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.bci.EcuAuthJobsBCI;

/** Activate ECu authorization Task */
public class ActivateEcuAuthTask extends AbstractEcuAuthTask {

	/**
	 * Constructor
	 * 
	 * @param pEcuAuthBCI
	 *            REQUIRED
	 * @param pEcuIdentifier
	 *            REQUIRED Target ECU
	 */
	public ActivateEcuAuthTask(EcuAuthJobsBCI pEcuAuthBCI, ECUIdentifier pEcuIdentifier) {
		super(pEcuAuthBCI, pEcuIdentifier);
	}

	@Override
	protected String doEcuAuthJob(ECUIdentifier pEcuIdentifier) {
		// Called from the inherited Execution step. The string the BCI returns becomes the result
		// status.
		return getEcuAuthJobsBCI().activateEcuAuth(pEcuIdentifier);
	}

}
