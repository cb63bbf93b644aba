package com.torvatec.psdz.security.utils;

import iaik.asn1.CodingException;

import java.io.IOException;
import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;

/**
 * Conversions of ECDSA signatures between their ASN.1 form and the plain form r || s that the
 * ECUs take.
 */
public final class SignatureUtils {

    private SignatureUtils() {
    }

    /** Length in bytes of one coordinate of the key's curve order. */
    public static int getKeyLength(ECPrivateKey pKey) {
        return (pKey.getParams().getOrder().bitLength() + 7) / 8;
    }

    /**
     * r || s, each left-padded to pSize bytes, from a DER SEQUENCE { INTEGER r, INTEGER s }.
     */
    public static byte[] getXYArrayFromASN1Signature(byte[] pSignature, int pSize) throws IOException, CodingException {
        int[] pos = { 0 };
        expect(pSignature, pos, 0x30);
        int sequenceLength = readLength(pSignature, pos);
        if (pos[0] + sequenceLength != pSignature.length) {
            throw new CodingException("Invalid signature sequence length");
        }
        BigInteger r = readInteger(pSignature, pos);
        BigInteger s = readInteger(pSignature, pos);
        byte[] result = new byte[2 * pSize];
        copyUnsigned(r, result, 0, pSize);
        copyUnsigned(s, result, pSize, pSize);
        return result;
    }

    private static BigInteger readInteger(byte[] pData, int[] pPos) throws CodingException {
        expect(pData, pPos, 0x02);
        int length = readLength(pData, pPos);
        if (pPos[0] + length > pData.length) {
            throw new CodingException("Truncated signature");
        }
        byte[] value = new byte[length];
        System.arraycopy(pData, pPos[0], value, 0, length);
        pPos[0] += length;
        return new BigInteger(1, value);
    }

    private static void expect(byte[] pData, int[] pPos, int pTag) throws CodingException {
        if (pPos[0] >= pData.length || (pData[pPos[0]] & 0xFF) != pTag) {
            throw new CodingException("Unexpected ASN.1 tag in signature");
        }
        pPos[0]++;
    }

    private static int readLength(byte[] pData, int[] pPos) throws CodingException {
        if (pPos[0] >= pData.length) {
            throw new CodingException("Truncated signature");
        }
        int first = pData[pPos[0]++] & 0xFF;
        if (first < 0x80) {
            return first;
        }
        int count = first & 0x7F;
        if (count == 0 || count > 3 || pPos[0] + count > pData.length) {
            throw new CodingException("Invalid ASN.1 length in signature");
        }
        int length = 0;
        for (int i = 0; i < count; i++) {
            length = (length << 8) | (pData[pPos[0]++] & 0xFF);
        }
        return length;
    }

    private static void copyUnsigned(BigInteger pValue, byte[] pTarget, int pOffset, int pSize) throws CodingException {
        byte[] bytes = pValue.toByteArray();
        int start = bytes.length > pSize ? bytes.length - pSize : 0;
        for (int i = 0; i < start; i++) {
            if (bytes[i] != 0) {
                throw new CodingException("Signature value longer than the key");
            }
        }
        int length = bytes.length - start;
        System.arraycopy(bytes, start, pTarget, pOffset + pSize - length, length);
    }
}
