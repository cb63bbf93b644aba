/*
 * Builds a CafExternal from a CafInternal by converting each data group through
 * DataGroupConverter, in list order, and copying every CAF attribute.
 */
package com.torvatec.psdz.coding.coding1.data;

public final class CafConverter
{
  private CafConverter()
  {

  }

  public static CafExternal convertInternalToExternal(CafInternal pInternal)
  {
    CafExternal external = new CafExternal();
    for (DataGroupInternal dataGroupInternal : pInternal.getDataGroups())
    {
      external.addDataGroup( DataGroupConverter.convertInternalToExternal(dataGroupInternal));
    }
    external.setCafId(pInternal.getCafId());
    // Skipped when null because setCafSignature rejects null, which leaves the external signature
    // unset.
    if (pInternal.getCafSignature() != null)
    {
        external.setCafSignature(pInternal.getCafSignature());
    }
    external.setCjlInfoVersion(pInternal.getCjlInfoVersion());
    external.setComment(pInternal.getComment());
    external.setCreated(pInternal.getCreated());
    external.setCreatedBy(pInternal.getCreatedBy());
    external.setDefaultValue(pInternal.getDefaultValue());
    // The map itself is handed over, so both CAF objects share it and a change made through either
    // shows in the other.
    external.setFpIDForMainSeriesMap(pInternal.getFpIDForMainSeriesMap());
    external.setMemoryLayout(pInternal.getMemoryLayout());
    external.setNcdSignatureAddress(pInternal.getNcdSignatureAddress());
    external.setNcdTlidAddress(pInternal.getNcdTlidAddress());
    external.setStatus(pInternal.getStatus());
    external.setIsNcdCaf(pInternal.isNcdCaf());
    external.setOBDCRC32(pInternal.getOBDCRC32());
    return external;
  }
}
