/*
 * Sets mIsPrepareECUforBLUpdate to true, then runs the inherited prepare logic.
 */
package com.torvatec.psdz.jobs.kwp2000;

import com.torvatec.psdz.jobs.JobErrorCode;

public class MCD3_PrepareECUForBLUpdate extends AbstractPrepareECUforFlashOrBLUpdate
{
	protected JobErrorCode executeLogic()
	{
		mIsPrepareECUforBLUpdate = true;
		return super.executeLogic();
	}
}
