/*
 * Facade that passes a TAL straight to UpdateExecutableStatusBA to update its execution status. It
 * checks nothing itself, so handling of null and any failure come from that behaviour.
 */
package com.torvatec.psdz.tal.facade;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.tal.behavior.UpdateExecutableStatusBA;
import com.torvatec.psdz.tal.specification.TALUpdateBCI;

public class TALUpdateBF implements TALUpdateBCI {
   private final UpdateExecutableStatusBA mUpdateExecutableStatusBA;

   public TALUpdateBF(final UpdateExecutableStatusBA pUpdateExecutableStatusBA) {
      mUpdateExecutableStatusBA = pUpdateExecutableStatusBA;
   }

   @Override
   public void updateExecutionStatusForTAL(final TAL pTal) {
      mUpdateExecutableStatusBA.updateExecutionStatusForTAL(pTal);
   }
}
