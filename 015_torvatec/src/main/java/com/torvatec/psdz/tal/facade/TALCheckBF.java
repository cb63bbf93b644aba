/*
 * Facade that routes TAL checks to one of two behaviour implementations: normal TALs go to
 * TALCheckNormalBAImpl and mirror-deploy TALs to TALCheckMirrorDeployBAImpl. It holds no state
 * beyond these two references and adds no checks of its own, so any validation or failure comes
 * from the delegate.
 */
package com.torvatec.psdz.tal.facade;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.tal.behavior.impl.TALCheckMirrorDeployBAImpl;
import com.torvatec.psdz.tal.behavior.impl.TALCheckNormalBAImpl;
import com.torvatec.psdz.tal.specification.TALCheckBCI;

public class TALCheckBF implements TALCheckBCI {
   private final TALCheckNormalBAImpl mTALCheckNormalBAImpl;
   private final TALCheckMirrorDeployBAImpl mTALCheckMirrorDeployBAImpl;

   public TALCheckBF(final TALCheckNormalBAImpl pTALCheckNormalBAImpl,
                     final TALCheckMirrorDeployBAImpl pTALCheckMirrorDeployBAImpl) {
      mTALCheckNormalBAImpl = pTALCheckNormalBAImpl;
      mTALCheckMirrorDeployBAImpl = pTALCheckMirrorDeployBAImpl;
   }

   @Override
   public void checkNormalTAL(final TAL pTAL) {
      mTALCheckNormalBAImpl.checkNormalTAL(pTAL);
   }

   @Override
   public void checkMirrorDeployTAL(final TAL pTAL) {
      mTALCheckMirrorDeployBAImpl.checkMirrorDeployTAL(pTAL);
   }
}
