package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for DIAG-LAYER complex type.
 *
 *

 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DIAG-LAYER">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SHORT-NAME" type="{}SHORT-NAME"/>
 *         &lt;element name="LONG-NAME" type="{}TEXT" minOccurs="0"/>
 *         &lt;element name="DESC" type="{}DESCRIPTION" minOccurs="0"/>
 *         &lt;element name="ADMIN-DATA" type="{}ADMIN-DATA" minOccurs="0"/>
 *         &lt;element name="COMPANY-DATAS" type="{}COMPANY-DATAS" minOccurs="0"/>
 *         &lt;element name="FUNCT-CLASSS" type="{}FUNCT-CLASSS" minOccurs="0"/>
 *         &lt;element name="DIAG-DATA-DICTIONARY-SPEC" type="{}DIAG-DATA-DICTIONARY-SPEC" minOccurs="0"/>
 *         &lt;element name="DIAG-COMMS" type="{}DIAG-COMMS" minOccurs="0"/>
 *         &lt;element name="REQUESTS" type="{}REQUESTS" minOccurs="0"/>
 *         &lt;element name="POS-RESPONSES" type="{}POS-RESPONSES" minOccurs="0"/>
 *         &lt;element name="NEG-RESPONSES" type="{}NEG-RESPONSES" minOccurs="0"/>
 *         &lt;element name="GLOBAL-NEG-RESPONSES" type="{}GLOBAL-NEG-RESPONSES" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="OID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-LAYER", propOrder = {
    "shortname",
    "longname",
    "desc",
    "admindata",
    "companydatas",
    "functclasss",
    "diagdatadictionaryspec",
    "diagcomms",
    "requests",
    "posresponses",
    "negresponses",
    "globalnegresponses"
})
@XmlSeeAlso(
    {
        // Lists the subtypes so a context built from DIAG-LAYER can also handle ECU-SHARED-DATA
        // and HIERARCHY-ELEMENT. A subclass missing here is unknown to such a context.
        ECUSHAREDDATA.class,
        HIERARCHYELEMENT.class
     })
public class DIAGLAYER {

    // Field names must match propOrder, which fixes the written element order. SHORT-NAME is
    // required, yet without schema validation a missing one unmarshals as null.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    @XmlElement(name = "ADMIN-DATA")
    protected ADMINDATA admindata;
    @XmlElement(name = "COMPANY-DATAS")
    protected COMPANYDATAS companydatas;
    @XmlElement(name = "FUNCT-CLASSS")
    protected FUNCTCLASSS functclasss;
    @XmlElement(name = "DIAG-DATA-DICTIONARY-SPEC")
    protected DIAGDATADICTIONARYSPEC diagdatadictionaryspec;
    // Holds the mixed list of services, jobs and references. Null here means no DIAG-COMMS element
    // at all, which differs from an empty container.
    @XmlElement(name = "DIAG-COMMS")
    protected DIAGCOMMS diagcomms;
    @XmlElement(name = "REQUESTS")
    protected REQUESTS requests;
    @XmlElement(name = "POS-RESPONSES")
    protected POSRESPONSES posresponses;
    @XmlElement(name = "NEG-RESPONSES")
    protected NEGRESPONSES negresponses;
    @XmlElement(name = "GLOBAL-NEG-RESPONSES")
    protected GLOBALNEGRESPONSES globalnegresponses;
    // The ID is the target of references within the document, so it must be unique there.
    // Whitespace is collapsed on read, so " a  b " becomes "a b".
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // OID is optional and not collapsed, so it is kept exactly as read.
    @XmlAttribute(name = "OID")
    protected String oid;

    /**
     * Gets the value of the shortname property.
     *

     */
    public String getSHORTNAME() {
        return shortname;
    }

    /**
     * Sets the value of the shortname property.
     *

     */
    public void setSHORTNAME(String value) {
        // Changing the short name does not touch objects that refer to this layer by ID.
        this.shortname = value;
    }

