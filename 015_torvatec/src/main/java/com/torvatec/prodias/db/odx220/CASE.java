package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for CASE complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="CASE">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SHORT-NAME" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LONG-NAME" type="{http://www.asam.net/ODX}TEXT" minOccurs="0"/>
 *         &lt;element name="DESC" type="{http://www.asam.net/ODX}DESCRIPTION" minOccurs="0"/>
 *         &lt;element name="STRUCTURE-REF" type="{http://www.asam.net/ODX}ODXLINK" minOccurs="0"/>
 *         &lt;element name="LOWER-LIMIT" type="{http://www.asam.net/ODX}LIMIT"/>
 *         &lt;element name="UPPER-LIMIT" type="{http://www.asam.net/ODX}LIMIT"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CASE", propOrder = {
    "shortname",
    "longname",
    "desc",
    "structureref",
    "lowerlimit",
    "upperlimit"
})
public class CASE {

    // SHORT-NAME, LOWER-LIMIT and UPPER-LIMIT are required by the schema. The setters accept null
    // anyway, so presence is checked only by schema validation.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // STRUCTURE-REF is optional and stays null when the document has none. LONG-NAME and DESC
    // behave the same way.
    @XmlElement(name = "STRUCTURE-REF")
    protected ODXLINK structureref;
    // The two limits are held independently. This class does not compare them, so each is kept
    // exactly as given.
    @XmlElement(name = "LOWER-LIMIT", required = true)
    protected LIMIT lowerlimit;
    @XmlElement(name = "UPPER-LIMIT", required = true)
    protected LIMIT upperlimit;

    /** Gets the value of the shortname property.
     *  
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHORTNAME() {
        return shortname;
    }

    /** Sets the value of the shortname property.
     *  
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    /** Gets the value of the longname property.
     *  
     * @return
     *     possible object is
     *     {@link TEXT }
     *     
     */
    public TEXT getLONGNAME() {
        return longname;
    }

    /** Sets the value of the longname property.
     *  
     * @param value
     *     allowed object is
     *     {@link TEXT }
     *     
     */
    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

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

    /** Gets the value of the structureref property.
     *  
     * @return
     *     possible object is
     *     {@link ODXLINK }
     *     
     */
    public ODXLINK getSTRUCTUREREF() {
        return structureref;
    }

    /** Sets the value of the structureref property.
     *  
     * @param value
     *     allowed object is
     *     {@link ODXLINK }
     *     
     */
    public void setSTRUCTUREREF(ODXLINK value) {
        this.structureref = value;
    }

    /** Gets the value of the lowerlimit property.
     *  
     * @return
     *     possible object is
     *     {@link LIMIT }
     *     
     */
    public LIMIT getLOWERLIMIT() {
        return lowerlimit;
    }

    /** Sets the value of the lowerlimit property.
     *  
     * @param value
     *     allowed object is
     *     {@link LIMIT }
     *     
     */
    public void setLOWERLIMIT(LIMIT value) {
        this.lowerlimit = value;
    }

    /** Gets the value of the upperlimit property.
     *  
     * @return
     *     possible object is
     *     {@link LIMIT }
     *     
     */
    public LIMIT getUPPERLIMIT() {
        return upperlimit;
    }

    /** Sets the value of the upperlimit property.
     *  
     * @param value
     *     allowed object is
     *     {@link LIMIT }
     *     
     */
    public void setUPPERLIMIT(LIMIT value) {
        this.upperlimit = value;
    }
}
