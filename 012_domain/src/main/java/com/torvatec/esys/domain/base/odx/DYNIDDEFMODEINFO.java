/*
 * Describes one definition mode, given as a string, with its supported IDs, selection table
 * references and three messages. Each message can be named in two ways: by an ODXLINK or by an
 * SNREF short-name reference.
 */
package com.torvatec.esys.domain.base.odx;

public interface DYNIDDEFMODEINFO{

    SUPPORTEDDYNIDS getSUPPORTEDDYNIDS();    
    void setSUPPORTEDDYNIDS(SUPPORTEDDYNIDS p);    
    /**
     * Nothing here makes the link and short-name forms of a message exclusive, so both may be set
     * at once.
     */
    SNREF getREADDYNDEFMESSAGESNREF();    
    void setREADDYNDEFMESSAGESNREF(SNREF p);    
    SELECTIONTABLEREFS getSELECTIONTABLEREFS();    
    void setSELECTIONTABLEREFS(SELECTIONTABLEREFS p);    
    String getDEFMODE();    
    void setDEFMODE(String p);    
    ODXLINK getREADDYNDEFMESSAGEREF();    
    void setREADDYNDEFMESSAGEREF(ODXLINK p);    
    SNREF getDYNDEFMESSAGESNREF();    
    void setDYNDEFMESSAGESNREF(SNREF p);    
    SNREF getCLEARDYNDEFMESSAGESNREF();    
    void setCLEARDYNDEFMESSAGESNREF(SNREF p);    
    ODXLINK getDYNDEFMESSAGEREF();    
    void setDYNDEFMESSAGEREF(ODXLINK p);    
    ODXLINK getCLEARDYNDEFMESSAGEREF();    
    void setCLEARDYNDEFMESSAGEREF(ODXLINK p);    
    
}
