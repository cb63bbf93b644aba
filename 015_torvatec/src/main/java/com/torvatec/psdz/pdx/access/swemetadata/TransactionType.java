package com.torvatec.psdz.pdx.access.swemetadata;

/**
 * Kind of transaction a SWE takes part in; its id is the first byte of the transaction data.
 */
public enum TransactionType {
    UNKNOWN(0), BLFlash(1), SWDeploy(2), CDDeploy(3), GWDeploy(4), IBADeploy(5), SWDelete(6), TempRoutine(7);

    private final int mId;

    TransactionType(int pId) {
        mId = pId;
    }

    public int getId() {
        return mId;
    }
}
