package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * DYN-ID-DEF-MODE-INFO
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DYN-ID-DEF-MODE-INFO", propOrder = {"defmode", "cleardyndefmessageref", "cleardyndefmessagesnref", "readdyndefmessageref", "readdyndefmessagesnref", "dyndefmessageref", "dyndefmessagesnref", "supporteddynids"})
public class DYNIDDEFMODEINFO {

    @XmlElement(name = "DEF-MODE")
    protected String defmode;

    @XmlElement(name = "CLEAR-DYN-DEF-MESSAGE-REF")
    protected ODXLINK cleardyndefmessageref;

    @XmlElement(name = "CLEAR-DYN-DEF-MESSAGE-SNREF")
    protected SNREF cleardyndefmessagesnref;

    @XmlElement(name = "READ-DYN-DEF-MESSAGE-REF")
    protected ODXLINK readdyndefmessageref;

    @XmlElement(name = "READ-DYN-DEF-MESSAGE-SNREF")
    protected SNREF readdyndefmessagesnref;

    @XmlElement(name = "DYN-DEF-MESSAGE-REF")
    protected ODXLINK dyndefmessageref;

    @XmlElement(name = "DYN-DEF-MESSAGE-SNREF")
    protected SNREF dyndefmessagesnref;

    @XmlElement(name = "SUPPORTED-DYN-IDS")
    protected SUPPORTEDDYNIDS supporteddynids;

    public String getDEFMODE() {
        return defmode;
    }

    public void setDEFMODE(String value) {
        this.defmode = value;
    }

    public ODXLINK getCLEARDYNDEFMESSAGEREF() {
        return cleardyndefmessageref;
    }

    public void setCLEARDYNDEFMESSAGEREF(ODXLINK value) {
        this.cleardyndefmessageref = value;
    }

    public SNREF getCLEARDYNDEFMESSAGESNREF() {
        return cleardyndefmessagesnref;
    }

    public void setCLEARDYNDEFMESSAGESNREF(SNREF value) {
        this.cleardyndefmessagesnref = value;
    }

    public ODXLINK getREADDYNDEFMESSAGEREF() {
        return readdyndefmessageref;
    }

    public void setREADDYNDEFMESSAGEREF(ODXLINK value) {
        this.readdyndefmessageref = value;
    }

    public SNREF getREADDYNDEFMESSAGESNREF() {
        return readdyndefmessagesnref;
    }

    public void setREADDYNDEFMESSAGESNREF(SNREF value) {
        this.readdyndefmessagesnref = value;
    }

    public ODXLINK getDYNDEFMESSAGEREF() {
        return dyndefmessageref;
    }

    public void setDYNDEFMESSAGEREF(ODXLINK value) {
        this.dyndefmessageref = value;
    }

    public SNREF getDYNDEFMESSAGESNREF() {
        return dyndefmessagesnref;
    }

    public void setDYNDEFMESSAGESNREF(SNREF value) {
        this.dyndefmessagesnref = value;
    }

    public SUPPORTEDDYNIDS getSUPPORTEDDYNIDS() {
        return supporteddynids;
    }

    public void setSUPPORTEDDYNIDS(SUPPORTEDDYNIDS value) {
        this.supporteddynids = value;
    }
}
