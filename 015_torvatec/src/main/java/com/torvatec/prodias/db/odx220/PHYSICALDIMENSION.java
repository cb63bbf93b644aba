package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlType;

/**
 * PHYSICAL-DIMENSION
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PHYSICAL-DIMENSION", propOrder = {"shortname", "longname", "desc", "lengthexp", "massexp", "timeexp", "currentexp", "temperatureexp", "molaramountexp", "luminousintensityexp"})
public class PHYSICALDIMENSION {

    @XmlElement(name = "SHORT-NAME")
    protected String shortname;

    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;

    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;

    @XmlElement(name = "LENGTH-EXP")
    protected Integer lengthexp;

    @XmlElement(name = "MASS-EXP")
    protected Integer massexp;

    @XmlElement(name = "TIME-EXP")
    protected Integer timeexp;

    @XmlElement(name = "CURRENT-EXP")
    protected Integer currentexp;

    @XmlElement(name = "TEMPERATURE-EXP")
    protected Integer temperatureexp;

    @XmlElement(name = "MOLAR-AMOUNT-EXP")
    protected Integer molaramountexp;

    @XmlElement(name = "LUMINOUS-INTENSITY-EXP")
    protected Integer luminousintensityexp;

    @XmlAttribute(name = "ID")
    @XmlID
    protected String id;

    @XmlAttribute(name = "OID")
    protected String oid;

    public String getSHORTNAME() {
        return shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    public TEXT getLONGNAME() {
        return longname;
    }

    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    public DESCRIPTION getDESC() {
        return desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    public Integer getLENGTHEXP() {
        return lengthexp;
    }

    public void setLENGTHEXP(Integer value) {
        this.lengthexp = value;
    }

    public Integer getMASSEXP() {
        return massexp;
    }

    public void setMASSEXP(Integer value) {
        this.massexp = value;
    }

    public Integer getTIMEEXP() {
        return timeexp;
    }

    public void setTIMEEXP(Integer value) {
        this.timeexp = value;
    }

    public Integer getCURRENTEXP() {
        return currentexp;
    }

    public void setCURRENTEXP(Integer value) {
        this.currentexp = value;
    }

    public Integer getTEMPERATUREEXP() {
        return temperatureexp;
    }

    public void setTEMPERATUREEXP(Integer value) {
        this.temperatureexp = value;
    }

    public Integer getMOLARAMOUNTEXP() {
        return molaramountexp;
    }

    public void setMOLARAMOUNTEXP(Integer value) {
        this.molaramountexp = value;
    }

    public Integer getLUMINOUSINTENSITYEXP() {
        return luminousintensityexp;
    }

    public void setLUMINOUSINTENSITYEXP(Integer value) {
        this.luminousintensityexp = value;
    }

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getOID() {
        return oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }
}