    /**
     * Gets the value of the longname property.
     *

     */
    public TEXT getLONGNAME() {
        return longname;
    }

    /**
     * Sets the value of the longname property.
     *

     */
    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    /**
     * Gets the value of the desc property.
     *

     */
    public DESCRIPTION getDESC() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     *

     */
    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /**
     * Gets the value of the admindata property.
     *

     */
    public ADMINDATA getADMINDATA() {
        return admindata;
    }

    /**
     * Sets the value of the admindata property.
     *

     */
    public void setADMINDATA(ADMINDATA value) {
        this.admindata = value;
    }

    /**
     * Gets the value of the companydatas property.
     *

     */
    public COMPANYDATAS getCOMPANYDATAS() {
        return companydatas;
    }

    /**
     * Sets the value of the companydatas property.
     *

     */
    public void setCOMPANYDATAS(COMPANYDATAS value) {
        this.companydatas = value;
    }

    /**
     * Gets the value of the functclasss property.
     *

     */
    public FUNCTCLASSS getFUNCTCLASSS() {
        return functclasss;
    }

    /**
     * Sets the value of the functclasss property.
     *

     */
    public void setFUNCTCLASSS(FUNCTCLASSS value) {
        this.functclasss = value;
    }

    /**
     * Gets the value of the diagdatadictionaryspec property.
     *

     */
    public DIAGDATADICTIONARYSPEC getDIAGDATADICTIONARYSPEC() {
        return diagdatadictionaryspec;
    }

    /**
     * Sets the value of the diagdatadictionaryspec property.
     *

     */
    public void setDIAGDATADICTIONARYSPEC(DIAGDATADICTIONARYSPEC value) {
        this.diagdatadictionaryspec = value;
    }

    /**
     * Gets the value of the diagcomms property.
     *

     */
    public DIAGCOMMS getDIAGCOMMS() {
        return diagcomms;
    }

    /**
     * Sets the value of the diagcomms property.
     *

     */
    public void setDIAGCOMMS(DIAGCOMMS value) {
        this.diagcomms = value;
    }

    /**
     * Gets the value of the requests property.
     *

     */
    public REQUESTS getREQUESTS() {
        return requests;
    }

    /**
     * Sets the value of the requests property.
     *

     */
    public void setREQUESTS(REQUESTS value) {
        this.requests = value;
    }

    /**
     * Gets the value of the posresponses property.
     *

     */
    public POSRESPONSES getPOSRESPONSES() {
        return posresponses;
    }

    /**
     * Sets the value of the posresponses property.
     *

     */
    public void setPOSRESPONSES(POSRESPONSES value) {
        this.posresponses = value;
    }

    /**
     * Gets the value of the negresponses property.
     *

     */
    public NEGRESPONSES getNEGRESPONSES() {
        return negresponses;
    }

    /**
     * Sets the value of the negresponses property.
     *

     */
    public void setNEGRESPONSES(NEGRESPONSES value) {
        this.negresponses = value;
    }

    /**
     * Gets the value of the globalnegresponses property.
     *

     */
    public GLOBALNEGRESPONSES getGLOBALNEGRESPONSES() {
        return globalnegresponses;
    }

    /**
     * Sets the value of the globalnegresponses property.
     *

     */
    public void setGLOBALNEGRESPONSES(GLOBALNEGRESPONSES value) {
        this.globalnegresponses = value;
    }

    /**
     * Gets the value of the id property.
     *

     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *

     */
    public void setID(String value) {
        // Changing the ID after references have been resolved does not update them, and any old ID
        // written elsewhere in the document no longer matches.
        this.id = value;
    }

    /**
     * Gets the value of the oid property.
     *

     */
    public String getOID() {
        return oid;
    }

    /**
     * Sets the value of the oid property.
     *

     */
    public void setOID(String value) {
        this.oid = value;
    }

}
