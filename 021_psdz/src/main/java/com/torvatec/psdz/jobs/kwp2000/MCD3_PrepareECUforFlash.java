/*
 * Sets mIsPrepareECUforBLUpdate to false, then runs the inherited prepare logic.
 */
package com.torvatec.psdz.jobs.kwp2000;

import com.torvatec.psdz.jobs.JobErrorCode;

public class MCD3_PrepareECUforFlash extends AbstractPrepareECUforFlashOrBLUpdate
{
	protected JobErrorCode executeLogic()
	{
		mIsPrepareECUforBLUpdate = false;
		return super.executeLogic();
	}
}
