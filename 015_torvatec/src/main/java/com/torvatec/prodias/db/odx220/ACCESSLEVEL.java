package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for ACCESS-LEVEL complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="ACCESS-LEVEL">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="VALUE" type="{http://www.w3.org/2001/XMLSchema}unsignedInt"/>
 *         &lt;element name="DESC" type="{http://www.asam.net/ODX}DESCRIPTION"/>
 *         &lt;element name="DIAG-COMM-SNREF" type="{http://www.asam.net/ODX}SNREF" minOccurs="0"/>
 *         &lt;element name="EXTERNAL-ACCESS-METHOD" type="{http://www.asam.net/ODX}EXTERNAL-ACCESS-METHOD" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACCESS-LEVEL", propOrder = {
    "value",
    "desc",
    "diagcommsnref",
    "externalaccessmethod"
})
public class ACCESSLEVEL {

    // VALUE is an xsd:unsignedInt, whose range of 0 to 4294967295 does not fit a Java int, so it
    // is held in a long. Because the field is primitive, it reads as 0 if the element was never
    // read or set.
    @XmlElement(name = "VALUE")
    @XmlSchemaType(name = "unsignedInt")
    protected long value;
    // DESC is required by the schema. DIAG-COMM-SNREF and EXTERNAL-ACCESS-METHOD are optional and
    // stay null when absent.
    @XmlElement(name = "DESC", required = true)
    protected DESCRIPTION desc;
    @XmlElement(name = "DIAG-COMM-SNREF")
    protected SNREF diagcommsnref;
    @XmlElement(name = "EXTERNAL-ACCESS-METHOD")
    protected EXTERNALACCESSMETHOD externalaccessmethod;

    /** Gets the value of the value property.
     *  
     */
    public long getVALUE() {
        return value;
    }

    /** Sets the value of the value property.
     *  
     */
    public void setVALUE(long value) {
        // Callers must keep the number within 0 to 4294967295. It is stored exactly as given.
        this.value = value;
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

    /** Gets the value of the externalaccessmethod property.
     *  
     * @return
     *     possible object is
     *     {@link EXTERNALACCESSMETHOD }
     *     
     */
    public EXTERNALACCESSMETHOD getEXTERNALACCESSMETHOD() {
        return externalaccessmethod;
    }

    /** Sets the value of the externalaccessmethod property.
     *  
     * @param value
     *     allowed object is
     *     {@link EXTERNALACCESSMETHOD }
     *     
     */
    public void setEXTERNALACCESSMETHOD(EXTERNALACCESSMETHOD value) {
        this.externalaccessmethod = value;
    }
}
