/*
 * Supplies CAF data from an FDL object instead of from a file. The constructor accepts only the
 * FDLImpl implementation, and both reader methods return whatever that object converts itself to,
 * ignoring the SGBMID, series and coding type.
 */
package com.torvatec.psdz.coding.coding1.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class CafFdlReader implements CafReader {
   private final FDLImpl mFdl;

   public CafFdlReader(FDL pFdl) {
      // Any other FDL implementation is rejected; a null pFdl fails the instanceof test and then
      // throws NullPointerException on getClass.
      if (pFdl instanceof FDLImpl) {
         this.mFdl = (FDLImpl)pFdl;
      } else {
         throw new PSdZArgumentException(
            PSdZErrorCodes.FDL_HAS_WRONG_IMPLEMENTATION_TYPE_EXPECTED_INSTANCE_OF__BUT_GOT__,
            new Object[]{FDLImpl.class, pFdl.getClass()}
         );
      }
   }

   @Override
   public CafInternal getCaf(SGBMID pSgbmId, String pSeries, CodingType pCodingType) {
      return this.mFdl.getAsCaf();
   }

   @Override
   public CafInternal getCafForTal(SGBMID pSgbmId, String pMainSeries, CodingType pCodingType) {
      return this.getCaf(pSgbmId, pMainSeries, pCodingType);
   }
}
