/*
 * Prepares an ECU for a bootloader update by setting mIsPrepareECUforBLUpdate to true and then
 * running the preparation shared with flashing in the superclass.
 */
package com.torvatec.psdz.jobs.uds;

import com.torvatec.psdz.jobs.JobErrorCode;

public class MCD3_PrepareECUforBLUpdate extends AbstractPrepareECUforFlashOrBLUpdate {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.jobs.uds.AbstractPrepareECUforFlashOrBLUpdate#executeLogic()
	 */
	protected JobErrorCode executeLogic() {
		mIsPrepareECUforBLUpdate = true;
		return super.executeLogic();
	}

}
