/*
 * Describes one checksum entry: SHORTNAME, ID and OID strings, a TEXT long name and DESCRIPTION,
 * the CHECKSUMALG name, a source range given as a byte-array start plus a SOURCEENDADDRESS object,
 * two sizes, a FILLBYTE array, and a CHECKSUMRESULT holding a typed string.
 */
package com.torvatec.esys.domain.base.odx;

public interface CHECKSUM
{
    /**
     * COMPRESSEDSIZE is a primitive long and cannot mark absence with null, unlike the
     * object-typed UNCOMPRESSEDSIZE below.
     */
    public long getCOMPRESSEDSIZE();

    public void setCOMPRESSEDSIZE(long value);

    public String getCHECKSUMALG();

    public void setCHECKSUMALG(String value);

    public SOURCEENDADDRESS getSOURCEENDADDRESS();

    public void setSOURCEENDADDRESS(SOURCEENDADDRESS value);

    public String getSHORTNAME();

    public void setSHORTNAME(String value);

    public UNCOMPRESSEDSIZE getUNCOMPRESSEDSIZE();

    public void setUNCOMPRESSEDSIZE(UNCOMPRESSEDSIZE value);

    public byte[] getSOURCESTARTADDRESS();

    public void setSOURCESTARTADDRESS(byte[] value);

    public CHECKSUMRESULT getCHECKSUMRESULT();

    public void setCHECKSUMRESULT(CHECKSUMRESULT value);

    public String getID();

    public void setID(String value);

    public String getOID();

    public void setOID(String value);

    public TEXT getLONGNAME();

    public void setLONGNAME(TEXT value);

    public byte[] getFILLBYTE();

    public void setFILLBYTE(byte[] value);

    /**
     * Concatenation of simple strings and inline elements
     * 
     */
    public DESCRIPTION getDESC();

    /**
     * Concatenation of simple strings and inline elements
     * 
     */
    public void setDESC(DESCRIPTION value);
}
