/*
 * Describes a segment by naming fields, a source start and end address, and a compressed and
 * uncompressed size. The sizes differ in type: the compressed size is a primitive long, while the
 * uncompressed size is wrapped in UNCOMPRESSEDSIZE, whose getValue also returns a long.
 */
package com.torvatec.esys.domain.base.odx;

public interface SEGMENT {
    long getCOMPRESSEDSIZE();
    void setCOMPRESSEDSIZE(long value);
    SOURCEENDADDRESS getSOURCEENDADDRESS();
    void setSOURCEENDADDRESS(SOURCEENDADDRESS value);
    String getSHORTNAME();
    void setSHORTNAME(String value);
    UNCOMPRESSEDSIZE getUNCOMPRESSEDSIZE();
    void setUNCOMPRESSEDSIZE(UNCOMPRESSEDSIZE value);
    /**
     * The start address is a bare byte array, while the end address comes wrapped in
     * SOURCEENDADDRESS; read that one through its getValue to get comparable bytes.
     */
    byte[] getSOURCESTARTADDRESS();
    void setSOURCESTARTADDRESS(byte[] value);
    String getID();
    void setID(String value);
    String getOID();
    void setOID(String value);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT value);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION value);
}
