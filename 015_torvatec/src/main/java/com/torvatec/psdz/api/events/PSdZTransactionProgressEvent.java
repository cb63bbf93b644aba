package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * PSdZTransactionProgressEvent wraps raw progress information per transaction:
 * the ECU progress and the transaction progress.
 * 
 */

public class PSdZTransactionProgressEvent extends PSdZTransactionEvent {

    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = 4515977240534289981L;

    /**
     * These initial zeros are always overwritten by the constructor.
     */
    private int mTAProgress = 0;
    private int mECUProgress = 0;

    public PSdZTransactionProgressEvent(@Nonnull Object pSource, @Nullable ECUIdentifier pECUID, @Nullable TACategories pTransactionType, @Nullable SGBMID pSGBMID, int pTAProgress, int pECUProgress,
            String pCurrentEventID) {
        // The argument order (ECU progress, ECU, transaction progress, SGBMID) must match the
        // placeholders of this code. The counters are -1 here, so read getProgress and
        // getTAProgress instead. Example: pTAProgress 40 and pECUProgress 75 give arguments (75,
        // ECU, 40, SGBMID), with getProgress 75 and getTAProgress 40.
        super(pSource, PSdZEventCodes.TRANSACTION_PROGRESS__PERCENT_OF_ECU__AND__PERCENT_OF_SGBMID__, pECUID, pTransactionType, TransactionInfo.ACTION_PROGRESSINFO, pSGBMID, -1, -1, -1, pCurrentEventID,
                pECUProgress, pECUID, pTAProgress, pSGBMID);
        this.mTAProgress = pTAProgress;
        this.mECUProgress = pECUProgress;
    }

    /**
     * Returns the ECU progress value
     * 
     * @return the ECU progress value
     */
    public int getProgress() {
        return this.mECUProgress;
    }

    /**
     * Returns the TAProgress values
     * 
     * @return the tAProgress values
     */
    public int getTAProgress() {
        return this.mTAProgress;
    }

}
