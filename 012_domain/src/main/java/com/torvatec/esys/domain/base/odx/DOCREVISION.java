/*
 * Describes one document revision: a label, a date held as a Calendar, state and tool strings, a
 * link to a team member, and containers for modifications and company revision info.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.Calendar;

public interface DOCREVISION {

    String getREVISIONLABEL();    
    void setREVISIONLABEL(String p);    
    Calendar getDATE();    
    void setDATE(Calendar p);    
    MODIFICATIONS getMODIFICATIONS();    
    void setMODIFICATIONS(MODIFICATIONS p);    
    COMPANYREVISIONINFOS getCOMPANYREVISIONINFOS();    
    void setCOMPANYREVISIONINFOS(COMPANYREVISIONINFOS p);    
    String getSTATE();    
    void setSTATE(String p);    
    ODXLINK getTEAMMEMBERREF();    
    void setTEAMMEMBERREF(ODXLINK p);    
    String getTOOL();    
    void setTOOL(String p);    
    
}
