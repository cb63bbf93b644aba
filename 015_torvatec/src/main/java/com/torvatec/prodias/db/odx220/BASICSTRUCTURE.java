package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for BASIC-STRUCTURE complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="BASIC-STRUCTURE">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/ODX}COMPLEX-DOP">
 *       &lt;sequence>
 *         &lt;element name="BYTE-SIZE" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" minOccurs="0"/>
 *         &lt;element name="PARAMS" type="{http://www.asam.net/ODX}PARAMS"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BASIC-STRUCTURE", propOrder = {
    "bytesize",
    "params"
})
@XmlSeeAlso({
    // Naming the subclasses lets the binding context recognize ENVDATA and STRUCTURE wherever a
    // BASICSTRUCTURE is expected.
    ENVDATA.class,
    STRUCTURE.class
})
public class BASICSTRUCTURE
    extends COMPLEXDOP
{

    // BYTE-SIZE is optional, so it is held as a Long and null means absent. Unboxing it into a
    // long without a check throws NullPointerException.
    @XmlElement(name = "BYTE-SIZE")
    @XmlSchemaType(name = "unsignedInt")
    protected Long bytesize;
    // PARAMS is required by the schema, but the setter still accepts null.
    @XmlElement(name = "PARAMS", required = true)
    protected PARAMS params;

    /** Gets the value of the bytesize property.
     *  
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getBYTESIZE() {
        return bytesize;
    }

    /** Sets the value of the bytesize property.
     *  
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setBYTESIZE(Long value) {
        this.bytesize = value;
    }

    /** Gets the value of the params property.
     *  
     * @return
     *     possible object is
     *     {@link PARAMS }
     *     
     */
    public PARAMS getPARAMS() {
        return params;
    }

    /** Sets the value of the params property.
     *  
     * @param value
     *     allowed object is
     *     {@link PARAMS }
     *     
     */
    public void setPARAMS(PARAMS value) {
        this.params = value;
    }
}
