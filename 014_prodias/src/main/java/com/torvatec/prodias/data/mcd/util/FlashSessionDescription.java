/*
 * Wraps a parsed SESSIONDESC in a serializable value: the constructor reads each optional element
 * once and puts an empty string in place of a missing short name, long name or description, and a
 * default in place of a missing priority.
 */
package com.torvatec.prodias.data.mcd.util;

import com.torvatec.prodias.db.odx201.SESSIONDESC;

import java.io.Serializable;

/**
 * Wrapper class for the Jaxb object SESSIONDESC.
 * 
 */
public class FlashSessionDescription implements Serializable {
    /**
     * Used only when the SESSIONDESC has no PRIORITY element.
     */
    private static final long   DEFAULT_PRIORITY = 100;

    private final String        mShortname;

    private final String        mLongname;

    private final String        mDesc;

    private final long          mPriority;

    public FlashSessionDescription(final SESSIONDESC pSESSIONDESC) {
        this.mShortname = pSESSIONDESC.getSHORTNAME() != null ? pSESSIONDESC.getSHORTNAME() : "";
        this.mLongname = pSESSIONDESC.getLONGNAME() != null ? pSESSIONDESC.getLONGNAME().getValue() : "";
        this.mDesc = pSESSIONDESC.getDESC() != null ? pSESSIONDESC.getDESC().getTI() : "";
        // A present PRIORITY is read through longValue(); an absent one yields 100.
        this.mPriority =
            pSESSIONDESC.getPRIORITY() != null ? pSESSIONDESC.getPRIORITY().longValue() : DEFAULT_PRIORITY;
    }

    public String getShortname() {
        return this.mShortname;
    }

    public String getLongname() {
        return this.mLongname;
    }

    public String getDesc() {
        return this.mDesc;
    }

    public long getPriority() {
        return this.mPriority;
    }
}
