package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for tInterpretations complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tInterpretations">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="paramName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="testID" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tInterpretations", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "paramName",
    "testID",
    "value"
})
public class TInterpretations {

    // Binds one tInterpretations element. With field access the unmarshaller writes these fields
    // directly, so the setters below are not called while reading. paramName is required by the
    // schema, but nothing here rejects a null.
    @XmlElement(required = true)
    protected String paramName;
    // Stays null when no testID element was read; getTestID replaces that null with an empty list.
    protected List<String> testID;
    // Kept as a String although the schema type is hexBinary; Adapter1 converts between the XML
    // text and this field.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "hexBinary")
    protected String value;

    /**
     * Gets the value of the paramName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParamName() {
        return paramName;
    }

    /**
     * Sets the value of the paramName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setParamName(String value) {
        this.paramName = value;
    }

    /**
     * Gets the value of the testID property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the testID property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTestID().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getTestID() {
        // Created on first access, so callers never get null; items added to the returned list are
        // marshalled in list order.
        if (testID == null) {
            testID = new ArrayList<String>();
        }
        return this.testID;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

}
