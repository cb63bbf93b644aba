/*
 * Restricts a TA to SGBMIDs of process class PC_GWTB: the overridden setter checks the argument
 * before passing it on to the TA base, and both constructors just delegate to TA.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

/**
 * The GatewayTableDeploy for ECUs with SGBMID of process class GWTB.
 */
public class GatewayTableDeployTA extends TA {

	public GatewayTableDeployTA() {
		super();
	}

	public GatewayTableDeployTA(GatewayTableDeployTA gatewayTableDeployTA) {
		super(gatewayTableDeployTA);
	}

    @Override
    public void setSGBMID(SGBMID sgbmid) {
        // Must run first, because the next check calls getProcessClass on sgbmid.
        Precondition.notNull(sgbmid, "pSGBMID");//$NON-NLS-1$
        Precondition.check(sgbmid.getProcessClass()==ProcessClass.PC_GWTB, "SGBMID must be GWTB");//$NON-NLS-1$
        super.setSGBMID(sgbmid);
    }
}
