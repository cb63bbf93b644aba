package com.torvatec.esys.domain.jaxb.caf2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Output order is paramName, testID, value, fixed by propOrder through the field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tInterpretations", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "paramName",
    "testID",
    "value"
})
public class TInterpretations {

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
    protected String paramName;
    // Zero or more testID elements, each one string, kept in document order.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected List<String> testID;
    // Required hex-encoded element with the same encoding as defVal in TFunction; it is null when
    // absent.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] value;

    /**
     * Gets the value of the paramName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParamName() {
        return paramName;
    }

    /**
     * Sets the value of the paramName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParamName(String value) {
        this.paramName = value;
    }

    /**
     * Gets the value of the testID property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the testID property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTestID().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getTestID() {
        // Created on first access; an empty list marshals as no testID elements.
        if (testID == null) {
            testID = new ArrayList<String>();
        }
        return this.testID;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setValue(byte[] value) {
        // Stores the caller's array itself, without a copy.
        this.value = value;
    }

}
