package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DIAG-DATA-DICTIONARY-SPEC complex type.
 *
 *

 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DIAG-DATA-DICTIONARY-SPEC">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ADMIN-DATA" type="{}ADMIN-DATA" minOccurs="0"/>
 *         &lt;element name="DTC-DOPS" type="{}DTC-DOPS" minOccurs="0"/>
 *         &lt;element name="ENV-DATA-DESCS" type="{}ENV-DATA-DESCS" minOccurs="0"/>
 *         &lt;element name="DATA-OBJECT-PROPS" type="{}DATA-OBJECT-PROPS" minOccurs="0"/>
 *         &lt;element name="STRUCTURES" type="{}STRUCTURES" minOccurs="0"/>
 *         &lt;element name="STATIC-FIELDS" type="{}STATIC-FIELDS" minOccurs="0"/>
 *         &lt;element name="DYNAMIC-LENGTH-FIELDS" type="{}DYNAMIC-LENGTH-FIELDS" minOccurs="0"/>
 *         &lt;element name="DYNAMIC-ENDMARKER-FIELDS" type="{}DYNAMIC-ENDMARKER-FIELDS" minOccurs="0"/>
 *         &lt;element name="END-OF-PDU-FIELDS" type="{}END-OF-PDU-FIELDS" minOccurs="0"/>
 *         &lt;element name="MUXS" type="{}MUXS" minOccurs="0"/>
 *         &lt;element name="ENV-DATAS" type="{}ENV-DATAS" minOccurs="0"/>
 *         &lt;element name="UNIT-SPEC" type="{}UNIT-SPEC" minOccurs="0"/>
 *         &lt;element name="TABLES" type="{}TABLES" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-DATA-DICTIONARY-SPEC", propOrder = {
    "admindata",
    "dtcdops",
    "envdatadescs",
    "dataobjectprops",
    "structures",
    "staticfields",
    "dynamiclengthfields",
    "dynamicendmarkerfields",
    "endofpdufields",
    "muxs",
    "envdatas",
    "unitspec",
    "tables"
})
public class DIAGDATADICTIONARYSPEC {

    // Every child of this type is optional, so each getter may return null and callers must check.
    // A null field writes no element.
    @XmlElement(name = "ADMIN-DATA")
    protected ADMINDATA admindata;
    // Written in propOrder order from ADMIN-DATA to TABLES. A field renamed without updating
    // propOrder breaks the binding.
    @XmlElement(name = "DTC-DOPS")
    protected DTCDOPS dtcdops;
    @XmlElement(name = "ENV-DATA-DESCS")
    protected ENVDATADESCS envdatadescs;
    @XmlElement(name = "DATA-OBJECT-PROPS")
    protected DATAOBJECTPROPS dataobjectprops;
    @XmlElement(name = "STRUCTURES")
    protected STRUCTURES structures;
    @XmlElement(name = "STATIC-FIELDS")
    protected STATICFIELDS staticfields;
    @XmlElement(name = "DYNAMIC-LENGTH-FIELDS")
    protected DYNAMICLENGTHFIELDS dynamiclengthfields;
    @XmlElement(name = "DYNAMIC-ENDMARKER-FIELDS")
    protected DYNAMICENDMARKERFIELDS dynamicendmarkerfields;
    @XmlElement(name = "END-OF-PDU-FIELDS")
    protected ENDOFPDUFIELDS endofpdufields;
    @XmlElement(name = "MUXS")
    protected MUXS muxs;
    @XmlElement(name = "ENV-DATAS")
    protected ENVDATAS envdatas;
    @XmlElement(name = "UNIT-SPEC")
    protected UNITSPEC unitspec;
    @XmlElement(name = "TABLES")
    protected TABLES tables;

    /**
     * Gets the value of the admindata property.
     *

     */
    public ADMINDATA getADMINDATA() {
        // Fields, not these accessors, are read and written during marshalling, so logic added to
        // a getter or setter is bypassed there.
        return admindata;
    }

    /**
     * Sets the value of the admindata property.
     *

     */
    public void setADMINDATA(ADMINDATA value) {
        // Passing null removes ADMIN-DATA from the output.
        this.admindata = value;
    }

