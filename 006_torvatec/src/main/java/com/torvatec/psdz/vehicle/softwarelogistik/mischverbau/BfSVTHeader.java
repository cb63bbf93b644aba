/*
 * Reads and writes a header made of a version byte, a two-byte big-endian count, that many
 * two-byte big-endian offsets, and a final two-byte HO offset. getFromByteField sizes the offset
 * array from the count it reads. getByteFieldLength depends only on mAnzahl, and setInByteField
 * reads mAnzahl entries from mOffset, so when set by hand the count and the array must match.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

public class BfSVTHeader {
    private int mAnzahl;
    private int[] mOffset;
    private int mOffsetKennungHO;
    private byte mVersion = 5;

    void getFromByteField(byte[] pBF, int pIndex) {
        int idx = 0;
        this.mVersion = pBF[pIndex + idx++];
        // Each byte is masked with 255 so that it counts as unsigned: bytes 0x01 0x02 give 258.
        this.mAnzahl = ((255 & pBF[pIndex + idx++]) * 256) + (pBF[pIndex + idx++] & 255);
        this.mOffset = new int[this.mAnzahl];
        for (int i = 0; i < this.mAnzahl; i++) {
            this.mOffset[i] = ((pBF[pIndex + idx++] & 255) * 256) + (pBF[pIndex + idx++] & 255);
        }
        this.mOffsetKennungHO = ((pBF[pIndex + idx++] & 255) * 256) + (pBF[pIndex + idx] & 255);
    }

    public int getByteFieldLength() {
        // Two bytes per offset plus five fixed bytes, so a count of 3 gives 11.
        return (this.mAnzahl * 2) + 3 + 1 + 1;
    }

    void setInByteField(byte[] pBF, int pIndex) {
        int idx = 0;
        pBF[pIndex + idx++] = this.mVersion;
        pBF[pIndex + idx++] = (byte) (this.mAnzahl >> 8);
        pBF[pIndex + idx++] = (byte) (this.mAnzahl & 255);
        for (int i = 0; i < this.mAnzahl; i++) {
            pBF[pIndex + idx++] = (byte) (this.mOffset[i] >> 8);
            pBF[pIndex + idx++] = (byte) (this.mOffset[i] & 255);
        }
        pBF[pIndex + idx++] = (byte) (this.mOffsetKennungHO >> 8);
        pBF[pIndex + idx] = (byte) (this.mOffsetKennungHO & 255);
    }

    public int getAnzahl() {
        return this.mAnzahl;
    }

    public void setAnzahl(int pAnzahl) {
        this.mAnzahl = pAnzahl;
    }

    public int[] getOffset() {
        return this.mOffset;
    }

    public void setOffset(int[] pOffset) {
        this.mOffset = pOffset;
    }

    public int getOffsetKennungHO() {
        return this.mOffsetKennungHO;
    }

    public void setOffsetKennungHO(int pOffsetKennungHO) {
        this.mOffsetKennungHO = pOffsetKennungHO;
    }

    public byte getVersion() {
        return this.mVersion;
    }

    public void setVersion(byte pVersion) {
        this.mVersion = pVersion;
    }

    public static boolean supportsSVTVersion(int pVersion) {
        return pVersion == 4 || pVersion == 5 || pVersion == 6;
    }
}
