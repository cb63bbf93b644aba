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
 *         &lt;element name="value" type="{http://torvatec.com/2005/psdz.data.caf}tBinaryString"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tInterpretations",
	namespace = "http://torvatec.com/2005/psdz.data.caf",
	propOrder =
	{ "paramName", "testID", "value" })
public class TInterpretations
{

	// Child elements are written in the order paramName, testID, value; paramName and value are
	// marked required.
	@XmlElement(required = true)
	protected String paramName;
	// Holds zero or more testID elements and stays null until getTestID or unmarshalling creates
	// the list.
	protected List<String> testID;
	// The schema type is hexBinary but the field is a String. Adapter2 converts between the XML
	// text and this field.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(Adapter2.class)
	@XmlSchemaType(name = "hexBinary")
	protected String value;

	/**
	 * Gets the value of the paramName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getParamName()
	{
		return paramName;
	}

	/**
	 * Sets the value of the paramName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setParamName(String value)
	{
		this.paramName = value;
	}

	/**
	 * Gets the value of the testID property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the testID property.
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
	public List<String> getTestID()
	{
		// Never returns null. An empty list writes no testID elements.
		if (testID == null)
		{
			testID = new ArrayList<>();
		}
		return this.testID;
	}

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

}
