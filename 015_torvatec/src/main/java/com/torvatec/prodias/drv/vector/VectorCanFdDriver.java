/*
 * Swaps the base CAN driver's hardware and message managers for CAN FD ones and gives the driver
 * its own application name.
 */
package com.torvatec.prodias.drv.vector;

import com.torvatec.prodias.drv.PumpStation;

public class VectorCanFdDriver extends
      VectorCanDriver 
{
   public VectorCanFdDriver() 
   {
      super();

      mCanDriverAppName = "ProDiaS-CANFD-Driver";
   }

   @Override
   protected void setHwMgr() 
   {
      mHwMgr = new CanFdHardwareManager(mConfig);
   }

   @Override
   protected void setMsgMgr(PumpStation pPumpStation) 
   {
      // Passes mHwMgr in, so setHwMgr must already have run.
      mMsgMgr = new CanFdMessageManager(mHwMgr, pPumpStation, mConfig, mMBeanImpl);
   }
}
