/*
 * Adapts an already built FDL to the CAF reader interface: getCaf hands back the CAF held inside
 * that FDL and ignores both the SGBMID and the series arguments. The constructor accepts only
 * FDLImpl instances and throws a PSdZArgumentException for any other implementation.
 */
package com.torvatec.psdz.tasks.coding.ncd.internal;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tasks.coding.ncd.CafReader;
import com.torvatec.psdz.tasks.coding.ncd.data.CafInternal;

public class CafFdlReader implements CafReader {

    private final FDLImpl mFdl;

    public CafFdlReader(FDL pFdl) {
        if (pFdl instanceof FDLImpl) {
            mFdl = (FDLImpl) pFdl;
        } else {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                PSdZErrorCodes.FDL_HAS_WRONG_IMPLEMENTATION_TYPE_EXPECTED_INSTANCE_OF__BUT_GOT__,
                FDLImpl.class, pFdl.getClass());
        }
    }

    @Override
    public CafInternal getCaf(SGBMID pSgbmId, String pSeries) {

        // Returns the live CAF object, not a copy, so changes the caller makes also show up in the
        // FDL.
        return mFdl.getAsCaf();
    }
}
