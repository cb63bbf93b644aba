package com.torvatec.esys.domain.jaxb.caf1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * propOrder writes paramName, bool, testID, comment and values in that order. paramName and values
 * are required; the other three may be missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tParamCluster", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "paramName",
		"bool", "testID", "comment", "values" })
@XmlSeeAlso({ TFunction.CondParam.class })
public class TParamCluster {

	@XmlElement(required = true)
	protected String paramName;
	// Null until getBool first creates it; entries are keyed by their required mainSeries
	// attribute.
	protected List<TParamCluster.Bool> bool;
	protected List<String> testID;
	// comment is a child element here, unlike the comment attribute on TFunction and
	// TFunction.CalcValue.
	protected String comment;
	// Required in the schema, but the setter accepts null and nothing here checks it.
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
	 * Gets the value of the bool property. This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the bool property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getBool().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TParamCluster.Bool }
	 * 
	 * 
	 */
	public List<TParamCluster.Bool> getBool() {
		// Never returns null: a cluster read without bool elements gets an empty list here, not a
		// stored null.
		if (bool == null) {
			bool = new ArrayList<TParamCluster.Bool>();
		}
		return this.bool;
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
	 * Gets the value of the comment property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Sets the value of the comment property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setComment(String value) {
		this.comment = value;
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

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;simpleContent>
	 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
	 *       &lt;attribute name="mainSeries" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="boolReadableDE" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="boolReadableEN" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="isDefault" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
	 *     &lt;/extension>
	 *   &lt;/simpleContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class Bool {

		// The text holds the value as a raw string. mainSeries and isDefault are required
		// attributes, while the readable DE and EN forms are optional.
		@XmlValue
		protected String value;
		@XmlAttribute(name = "mainSeries", required = true)
		protected String mainSeries;
		@XmlAttribute(name = "boolReadableDE")
		protected String boolReadableDE;
		@XmlAttribute(name = "boolReadableEN")
		protected String boolReadableEN;
		// A primitive boolean, so an absent attribute leaves false, and a missing isDefault cannot
		// be told apart from isDefault="false". This differs from the Boolean used for
		// isObdRelevant in TFunction.
		@XmlAttribute(name = "isDefault", required = true)
		protected boolean isDefault;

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
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Gets the value of the mainSeries property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMainSeries() {
			return mainSeries;
		}

		/**
		 * Sets the value of the mainSeries property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setMainSeries(String value) {
			this.mainSeries = value;
		}

		/**
		 * Gets the value of the boolReadableDE property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBoolReadableDE() {
			return boolReadableDE;
		}

		/**
		 * Sets the value of the boolReadableDE property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setBoolReadableDE(String value) {
			this.boolReadableDE = value;
		}

		/**
		 * Gets the value of the boolReadableEN property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBoolReadableEN() {
			return boolReadableEN;
		}

		/**
		 * Sets the value of the boolReadableEN property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setBoolReadableEN(String value) {
			this.boolReadableEN = value;
		}

		/**
		 * Gets the value of the isDefault property.
		 * 
		 */
		public boolean isIsDefault() {
			return isDefault;
		}

		/**
		 * Sets the value of the isDefault property.
		 * 
		 */
		public void setIsDefault(boolean value) {
			this.isDefault = value;
		}

	}

}
