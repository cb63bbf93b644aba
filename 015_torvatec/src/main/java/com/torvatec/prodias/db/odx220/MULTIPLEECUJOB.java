package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for MULTIPLE-ECU-JOB complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MULTIPLE-ECU-JOB">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}SHORT-NAME"/>
 *         &lt;element ref="{http://www.asam.net/xml}LONG-NAME" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}DESC" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}ADMIN-DATA" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}SDGS" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}FUNCT-CLASS-REFS" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}PROG-CODES"/>
 *         &lt;element ref="{http://www.asam.net/xml}INPUT-PARAMS" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}OUTPUT-PARAMS" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}NEG-OUTPUT-PARAMS" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}DIAG-LAYER-REFS"/>
 *         &lt;element ref="{http://www.asam.net/xml}AUDIENCE"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="OID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SEMANTIC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SECURITY-ACCESS-LEVEL" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *       &lt;attribute name="IS-EXECUTABLE" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="IS-REDUCED-RESULT-ENABLED" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MULTIPLE-ECU-JOB", propOrder = {
    "shortname",
    "longname",
    "desc",
    "admindata",
    "sdgs",
    "functclassrefs",
    "progcodes",
    "inputparams",
    "outputparams",
    "negoutputparams",
    "diaglayerrefs",
    "audience"
})
public class MULTIPLEECUJOB {
    
    // Field access is used, so JAXB reads and writes these fields directly and never calls the
    // setters below. Elements are written in propOrder sequence, and each propOrder entry must
    // name a field here, or building the JAXB context fails. The required flag only shapes schema
    // validation: without a schema on the unmarshaller, a missing SHORT-NAME just leaves this
    // field null.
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
    @XmlElement(name = "FUNCT-CLASS-REFS")
    protected FUNCTCLASSREFS functclassrefs;
    // PROG-CODES is required in the same way. A null here after unmarshalling means the source
    // lacked the element.
    @XmlElement(name = "PROG-CODES", required = true)
    protected PROGCODES progcodes;
    @XmlElement(name = "INPUT-PARAMS")
    protected INPUTPARAMS inputparams;
    @XmlElement(name = "OUTPUT-PARAMS")
    protected OUTPUTPARAMS outputparams;
    @XmlElement(name = "NEG-OUTPUT-PARAMS")
    protected NEGOUTPUTPARAMS negoutputparams;
    // DIAG-LAYER-REFS and AUDIENCE are both required and always come last, after the optional
    // parameter blocks, as fixed by propOrder.
    @XmlElement(name = "DIAG-LAYER-REFS", required = true)
    protected DIAGLAYERREFS diaglayerrefs;
    @XmlElement(name = "AUDIENCE", required = true)
    protected AUDIENCE audience;
    // The adapter trims leading and trailing whitespace and collapses inner runs to one space
    // before storing, so " A  B " becomes "A B". Through @XmlID, IDREF fields elsewhere in the
    // same document resolve to this object, so the value has to be unique within that document.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // OID and SEMANTIC are optional strings, null when absent. They are stored as read, with no
    // whitespace processing.
    @XmlAttribute(name = "OID")
    protected String oid;
    @XmlAttribute(name = "SEMANTIC")
    protected String semantic;
    // This is a Long because xs:unsignedInt runs up to 4294967295, beyond Integer.MAX_VALUE
    // (2147483647). Null means the attribute is absent. Any Long passed to the setter is stored
    // and written as given.
    @XmlAttribute(name = "SECURITY-ACCESS-LEVEL")
    @XmlSchemaType(name = "unsignedInt")
    protected Long securityaccesslevel;
    // The Boolean attributes stay null when absent, and a null field is left out on marshalling.
    // The schema defaults appear only through the is-getters below.
    @XmlAttribute(name = "IS-EXECUTABLE")
    protected Boolean isexecutable;
    @XmlAttribute(name = "IS-REDUCED-RESULT-ENABLED")
    protected Boolean isreducedresultenabled;

    /**
     * Gets the value of the shortname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHORTNAME() {
        return shortname;
    }

    /**
     * Sets the value of the shortname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    /**
     * Gets the value of the longname property.
     * 
     * @return
     *     possible object is
     *     {@link TEXT }
     *     
     */
    public TEXT getLONGNAME() {
        return longname;
    }

    /**
     * Sets the value of the longname property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEXT }
     *     
     */
    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    /**
     * Gets the value of the desc property.
     * 
     * @return
     *     possible object is
     *     {@link DESCRIPTION }
     *     
     */
    public DESCRIPTION getDESC() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     * 
     * @param value
     *     allowed object is
     *     {@link DESCRIPTION }
     *     
     */
    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /**
     * Gets the value of the admindata property.
     * 
     * @return
     *     possible object is
     *     {@link ADMINDATA }
     *     
     */
    public ADMINDATA getADMINDATA() {
        return admindata;
    }

    /**
     * Sets the value of the admindata property.
     * 
     * @param value
     *     allowed object is
     *     {@link ADMINDATA }
     *     
     */
    public void setADMINDATA(ADMINDATA value) {
        this.admindata = value;
    }

    /**
     * Gets the value of the sdgs property.
     * 
     * @return
     *     possible object is
     *     {@link SDGS }
     *     
     */
    public SDGS getSDGS() {
        return sdgs;
    }

    /**
     * Sets the value of the sdgs property.
     * 
     * @param value
     *     allowed object is
     *     {@link SDGS }
     *     
     */
    public void setSDGS(SDGS value) {
        this.sdgs = value;
    }

