/*
 * Prepares an ECU for flashing by clearing mIsPrepareECUforBLUpdate and then running the
 * preparation shared with bootloader updates in the superclass.
 */
package com.torvatec.psdz.jobs.uds;

import com.torvatec.psdz.jobs.JobErrorCode;

public class MCD3_PrepareECUforFlash extends AbstractPrepareECUforFlashOrBLUpdate {

	protected JobErrorCode executeLogic() {
		mIsPrepareECUforBLUpdate = false;
		return super.executeLogic();
	}
}
