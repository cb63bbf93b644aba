package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

/**
 * class Bereichsfremde IStufe Index
 *
 */
class BfIStufeIndex { // NOSONAR
    /**
     * Holds the two index bytes. Nothing creates the array, so setIndex must supply one of at
     * least two bytes before either byte field method is used.
     */
    private byte[] mIndex;

    public BfIStufeIndex() {
        // do nothing
    }

    /**
     * 
     * @param pBF
     * @param pIndex
     */
    void getFromByteField(byte[] pBF, int pIndex) {
        // Copies bytes pIndex and pIndex+1 into the held array in place, so the caller's array
        // passed to setIndex is changed too.
        mIndex[0] = pBF[pIndex];
        mIndex[1] = pBF[pIndex + 1];
    }

    /**
     * 
     * @return bytefield length
     */
    public static int getByteFieldLength() {
        return 2;
    }

    /**
     * 
     * @param pBF
     * @param pIndex
     */
    void setInByteField(byte[] pBF, int pIndex) {
        pBF[pIndex] = mIndex[0];
        pBF[pIndex + 1] = mIndex[1];

    }

    /**
     * 
     * @return index
     */
    public byte[] getIndex() {
        return mIndex;
    }

    /**
     * 
     * @param pIndex
     */
    public void setIndex(byte[] pIndex) {
        // Stores the reference itself, so later writes through getFromByteField reach the caller's
        // array.
        this.mIndex = pIndex;
    }

}
