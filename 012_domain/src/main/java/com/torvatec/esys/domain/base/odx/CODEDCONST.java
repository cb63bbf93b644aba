/*
 * POSITIONABLEPARAM subtype holding a string CODEDVALUE and the DIAGCODEDTYPE that types it.
 */
package com.torvatec.esys.domain.base.odx;

public interface CODEDCONST extends POSITIONABLEPARAM
{
    public DIAGCODEDTYPE getDIAGCODEDTYPE();

    public void setDIAGCODEDTYPE(DIAGCODEDTYPE value);

    public String getCODEDVALUE();

    public void setCODEDVALUE(String value);
}
