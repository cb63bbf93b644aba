/*
 * Refers to a target by IDREF string, qualified by DOCREF, DOCTYPE and REVISION strings. It
 * carries a string VALUE, a PROTOCOLSNREF short-name reference and a DESCRIPTION.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPARAMREF
{
    public String getREVISION();

    public void setREVISION(String value);

    public SNREF getPROTOCOLSNREF();

    public void setPROTOCOLSNREF(SNREF value);

    public String getDOCREF();

    public void setDOCREF(String value);

    public String getVALUE();

    public void setVALUE(String value);

    public String getDOCTYPE();

    public void setDOCTYPE(String value);

    public String getIDREF();

    public void setIDREF(String value);

    public DESCRIPTION getDESC();

    public void setDESC(DESCRIPTION value);
}
