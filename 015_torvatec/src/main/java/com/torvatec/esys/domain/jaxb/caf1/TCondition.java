package com.torvatec.esys.domain.jaxb.caf1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A condition is a list of BoolExpression elements, each tied to a required mainSeries attribute.
 * Fields are bound directly, so the getter is not used while unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCondition", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "boolExpression" })
public class TCondition {

	// required is not enforced here: a condition read with no boolExpression elements leaves this
	// field null until getBoolExpression replaces it with an empty list.
	@XmlElement(required = true)
	protected List<TCondition.BoolExpression> boolExpression;

	/**
	 * Gets the value of the boolExpression property. This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
	 * object. This is why there is not a <CODE>set</CODE> method for the boolExpression property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getBoolExpression().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TCondition.BoolExpression }
	 * 
	 * 
	 */
	public List<TCondition.BoolExpression> getBoolExpression() {
		// Callers never get null from this getter, only the stored list.
		if (boolExpression == null) {
			boolExpression = new ArrayList<TCondition.BoolExpression>();
		}
		return this.boolExpression;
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
	 *     &lt;/extension>
	 *   &lt;/simpleContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class BoolExpression {

		// The element text is the expression, kept as an unparsed string. mainSeries is the only
		// required attribute, and the DE and EN readable forms may be null.
		@XmlValue
		protected String value;
		// Required in the schema, yet the setter accepts null and nothing here rejects a missing
		// value.
		@XmlAttribute(name = "mainSeries", required = true)
		protected String mainSeries;
		@XmlAttribute(name = "boolReadableDE")
		protected String boolReadableDE;
		@XmlAttribute(name = "boolReadableEN")
		protected String boolReadableEN;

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

	}

}