    /**
     * Gets the value of the functclassrefs property.
     * 
     * @return
     *     possible object is
     *     {@link FUNCTCLASSREFS }
     *     
     */
    public FUNCTCLASSREFS getFUNCTCLASSREFS() {
        return functclassrefs;
    }

    /**
     * Sets the value of the functclassrefs property.
     * 
     * @param value
     *     allowed object is
     *     {@link FUNCTCLASSREFS }
     *     
     */
    public void setFUNCTCLASSREFS(FUNCTCLASSREFS value) {
        this.functclassrefs = value;
    }

    /**
     * Gets the value of the progcodes property.
     * 
     * @return
     *     possible object is
     *     {@link PROGCODES }
     *     
     */
    public PROGCODES getPROGCODES() {
        return progcodes;
    }

    /**
     * Sets the value of the progcodes property.
     * 
     * @param value
     *     allowed object is
     *     {@link PROGCODES }
     *     
     */
    public void setPROGCODES(PROGCODES value) {
        this.progcodes = value;
    }

    /**
     * Gets the value of the inputparams property.
     * 
     * @return
     *     possible object is
     *     {@link INPUTPARAMS }
     *     
     */
    public INPUTPARAMS getINPUTPARAMS() {
        return inputparams;
    }

    /**
     * Sets the value of the inputparams property.
     * 
     * @param value
     *     allowed object is
     *     {@link INPUTPARAMS }
     *     
     */
    public void setINPUTPARAMS(INPUTPARAMS value) {
        this.inputparams = value;
    }

    /**
     * Gets the value of the outputparams property.
     * 
     * @return
     *     possible object is
     *     {@link OUTPUTPARAMS }
     *     
     */
    public OUTPUTPARAMS getOUTPUTPARAMS() {
        return outputparams;
    }

    /**
     * Sets the value of the outputparams property.
     * 
     * @param value
     *     allowed object is
     *     {@link OUTPUTPARAMS }
     *     
     */
    public void setOUTPUTPARAMS(OUTPUTPARAMS value) {
        this.outputparams = value;
    }

    /**
     * Gets the value of the negoutputparams property.
     * 
     * @return
     *     possible object is
     *     {@link NEGOUTPUTPARAMS }
     *     
     */
    public NEGOUTPUTPARAMS getNEGOUTPUTPARAMS() {
        return negoutputparams;
    }

    /**
     * Sets the value of the negoutputparams property.
     * 
     * @param value
     *     allowed object is
     *     {@link NEGOUTPUTPARAMS }
     *     
     */
    public void setNEGOUTPUTPARAMS(NEGOUTPUTPARAMS value) {
        this.negoutputparams = value;
    }

    /**
     * Gets the value of the diaglayerrefs property.
     * 
     * @return
     *     possible object is
     *     {@link DIAGLAYERREFS }
     *     
     */
    public DIAGLAYERREFS getDIAGLAYERREFS() {
        return diaglayerrefs;
    }

    /**
     * Sets the value of the diaglayerrefs property.
     * 
     * @param value
     *     allowed object is
     *     {@link DIAGLAYERREFS }
     *     
     */
    public void setDIAGLAYERREFS(DIAGLAYERREFS value) {
        this.diaglayerrefs = value;
    }

    /**
     * Gets the value of the audience property.
     * 
     * @return
     *     possible object is
     *     {@link AUDIENCE }
     *     
     */
    public AUDIENCE getAUDIENCE() {
        return audience;
    }

    /**
     * Sets the value of the audience property.
     * 
     * @param value
     *     allowed object is
     *     {@link AUDIENCE }
     *     
     */
    public void setAUDIENCE(AUDIENCE value) {
        this.audience = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the oid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOID() {
        return oid;
    }

    /**
     * Sets the value of the oid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOID(String value) {
        this.oid = value;
    }

    /**
     * Gets the value of the semantic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSEMANTIC() {
        return semantic;
    }

    /**
     * Sets the value of the semantic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSEMANTIC(String value) {
        this.semantic = value;
    }

    /**
     * Gets the value of the securityaccesslevel property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getSECURITYACCESSLEVEL() {
        return securityaccesslevel;
    }

    /**
     * Sets the value of the securityaccesslevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setSECURITYACCESSLEVEL(Long value) {
        this.securityaccesslevel = value;
    }

    /**
     * Gets the value of the isexecutable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isISEXECUTABLE() {
        // A missing IS-EXECUTABLE reads as true, the schema default. The primitive return hides
        // whether the attribute was present; only the field tells an explicit true from an absent
        // one.
        if (isexecutable == null) {
            return true;
        } else {
            return isexecutable;
        }
    }

    /**
     * Sets the value of the isexecutable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setISEXECUTABLE(Boolean value) {
        // Passing null restores the default: the getter then yields true and the attribute is
        // omitted on output.
        this.isexecutable = value;
    }

    /**
     * Gets the value of the isreducedresultenabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isISREDUCEDRESULTENABLED() {
        // A missing IS-REDUCED-RESULT-ENABLED reads as false, the schema default, so callers see
        // absent and explicit false alike.
        if (isreducedresultenabled == null) {
            return false;
        } else {
            return isreducedresultenabled;
        }
    }

    /**
     * Sets the value of the isreducedresultenabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setISREDUCEDRESULTENABLED(Boolean value) {
        // Null clears the attribute; the getter then returns false.
        this.isreducedresultenabled = value;
    }

}
