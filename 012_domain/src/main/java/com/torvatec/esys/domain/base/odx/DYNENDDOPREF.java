/*
 * A reference made of strings only: target ID, document name, type and revision, plus a
 * termination value string.
 */
package com.torvatec.esys.domain.base.odx;

public interface DYNENDDOPREF{

    String getREVISION();
    void setREVISION(String p);
    String getTERMINATIONVALUE();
    void setTERMINATIONVALUE(String p);
    String getDOCREF();
    void setDOCREF(String p);
    String getDOCTYPE();
    void setDOCTYPE(String p);
    String getIDREF();
    void setIDREF(String p);
    
}
