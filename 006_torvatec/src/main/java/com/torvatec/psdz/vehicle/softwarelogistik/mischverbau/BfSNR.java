/*
 * Keeps a serial number as six bytes of packed BCD and converts between an SNR string, this byte
 * form and a slot inside a larger byte field. set encodes the string and getAsSNR decodes it.
 * getFromByteField and setInByteField check the bounds, then copy the six bytes in or out at an
 * offset.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.mvb.SNR;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

class BfSNR {
    private static final int SNR_BYTE_SIZE = 6;
    private byte[] mBits;

    BfSNR(SNR pSNR) {
        set(pSNR);
    }

    public BfSNR() {
    }

    public byte[] getBits() {
        return this.mBits;
    }

    public void setBits(byte[] pBits) {
        if (pBits.length != SNR_BYTE_SIZE) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.BF_SNR_REPRESENTATION_HAS_INCORRECT_LENGTH);
        }
        this.mBits = pBits;
    }

    public SNR getAsSNR() {
        String res = "";
        // Reads seven digits: the low nibble of byte 2, then the high and low nibbles of bytes 3
        // to 5, adding 48 to each to get characters from '0' upward; bytes 0 and 1 are skipped.
        for (int b = 2; b < SNR_BYTE_SIZE; b++) {
            if (b > 2) {
                res = res + ((char) (((this.mBits[b] >> 4) & 15) + 48));
            }
            res = res + ((char) ((this.mBits[b] & 15) + 48));
        }
        return new SNR(res);
    }

    void set(SNR pSNR) {
        if (pSNR == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.BF_SNR_MUST_NOT_BE_NULL);
        }
        String snr = pSNR.getSNR();
        int idx = 0;
        // Needs at least seven characters or charAt throws, and any extra characters are ignored;
        // for example "1234567" gives 00 00 01 23 45 67.
        this.mBits = new byte[SNR_BYTE_SIZE];
        byte[] bits = this.mBits;
        this.mBits[1] = 0;
        bits[0] = 0;
        // packed BCD: first byte carries one digit, the following bytes two digits each
        for (int b = 2; b < SNR_BYTE_SIZE; b++) {
            if (b > 2) {
                this.mBits[b] = (byte) ((this.mBits[b] & 0xf) | ((snr.charAt(idx) - '0') << 4));
                idx++;
            }
            this.mBits[b] = (byte) ((this.mBits[b] & 0xf0) | (snr.charAt(idx) - '0'));
            idx++;
        }
    }

    void getFromByteField(byte[] pBF, int pIndex) {
        // The slot must lie fully inside pBF: with a length of 10, index 4 is the largest index
        // allowed.
        if (pBF == null || pIndex < 0 || pBF.length < pIndex + SNR_BYTE_SIZE) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_BYTE_FIELD_SIZE_OR_POSITION_FOR_BF_SNR);
        }
        byte[] bf = new byte[SNR_BYTE_SIZE];
        // Copying into a fresh array keeps later changes to pBF from altering this object, and the
        // copy passes the length check in setBits.
        System.arraycopy(pBF, pIndex, bf, 0, SNR_BYTE_SIZE);
        setBits(bf);
    }

    public static int getByteFieldLength() {
        return SNR_BYTE_SIZE;
    }

    void setInByteField(byte[] pBF, int pIndex) {
        if (pBF == null || pIndex < 0 || pBF.length < pIndex + SNR_BYTE_SIZE) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_BYTE_FIELD_SIZE_OR_POSITION_FOR_BF_SNR);
        }
        System.arraycopy(this.mBits, 0, pBF, pIndex, SNR_BYTE_SIZE);
    }
}
