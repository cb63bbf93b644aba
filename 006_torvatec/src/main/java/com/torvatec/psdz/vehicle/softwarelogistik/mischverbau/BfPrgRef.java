package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.mvb.PrgRef;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * class to adapt diag_PrgRef for bytefield structure
 * 
 */
class BfPrgRef { //NOSONAR
  
  /**
   * 0xFF marks fields that have not been set, in the default constructor.
   */
  private char mErstellerProgVersion = 0xFF;
  private BfHWRef mHWRef;
  private char[] mProgVersion;
  private char mProjectVariant = 0xFF;
  

    /**
     * Default constructor creating an empty BfPrgRef object.
     */
    public BfPrgRef() {
        mHWRef = new BfHWRef();
        mProgVersion = new char[3];
        for (int i = 0; i < mProgVersion.length; i++)
            mProgVersion[i] = 0xFF;
    }

    /**
     * Constructor creating a BfPrgRef object from a PrgRef object.
     * 
     * @param mPR
     */
    BfPrgRef(PrgRef mPR) {
        if (mPR == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.TRIED_TO_SET_BR_PRG_REF_FROM_NULL_PRG_REF);
        }
        mErstellerProgVersion = mPR.getErstellerProgVersion();
        mHWRef = new BfHWRef(mPR.getHWRef());
        // The program version must have exactly 3 characters, or setProgVersion throws.
        setProgVersion(StringUtil.getAsCharArray(mPR.getProgVersion()));
        mProjectVariant = mPR.getProjectVariant();
    }

    /**
     * @return a PrgRef object based on this object.
     */
    public PrgRef getAsPrgRef() {
        return new PrgRef(mErstellerProgVersion, mHWRef.getAsHWRef(), StringUtil.getAsString(mProgVersion),
                mProjectVariant);
    }

    /**
     * @return the version
     */
    public char getErstellerProgVersion() {
        return mErstellerProgVersion;
    }

    /**
     * @param pErstellerProgVersion the version to set
     */
    public void setErstellerProgVersion(char pErstellerProgVersion) {
        this.mErstellerProgVersion = pErstellerProgVersion;
    }

    /**
     * @return the hwRef
     */
    public BfHWRef getHWRef() {
        return mHWRef;
    }

    /**
     * @param pHWRef the hwRef to set
     */
    public void setHWRef(BfHWRef pHWRef) {
        this.mHWRef = pHWRef;
    }

    /**
     * @return the progVersion
     */
    public char[] getProgVersion() {
        return mProgVersion;
    }

    /**
     * @param pProgVersion the progVersion to set
     */
    public void setProgVersion(char[] pProgVersion) {
        // The byte layout reserves exactly 3 bytes for the program version.
        if (pProgVersion.length != 3) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.LENGTH_OF_CHARACTER_ARRAY_IS_INCORRECT);
        }
        mProgVersion = pProgVersion;
    }

    /**
     * @return the projectVariant
     */
    public char getProjectVariant() {
        return mProjectVariant;
    }

    /**
     * @param pProjectVariant the projectVariant to set
     */
    public void setProjectVariant(char pProjectVariant) {
        this.mProjectVariant = pProjectVariant;
    }

    /**
     * @param pBF
     * @param pIndex
     */
    public void getFromByteField(byte[] pBF, int pIndex) {
        int idx = 0;
        mHWRef = new BfHWRef();
        // Read order: HW reference, project variant, 3 program version bytes, creator version.
        // setInByteField writes in the same order.
        mHWRef.getFromByteField(pBF, pIndex + idx);
        idx += mHWRef.getByteFieldLength();
        mProjectVariant = (char)(pBF[pIndex + idx++] & 0xFF);
        mProgVersion = new char[3];
        for (int i = 0; i < 3; i++) {
            mProgVersion[i] = (char)(pBF[pIndex + idx++] & 0xFF);
        }
        mErstellerProgVersion = (char)(pBF[pIndex + idx] & 0xFF);
    }

    /**
     * @return the length (in bytes) of the bytefield created from this object.
     */
    public int getByteFieldLength() {
        // 1 variant byte, 3 version bytes and 1 creator byte, written as 2+2+1, plus the HW
        // reference length.
        return 2 + 2 + 1 + mHWRef.getByteFieldLength();
    }

    /**
     * @param pBF
     * @param pIndex
     */
    public void setInByteField(byte[] pBF, int pIndex) {
        int idx = 0;
        mHWRef.setInByteField(pBF, pIndex + idx);
        idx += mHWRef.getByteFieldLength();
        // Only the low 8 bits of each char are written.
        pBF[pIndex + idx++] = (byte)mProjectVariant;
        for (int i = 0; i < 3; i++) {
            pBF[pIndex + idx++] = (byte)mProgVersion[i];
        }
        pBF[pIndex + idx] = (byte)mErstellerProgVersion;
    }

}
