package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlType;

/**
 * TABLE
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TABLE", propOrder = {"shortname", "longname", "desc", "keylabel", "structlabel", "admindata", "keydopref", "rowwrapper", "sdgs"})
public class TABLE {

    @XmlElement(name = "SHORT-NAME")
    protected String shortname;

    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;

    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;

    @XmlElement(name = "KEY-LABEL")
    protected String keylabel;

    @XmlElement(name = "STRUCT-LABEL")
    protected String structlabel;

    @XmlElement(name = "ADMIN-DATA")
    protected ADMINDATA admindata;

    @XmlElement(name = "KEY-DOP-REF")
    protected ODXLINK keydopref;

    @XmlElements({
        @XmlElement(name = "TABLE-ROW", type = TABLEROW.class),
        @XmlElement(name = "TABLE-ROW-REF", type = ODXLINK.class)
    })
    protected List<Object> rowwrapper;

    @XmlElement(name = "SDGS")
    protected SDGS sdgs;

    @XmlAttribute(name = "ID")
    @XmlID
    protected String id;

    @XmlAttribute(name = "OID")
    protected String oid;

    @XmlAttribute(name = "SEMANTIC")
    protected String semantic;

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

    public String getKEYLABEL() {
        return keylabel;
    }

    public void setKEYLABEL(String value) {
        this.keylabel = value;
    }

    public String getSTRUCTLABEL() {
        return structlabel;
    }

    public void setSTRUCTLABEL(String value) {
        this.structlabel = value;
    }

    public ADMINDATA getADMINDATA() {
        return admindata;
    }

    public void setADMINDATA(ADMINDATA value) {
        this.admindata = value;
    }

    public ODXLINK getKEYDOPREF() {
        return keydopref;
    }

    public void setKEYDOPREF(ODXLINK value) {
        this.keydopref = value;
    }

    public List<Object> getROWWRAPPER() {
        if (rowwrapper == null) {
            rowwrapper = new ArrayList<Object>();
        }
        return this.rowwrapper;
    }

    public SDGS getSDGS() {
        return sdgs;
    }

    public void setSDGS(SDGS value) {
        this.sdgs = value;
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

    public String getSEMANTIC() {
        return semantic;
    }

    public void setSEMANTIC(String value) {
        this.semantic = value;
    }
}
