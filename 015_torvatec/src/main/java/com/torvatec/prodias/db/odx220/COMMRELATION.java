package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for COMM-RELATION complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="COMM-RELATION">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DESC" type="{http://www.asam.net/ODX}DESCRIPTION" minOccurs="0"/>
 *         &lt;element name="RELATION-TYPE" type="{http://www.asam.net/ODX}string"/>
 *         &lt;element name="DIAG-COMM-REF" type="{http://www.asam.net/ODX}ODXLINK" minOccurs="0"/>
 *         &lt;element name="DIAG-COMM-SNREF" type="{http://www.asam.net/ODX}SNREF" minOccurs="0"/>
 *         &lt;element name="IN-PARAM-IF-SNREF" type="{http://www.asam.net/ODX}SNREF" minOccurs="0"/>
 *         &lt;element name="OUT-PARAM-IF-SNREF" type="{http://www.asam.net/ODX}SNREF" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="VALUE-TYPE" type="{http://www.asam.net/ODX}COMMRELATIONVALUETYPE" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMM-RELATION", propOrder = {
    "desc",
    "relationtype",
    "diagcommref",
    "diagcommsnref",
    "inparamifsnref",
    "outparamifsnref"
})
public class COMMRELATION {

    // propOrder fixes the sequence DESC, RELATION-TYPE, DIAG-COMM-REF, DIAG-COMM-SNREF,
    // IN-PARAM-IF-SNREF, OUT-PARAM-IF-SNREF. Of these, only RELATION-TYPE is required.
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // RELATION-TYPE is kept as free text. No set of allowed values is checked in this class.
    @XmlElement(name = "RELATION-TYPE", required = true)
    protected String relationtype;
    // The communication may be named by an ODXLINK or by an SNREF. Both are optional and
    // independent here, so either, both or neither may be set, and callers must check each.
    @XmlElement(name = "DIAG-COMM-REF")
    protected ODXLINK diagcommref;
    @XmlElement(name = "DIAG-COMM-SNREF")
    protected SNREF diagcommsnref;
    @XmlElement(name = "IN-PARAM-IF-SNREF")
    protected SNREF inparamifsnref;
    @XmlElement(name = "OUT-PARAM-IF-SNREF")
    protected SNREF outparamifsnref;
    // VALUE-TYPE is an attribute, so it is absent from propOrder. It has no schema default and
    // stays null when missing.
    @XmlAttribute(name = "VALUE-TYPE")
    protected COMMRELATIONVALUETYPE valuetype;

    /** Gets the value of the desc property.
     *  
     * @return
     *     possible object is
     *     {@link DESCRIPTION }
     *     
     */
    public DESCRIPTION getDESC() {
        return desc;
    }

    /** Sets the value of the desc property.
     *  
     * @param value
     *     allowed object is
     *     {@link DESCRIPTION }
     *     
     */
    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /** Gets the value of the relationtype property.
     *  
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRELATIONTYPE() {
        return relationtype;
    }

    /** Sets the value of the relationtype property.
     *  
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRELATIONTYPE(String value) {
        this.relationtype = value;
    }

    /** Gets the value of the diagcommref property.
     *  
     * @return
     *     possible object is
     *     {@link ODXLINK }
     *     
     */
    public ODXLINK getDIAGCOMMREF() {
        return diagcommref;
    }

    /** Sets the value of the diagcommref property.
     *  
     * @param value
     *     allowed object is
     *     {@link ODXLINK }
     *     
     */
    public void setDIAGCOMMREF(ODXLINK value) {
        this.diagcommref = value;
    }

    /** Gets the value of the diagcommsnref property.
     *  
     * @return
     *     possible object is
     *     {@link SNREF }
     *     
     */
    public SNREF getDIAGCOMMSNREF() {
        return diagcommsnref;
    }

    /** Sets the value of the diagcommsnref property.
     *  
     * @param value
     *     allowed object is
     *     {@link SNREF }
     *     
     */
    public void setDIAGCOMMSNREF(SNREF value) {
        this.diagcommsnref = value;
    }

    /** Gets the value of the inparamifsnref property.
     *  
     * @return
     *     possible object is
     *     {@link SNREF }
     *     
     */
    public SNREF getINPARAMIFSNREF() {
        return inparamifsnref;
    }

    /** Sets the value of the inparamifsnref property.
     *  
     * @param value
     *     allowed object is
     *     {@link SNREF }
     *     
     */
    public void setINPARAMIFSNREF(SNREF value) {
        this.inparamifsnref = value;
    }

    /** Gets the value of the outparamifsnref property.
     *  
     * @return
     *     possible object is
     *     {@link SNREF }
     *     
     */
    public SNREF getOUTPARAMIFSNREF() {
        return outparamifsnref;
    }

    /** Sets the value of the outparamifsnref property.
     *  
     * @param value
     *     allowed object is
     *     {@link SNREF }
     *     
     */
    public void setOUTPARAMIFSNREF(SNREF value) {
        this.outparamifsnref = value;
    }

    /** Gets the value of the valuetype property.
     *  
     * @return
     *     possible object is
     *     {@link COMMRELATIONVALUETYPE }
     *     
     */
    public COMMRELATIONVALUETYPE getVALUETYPE() {
        // Unlike the defaulted flags in AUDIENCE, this returns null when the attribute is absent.
        // Callers must handle that case.
        return valuetype;
    }

    /** Sets the value of the valuetype property.
     *  
     * @param value
     *     allowed object is
     *     {@link COMMRELATIONVALUETYPE }
     *     
     */
    public void setVALUETYPE(COMMRELATIONVALUETYPE value) {
        this.valuetype = value;
    }
}
