package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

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
 * Java-Klasse für tInterpretations complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tInterpretations", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "paramName",
    "testID",
    "value"
})
public class TInterpretations {

    @XmlElement(required = true)
    protected String paramName;
    // Optional repeated element. With no annotation, each entry is written as a testID element.
    protected List<String> testID;
    // The schema declares hexBinary, but Adapter2 binds it as text. The hex string is kept exactly
    // as written and not decoded, so case and leading zeros survive.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "hexBinary")
    protected String value;
   

    /**
     * Ruft den Wert der paramName-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParamName() {
        return paramName;
    }

    /**
     * Legt den Wert der paramName-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setParamName(String value) {
        this.paramName = value;
    }
    
	// Returns the live list of testID entries, creating it on first use.
	public List<String> getTestID() {
        if (testID == null) {
            testID = new ArrayList<String>();
        }
        return this.testID;
    }

    /**
     * Ruft den Wert der value-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Legt den Wert der value-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

}