    /**
     * Gets the value of the dtcdops property.
     *

     */
    public DTCDOPS getDTCDOPS() {
        return dtcdops;
    }

    /**
     * Sets the value of the dtcdops property.
     *

     */
    public void setDTCDOPS(DTCDOPS value) {
        this.dtcdops = value;
    }

    /**
     * Gets the value of the envdatadescs property.
     *

     */
    public ENVDATADESCS getENVDATADESCS() {
        return envdatadescs;
    }

    /**
     * Sets the value of the envdatadescs property.
     *

     */
    public void setENVDATADESCS(ENVDATADESCS value) {
        this.envdatadescs = value;
    }

    /**
     * Gets the value of the dataobjectprops property.
     *

     */
    public DATAOBJECTPROPS getDATAOBJECTPROPS() {
        return dataobjectprops;
    }

    /**
     * Sets the value of the dataobjectprops property.
     *

     */
    public void setDATAOBJECTPROPS(DATAOBJECTPROPS value) {
        this.dataobjectprops = value;
    }

    /**
     * Gets the value of the structures property.
     *

     */
    public STRUCTURES getSTRUCTURES() {
        return structures;
    }

    /**
     * Sets the value of the structures property.
     *

     */
    public void setSTRUCTURES(STRUCTURES value) {
        this.structures = value;
    }

    /**
     * Gets the value of the staticfields property.
     *

     */
    public STATICFIELDS getSTATICFIELDS() {
        return staticfields;
    }

    /**
     * Sets the value of the staticfields property.
     *

     */
    public void setSTATICFIELDS(STATICFIELDS value) {
        this.staticfields = value;
    }

    /**
     * Gets the value of the dynamiclengthfields property.
     *

     */
    public DYNAMICLENGTHFIELDS getDYNAMICLENGTHFIELDS() {
        return dynamiclengthfields;
    }

    /**
     * Sets the value of the dynamiclengthfields property.
     *

     */
    public void setDYNAMICLENGTHFIELDS(DYNAMICLENGTHFIELDS value) {
        this.dynamiclengthfields = value;
    }

    /**
     * Gets the value of the dynamicendmarkerfields property.
     *

     */
    public DYNAMICENDMARKERFIELDS getDYNAMICENDMARKERFIELDS() {
        return dynamicendmarkerfields;
    }

    /**
     * Sets the value of the dynamicendmarkerfields property.
     *

     */
    public void setDYNAMICENDMARKERFIELDS(DYNAMICENDMARKERFIELDS value) {
        this.dynamicendmarkerfields = value;
    }

    /**
     * Gets the value of the endofpdufields property.
     *

     */
    public ENDOFPDUFIELDS getENDOFPDUFIELDS() {
        return endofpdufields;
    }

    /**
     * Sets the value of the endofpdufields property.
     *

     */
    public void setENDOFPDUFIELDS(ENDOFPDUFIELDS value) {
        this.endofpdufields = value;
    }

    /**
     * Gets the value of the muxs property.
     *

     */
    public MUXS getMUXS() {
        return muxs;
    }

    /**
     * Sets the value of the muxs property.
     *

     */
    public void setMUXS(MUXS value) {
        this.muxs = value;
    }

    /**
     * Gets the value of the envdatas property.
     *

     */
    public ENVDATAS getENVDATAS() {
        return envdatas;
    }

    /**
     * Sets the value of the envdatas property.
     *

     */
    public void setENVDATAS(ENVDATAS value) {
        this.envdatas = value;
    }

    /**
     * Gets the value of the unitspec property.
     *

     */
    public UNITSPEC getUNITSPEC() {
        return unitspec;
    }

    /**
     * Sets the value of the unitspec property.
     *

     */
    public void setUNITSPEC(UNITSPEC value) {
        this.unitspec = value;
    }

    /**
     * Gets the value of the tables property.
     *

     */
    public TABLES getTABLES() {
        return tables;
    }

    /**
     * Sets the value of the tables property.
     *

     */
    public void setTABLES(TABLES value) {
        this.tables = value;
    }

}
