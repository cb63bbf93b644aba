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
 * <p>Java class for DIAG-COMM complex type.
 *
 *

 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DIAG-COMM">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SHORT-NAME" type="{}SHORT-NAME"/>
 *         &lt;element name="LONG-NAME" type="{}TEXT" minOccurs="0"/>
 *         &lt;element name="DESC" type="{}DESCRIPTION" minOccurs="0"/>
 *         &lt;element name="ADMIN-DATA" type="{}ADMIN-DATA" minOccurs="0"/>
 *         &lt;element name="SDGS" type="{}SDGS" minOccurs="0"/>
 *         &lt;element name="COMPARAM-REFS" type="{}COMPARAM-REFS" minOccurs="0"/>
 *         &lt;element name="FUNCT-CLASS-REFS" type="{}FUNCT-CLASS-REFS" minOccurs="0"/>
 *         &lt;element name="AUDIENCE" type="{}AUDIENCE"/>
 *         &lt;element name="PROTOCOL-SNREFS" type="{}PROTOCOL-SNREFS" minOccurs="0"/>
 *         &lt;element name="RELATED-DIAG-COMM-REFS" type="{}RELATED-DIAG-COMM-REFS" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="OID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SEMANTIC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DIAGNOSTIC-CLASS" type="{}DIAG-CLASS-TYPE" />
 *       &lt;attribute name="SECURITY-ACCESS-LEVEL" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *       &lt;attribute name="IS-MANDATORY" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="IS-EXECUTABLE" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="IS-FINAL" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-COMM", propOrder = {
    "shortname",
    "longname",
    "desc",
    "admindata",
    "sdgs",
    "comparamrefs",
    "functclassrefs",
    "audience",
    "protocolsnrefs",
    "relateddiagcommrefs"
})
@XmlSeeAlso(
    {
        // Lists the subtypes so a context built from DIAG-COMM can also read and write
        // DIAG-SERVICE and SINGLE-ECU-JOB. A subclass missing here is unknown to such a context.
        DIAGSERVICE.class,
        SINGLEECUJOB.class
     })
public class DIAGCOMM {

