package com.torvatec.psdz.api.data.kds;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;

import java.io.Serializable;

/**
 * Represents the cause of error of an action for a single ECU.
 *
 */
public class KdsFailureResponseCto implements Serializable {

    private static final long serialVersionUID = 2264642740237029477L;
    /**
     * Represents the ECU where the error occurred
     */
    private KdsIdCto mKdsIdCto;

    /**
     * Represents the cause of error which occurred during the action
     */
    private LocalizableMessageTo mCause;


    private KdsFailureResponseCto() {
    }

    /**
     * Creates a new instance of this type.
     *
     * @param pKdsId  Represents the ECU where the error occurred
     * @param pResult Represents the cause of error which occurred during the action
     */
    public KdsFailureResponseCto(KdsIdCto pKdsId, LocalizableMessageTo pResult) {
        // A null ID is replaced by new KdsIdCto(0), so getKdsId returns non-null for objects built
        // here. The private constructor still leaves both fields null.
        if (pKdsId != null) {
            mKdsIdCto = pKdsId;
        } else {
            mKdsIdCto = new KdsIdCto(0);
        }
        // A null cause becomes an empty LocalizableMessageTo, so callers of getCause need no null
        // check for instances made by this constructor.
        if (pResult != null) {
            mCause = pResult;
        } else {
            mCause = new LocalizableMessageTo();
        }
    }


    public KdsIdCto getKdsId() {
        return mKdsIdCto;
    }

    public LocalizableMessageTo getCause() {
        return mCause;
    }
}
