package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

public class PrepareFingerPrintJob{

    /** 
     * @param pLogicalLink
     * @throws e MCDException if a severe error occures that the service
     *  		diagnosis services can not be executed any more
     */
	public JobErrorCode startJob(MCDLogicalLink pLogicalLink) throws MCDException{
		// Always returns NO_ERROR without sending anything over pLogicalLink.
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        return errorCode;
	}
}
