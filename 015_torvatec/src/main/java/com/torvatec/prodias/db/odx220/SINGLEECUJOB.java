package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only the job-specific children are listed here. The inherited DIAGCOMM elements are written
 * before them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SINGLE-ECU-JOB", propOrder = {"progcodes", "inputparams", "outputparams", "negoutputparams"})
public class SINGLEECUJOB extends DIAGCOMM {
    @XmlElement(name = "PROG-CODES", required = true)
    protected PROGCODES progcodes;
    @XmlElement(name = "INPUT-PARAMS")
    protected INPUTPARAMS inputparams;
    @XmlElement(name = "OUTPUT-PARAMS")
    protected OUTPUTPARAMS outputparams;
    @XmlElement(name = "NEG-OUTPUT-PARAMS")
    protected NEGOUTPUTPARAMS negoutputparams;
    // Boxed, so an absent attribute stays null and is not written out as false.
    @XmlAttribute(name = "IS-REDUCED-RESULT-ENABLED")
    protected Boolean isreducedresultenabled;

    public PROGCODES getPROGCODES() {
        return this.progcodes;
    }

    public void setPROGCODES(PROGCODES value) {
        this.progcodes = value;
    }

    public INPUTPARAMS getINPUTPARAMS() {
        return this.inputparams;
    }

    public void setINPUTPARAMS(INPUTPARAMS value) {
        this.inputparams = value;
    }

    public OUTPUTPARAMS getOUTPUTPARAMS() {
        return this.outputparams;
    }

    public void setOUTPUTPARAMS(OUTPUTPARAMS value) {
        this.outputparams = value;
    }

    public NEGOUTPUTPARAMS getNEGOUTPUTPARAMS() {
        return this.negoutputparams;
    }

    public void setNEGOUTPUTPARAMS(NEGOUTPUTPARAMS value) {
        this.negoutputparams = value;
    }

    // Reports an absent attribute as false; the field itself keeps null.
    public boolean isISREDUCEDRESULTENABLED() {
        return this.isreducedresultenabled == null ? false : this.isreducedresultenabled;
    }

    public void setISREDUCEDRESULTENABLED(Boolean value) {
        this.isreducedresultenabled = value;
    }
}
