/*
 * Carries BASEDATATYPE and BASETYPEENCODING strings plus an ISHIGHLOWBYTEORDER boolean; CODEDCONST
 * and DATAOBJECTPROP each hold one.
 */
package com.torvatec.esys.domain.base.odx;

public interface DIAGCODEDTYPE
{
    public String getBASEDATATYPE();

    public void setBASEDATATYPE(String value);

    public boolean isISHIGHLOWBYTEORDER();

    public void setISHIGHLOWBYTEORDER(boolean value);

    public String getBASETYPEENCODING();

    public void setBASETYPEENCODING(String value);
}
