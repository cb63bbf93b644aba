/*
 * Holds the signature and TL ID byte values for an NCD. It takes the signature block address from
 * a given NcdSecurityParams, and takes the TL ID block address only when those params report the
 * TL ID as used.
 */
package com.torvatec.psdz.security.api.data;

public final class NcdSecurityValues extends NcdSecurityParams {

    private byte[] NCD_SIGNATURE;

    private byte[] TL_ID;

    public NcdSecurityValues(NcdSecurityParams params) {

        this.NCD_SIGNATURE = new byte[1];
        // default signature is a single zero byte
        NCD_SIGNATURE[0] = 0;

        // The TL ID buffer always has five bytes. setTLID writes into this buffer and never
        // replaces it.
        this.TL_ID = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00};

        if (params.isTLIDused()){
            setTLIDblockAddr(params.getTLIDblockAddr());
        }
        setSignatureBlockAddr(params.getSignatureBlockAddr());
    }

    public void setNCDsignature(byte[] ncdSignature) {
        this.NCD_SIGNATURE = ncdSignature;
    }

    public void setTLID(byte[] tlId) {
        // Right-aligns tlId in the five-byte buffer. A 3-byte input fills indices 2 to 4, and
        // indices 0 and 1 keep their earlier values. Input longer than five bytes gives a negative
        // destination index, so arraycopy throws.
        System.arraycopy(tlId, 0, this.TL_ID, this.TL_ID.length-tlId.length, tlId.length);
    }
    public byte[] getNCDsignature(){
        return this.NCD_SIGNATURE;
    }

    public byte[] getTLID(){
        return this.TL_ID;
    }

}
