/*
 * Describes a constraint as a LOWERLIMIT and an UPPERLIMIT, plus a TEXT short label, a validity
 * String and a DESC. Each is read and replaced whole.
 */
package com.torvatec.esys.domain.base.odx;

public interface SCALECONSTR {
    LIMIT getLOWERLIMIT();
    void setLOWERLIMIT(LIMIT value);
    LIMIT getUPPERLIMIT();
    void setUPPERLIMIT(LIMIT value);
    TEXT getSHORTLABEL();
    void setSHORTLABEL(TEXT value);
    String getVALIDITY();
    void setVALIDITY(String value);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION value);
}
