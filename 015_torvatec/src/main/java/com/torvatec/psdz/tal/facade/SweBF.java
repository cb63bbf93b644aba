/*
 * Facade over two collaborators: SweBA supplies SGBMIDs for a TAL, and SollverbauungsGeneratorBCI
 * supplies the ECUs for an IStufe. Each public method checks its argument with
 * Precondition.notNull and then delegates, keeping no state beyond the two references fixed at
 * construction.
 */
package com.torvatec.psdz.tal.facade;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.kis.adapter.spec.SollverbauungsGeneratorBCI;
import com.torvatec.psdz.tal.behavior.SweBA;
import com.torvatec.psdz.tal.specification.SweBCI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SweBF implements SweBCI {
   private final SweBA mSweBA;
   private final SollverbauungsGeneratorBCI mSollverbauungsGeneratorBCI;

   public SweBF(final SweBA pSweBA, final SollverbauungsGeneratorBCI pSollverbauungsGeneratorBCI) {
      mSweBA = pSweBA;
      mSollverbauungsGeneratorBCI = pSollverbauungsGeneratorBCI;
   }

   @Override
   public List<SGBMID> requestSweList(final TAL pTal, final boolean pIgnoreSwDelete) {
      Precondition.notNull(pTal, "TAL");
      Precondition.notNull(pIgnoreSwDelete, "IgnoreSwDelete");
      // A HashSet merges the delete ids and the remaining ids, so an SGBMID returned by both calls
      // appears once. With pIgnoreSwDelete true, the delete ids are never requested.
      final Set<SGBMID> sweList = new HashSet<>();
      if (!pIgnoreSwDelete) {
         sweList.addAll(mSweBA.requestSwDeleteSgbmids(pTal));
      }
      sweList.addAll(mSweBA.requestSweListWithoutSwDelete(pTal));
      // The result is a new list whose order follows the HashSet's iteration, not the order in
      // which either call returned its ids.
      return new ArrayList<SGBMID>(sweList);
   }

   @Override
   public List<ECU> getAllSWEsForOneIStufe(final IStufe pIStufe) {
      Precondition.notNull(pIStufe, "IStufe");
      return mSollverbauungsGeneratorBCI.getAllSWEsForOneIStufe(pIStufe);
   }
}
