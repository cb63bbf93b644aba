/*
 * Uses the base CAN message manager unchanged, except that setTpMsgMgr installs a
 * CanFdTpMessageManager built from the shared hardware manager, configuration and MBean.
 */
package com.torvatec.prodias.drv.vector;

import com.torvatec.prodias.drv.PumpStation;
import com.torvatec.prodias.drv.vector.jmx.DelegatingVectorCanDriverMBean;

/**
 * CanFdMessageManager that uses the CanFdTpMessageManager.
 * 
 */
public class CanFdMessageManager extends CanMessageManager {

    public CanFdMessageManager(CanHardwareManager pHwMgr, PumpStation pPumpStation, CanDrvCfg pConfig,
            DelegatingVectorCanDriverMBean pMBeanImpl) {
        super(pHwMgr, pPumpStation, pConfig, pMBeanImpl);
    }

    @Override
    protected void setTpMsgMgr(DelegatingVectorCanDriverMBean pMBeanImpl) {
        // Called from the base constructor path with the MBean passed in, so mHwMgr and mConfig
        // must already be set.
        mTpMsgMgr = new CanFdTpMessageManager(mHwMgr, mConfig, pMBeanImpl);
    }
}