    // Field names must match the propOrder entries exactly, and propOrder fixes the order in which
    // elements are written. Renaming a field without updating propOrder breaks the binding.
    // SHORT-NAME is required, but without schema validation a missing one leaves this null.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    @XmlElement(name = "ADMIN-DATA")
    protected ADMINDATA admindata;
    @XmlElement(name = "SDGS")
    protected SDGS sdgs;
    @XmlElement(name = "COMPARAM-REFS")
    protected COMPARAMREFS comparamrefs;
    @XmlElement(name = "FUNCT-CLASS-REFS")
    protected FUNCTCLASSREFS functclassrefs;
    // AUDIENCE is required even though it sits between optional elements. Its place in propOrder
    // keeps it after FUNCT-CLASS-REFS, as the schema sequence demands.
    @XmlElement(name = "AUDIENCE", required = true)
    protected AUDIENCE audience;
    @XmlElement(name = "PROTOCOL-SNREFS")
    protected PROTOCOLSNREFS protocolsnrefs;
    @XmlElement(name = "RELATED-DIAG-COMM-REFS")
    protected RELATEDDIAGCOMMREFS relateddiagcommrefs;
    // The ID marks this object as the target of ODXLINK-style references in the same document, so
    // it must be unique there. Surrounding and repeated whitespace is collapsed on read, so " a  b
    // " arrives as "a b".
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "OID")
    protected String oid;
    @XmlAttribute(name = "SEMANTIC")
    protected String semantic;
    @XmlAttribute(name = "DIAGNOSTIC-CLASS")
    protected DIAGCLASSTYPE diagnosticclass;
    // unsignedInt ranges from 0 to 4294967295, which exceeds int, hence Long. The setter does no
    // range check.
    @XmlAttribute(name = "SECURITY-ACCESS-LEVEL")
    @XmlSchemaType(name = "unsignedInt")
    protected Long securityaccesslevel;
    @XmlAttribute(name = "IS-MANDATORY")
    protected Boolean ismandatory;
    @XmlAttribute(name = "IS-EXECUTABLE")
    protected Boolean isexecutable;
    @XmlAttribute(name = "IS-FINAL")
    protected Boolean isfinal;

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
     * Gets the value of the sdgs property.
     *

     */
    public SDGS getSDGS() {
        return sdgs;
    }

    /**
     * Sets the value of the sdgs property.
     *

     */
    public void setSDGS(SDGS value) {
        this.sdgs = value;
    }

    /**
     * Gets the value of the comparamrefs property.
     *

     */
    public COMPARAMREFS getCOMPARAMREFS() {
        return comparamrefs;
    }

    /**
     * Sets the value of the comparamrefs property.
     *

     */
    public void setCOMPARAMREFS(COMPARAMREFS value) {
        this.comparamrefs = value;
    }

    /**
     * Gets the value of the functclassrefs property.
     *

     */
    public FUNCTCLASSREFS getFUNCTCLASSREFS() {
        return functclassrefs;
    }

    /**
     * Sets the value of the functclassrefs property.
     *

     */
    public void setFUNCTCLASSREFS(FUNCTCLASSREFS value) {
        this.functclassrefs = value;
    }

    /**
     * Gets the value of the audience property.
     *

     */
    public AUDIENCE getAUDIENCE() {
        return audience;
    }

    /**
     * Sets the value of the audience property.
     *

     */
    public void setAUDIENCE(AUDIENCE value) {
        this.audience = value;
    }

    /**
     * Gets the value of the protocolsnrefs property.
     *

     */
    public PROTOCOLSNREFS getPROTOCOLSNREFS() {
        return protocolsnrefs;
    }

    /**
     * Sets the value of the protocolsnrefs property.
     *

     */
    public void setPROTOCOLSNREFS(PROTOCOLSNREFS value) {
        this.protocolsnrefs = value;
    }

    /**
     * Gets the value of the relateddiagcommrefs property.
     *

     */
    public RELATEDDIAGCOMMREFS getRELATEDDIAGCOMMREFS() {
        return relateddiagcommrefs;
    }

    /**
     * Sets the value of the relateddiagcommrefs property.
     *

     */
    public void setRELATEDDIAGCOMMREFS(RELATEDDIAGCOMMREFS value) {
        this.relateddiagcommrefs = value;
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

    /**
     * Gets the value of the semantic property.
     *

     */
    public String getSEMANTIC() {
        return semantic;
    }

    /**
     * Sets the value of the semantic property.
     *

     */
    public void setSEMANTIC(String value) {
        this.semantic = value;
    }

    /**
     * Gets the value of the diagnosticclass property.
     *

     */
    public DIAGCLASSTYPE getDIAGNOSTICCLASS() {
        return diagnosticclass;
    }

    /**
     * Sets the value of the diagnosticclass property.
     *

     */
    public void setDIAGNOSTICCLASS(DIAGCLASSTYPE value) {
        this.diagnosticclass = value;
    }

    /**
     * Gets the value of the securityaccesslevel property.
     *

     */
    public Long getSECURITYACCESSLEVEL() {
        return securityaccesslevel;
    }

    /**
     * Sets the value of the securityaccesslevel property.
     *

     */
    public void setSECURITYACCESSLEVEL(Long value) {
        this.securityaccesslevel = value;
    }

    /**
     * Gets the value of the ismandatory property.
     */
    public boolean isISMANDATORY() {
        // An absent IS-MANDATORY reads as false. Fields are bound directly, so the default is
        // never written. A null set here removes the attribute.
        if(this.ismandatory == null)
            return false;
        return ismandatory;
    }

    /**
     * Sets the value of the ismandatory property.
     *

     */
    public void setISMANDATORY(Boolean value) {
        this.ismandatory = value;
    }

    /**
     * Gets the value of the isexecutable property.
     */
    public boolean isISEXECUTABLE() {
        // Unlike IS-MANDATORY and IS-FINAL, an absent IS-EXECUTABLE reads as true. Callers cannot
        // tell "absent" from an explicit true through this getter.
        if(this.isexecutable == null)
            return true;
        return isexecutable;
    }

    /**
     * Sets the value of the isexecutable property.
     *

     */
    public void setISEXECUTABLE(Boolean value) {
        this.isexecutable = value;
    }

    /**
     * Gets the value of the isfinal property.
     */
    public boolean isISFINAL() {
        // An absent IS-FINAL reads as false, and that default is never written out.
        if(this.isfinal == null)
            return false;
        return isfinal;
    }

    /**
     * Sets the value of the isfinal property.
     *

     */
    public void setISFINAL(Boolean value) {
        this.isfinal = value;
    }

}
