package com.torvatec.esys.domain.jaxb.caf1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes paramName, then any testID elements, then values. paramName and values are
 * required, while testID may be missing entirely.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tInterpretations", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "paramName",
		"testID", "values" })
public class TInterpretations {

	@XmlElement(required = true)
	protected String paramName;
	// Repeated testID elements; the field is null until getTestID is first called, which then
	// returns the live list.
	protected List<String> testID;
	@XmlElement(required = true)
	protected TValue values;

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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setParamName(String value) {
		this.paramName = value;
	}

	/**
	 * Gets the value of the testID property. This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the testID property.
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
		if (testID == null) {
			testID = new ArrayList<String>();
		}
		return this.testID;
	}

	/**
	 * Gets the value of the values property.
	 * 
	 * @return possible object is {@link TValue }
	 * 
	 */
	public TValue getValues() {
		return values;
	}

	/**
	 * Sets the value of the values property.
	 * 
	 * @param value allowed object is {@link TValue }
	 * 
	 */
	public void setValues(TValue value) {
		this.values = value;
	}

}
