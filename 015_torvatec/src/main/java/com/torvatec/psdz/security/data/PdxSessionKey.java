package com.torvatec.psdz.security.data;

/**
 * One encrypted session key of a key reference file: the TLD certificate it is encrypted for, the
 * PDX security file it opens, the key type and the encrypted key as hex text.
 */
public class PdxSessionKey {

    private String mTldReference;
    private String mPDXsecFileReference;
    private String mKeyTypeId;
    private String mHexSessionKeyData;

    public String getTldReference() {
        return mTldReference;
    }

    public void setTldReference(String pTldReference) {
        mTldReference = pTldReference;
    }

    public String getPDXsecFileReference() {
        return mPDXsecFileReference;
    }

    public void setPDXsecFileReference(String pPDXsecFileReference) {
        mPDXsecFileReference = pPDXsecFileReference;
    }

    /** The key type as the number that the key reference file gives as text. */
    public int getKeyTypeId() {
        return Integer.parseInt(mKeyTypeId.trim());
    }

    public void setKeyTypeId(String pKeyTypeId) {
        mKeyTypeId = pKeyTypeId;
    }

    public String getHexSessionKeyData() {
        return mHexSessionKeyData;
    }

    public void setHexSessionKeyData(String pHexSessionKeyData) {
        mHexSessionKeyData = pHexSessionKeyData;
    }
}
