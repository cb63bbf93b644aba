package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * PSdZTransactionEvent is used to signal the start and the end of the
 * transaction processing and it may contain transaction specific information.
 */

public class PSdZTransactionEvent extends PSdZEvent {

    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = -4804621798691936574L;

    /**
     * SGBMID and ECU identifier can be replaced after construction; the counters, transaction
     * type, transaction info and event ID are fixed.
     */
    private SGBMID mSGBMID;
    private final int mTransactionsProcessed;
    private final int mTransactionsProcessedWithError;
    private final int mTransactionsProcessing;
    private final TACategories mTransactionType;
    private final TransactionInfo mTAInfo;
    private final String mEventID;

    /**
     * The three counters are stored as given without checks, and PSdZTransactionProgressEvent
     * passes -1 for all of them. The ECU identifier goes into the inherited mEcuId. pArgs become
     * the message arguments and are kept apart from the fields, so the setters do not rebuild
     * them.
     */
    public PSdZTransactionEvent(@Nonnull Object pSource, @Nonnull PSdZEventCodes pPSdZCode, @Nullable ECUIdentifier pECUID, @Nullable TACategories pTransactionType, @Nullable TransactionInfo pTAInfo,
            @Nullable SGBMID pSGBMID, int pTransactionsProcessed, int pTransactionsProcessedWithError, int pTransactionsProcessing, String pCurrentEventID, @Nonnull Object... pArgs) {
        super(pSource, pPSdZCode, pArgs);
        this.mEcuId = pECUID;
        this.mTransactionType = pTransactionType;
        this.mSGBMID = pSGBMID;
        this.mTransactionsProcessed = pTransactionsProcessed;
        this.mTransactionsProcessedWithError = pTransactionsProcessedWithError;
        this.mTransactionsProcessing = pTransactionsProcessing;
        this.mTAInfo = pTAInfo;
        this.mEventID = pCurrentEventID;
    }

    @Override
    public PSdZEventType getType() {
        return PSdZEventType.TRANSACTION;
    }

    @Override
    public String getEventID() {
        return this.mEventID;
    }

    /**
     * Returns the ECUIdentifier, which is processing a transaction
     * 
     * @return the ECUIdentifier, which is processing a transaction
     */
    public ECUIdentifier getECUIdentifier() {
        return this.mEcuId;
    }

    /**
     * Returns the SGBMID, which is processing a transaction
     * 
     * @return the SGBMID, which is processing a transaction
     */
    public SGBMID getSGBMID() {
        return this.mSGBMID;
    }

    /**
     * Returns the number of processed transactions
     * 
     * @return the number of processed transactions
     */
    public int getTransactionsProcessed() {
        return this.mTransactionsProcessed;
    }

    /**
     * Returns the number of transactions, which are processed with error
     * 
     * @return the number of transactions, which are processed with error
     */
    public int getTransactionsProcessedWithError() {
        return this.mTransactionsProcessedWithError;
    }

    /**
     * Returns the number of transactions, which are currently processed
     * 
     * @return the number of transactions, which are currently processed
     */
    public int getTransactionsProcessing() {
        return this.mTransactionsProcessing;
    }

    /**
     * Returns the currently processed transaction type
     * 
     * @return the currently processed transaction type
     */
    public TACategories getTransactionType() {
        return this.mTransactionType;
    }

    /**
     * @see getECUIdentifier()
     * @param pEcuId
     */
    public void setECUIdentifier(@Nullable ECUIdentifier pEcuId) {
        // Only updates the field; an ECU identifier already passed among the message arguments
        // keeps its old value there.
        this.mEcuId = pEcuId;
    }

    /**
     * @see getSGBMID()
     * @param pSGBMID
     */
    public void setSGBMID(@Nullable SGBMID pSGBMID) {
        this.mSGBMID = pSGBMID;
    }

    /**
     * Returns the transaction info
     * 
     * @return the TAInfo
     */
    public TransactionInfo getTAInfo() {
        return this.mTAInfo;
    }
}
