/*
 * Builds a new CafExternal from a CafInternal. First each data group is converted with
 * DataGroupConverter and appended in list order. Then the header fields are copied through the
 * external caf's setters, which run their own null and range checks again.
 */
package com.torvatec.psdz.tasks.coding.ncd.data;

import java.util.Iterator;

public class CafConverter {
   public static CafExternal convertInternalToExternal(CafInternal pInternal) {
      CafExternal external = new CafExternal();
      Iterator iterator = pInternal.getDataGroups().iterator();

      while(iterator.hasNext()) {
         DataGroupInternal dataGroupInternal = (DataGroupInternal)iterator.next();
         DataGroupExternal dataGroupExternal = com.torvatec.psdz.tasks.coding.ncd.data.DataGroupConverter.convertInternalToExternal(dataGroupInternal);
         external.addDataGroup(dataGroupExternal);
      }

      external.setCafId(pInternal.getCafId());
      // setCafSignature rejects null, so an internal caf without a signature leaves the external
      // one's signature unset instead of failing.
      if (pInternal.getCafSignature() != null) {
         external.setCafSignature(pInternal.getCafSignature());
      }

      external.setCjlInfoVersion(pInternal.getCjlInfoVersion());
      external.setComment(pInternal.getComment());
      external.setCreated(pInternal.getCreated());
      external.setCreatedBy(pInternal.getCreatedBy());
      external.setDefaultValue(pInternal.getDefaultValue());
      // The same map object is handed over, so both cafs share one FP id map from here on.
      external.setFpIDForMainSeriesMap(pInternal.getFpIDForMainSeriesMap());
      external.setMemoryLayout(pInternal.getMemoryLayout());
      external.setNcdSignatureAddress(pInternal.getNcdSignatureAddress());
      external.setNcdTlidAddress(pInternal.getNcdTlidAddress());
      external.setStatus(pInternal.getStatus());
      return external;
   }
}
