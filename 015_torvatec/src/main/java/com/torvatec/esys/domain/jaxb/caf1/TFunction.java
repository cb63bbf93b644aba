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
 * propOrder fixes the output order: storageInfo, interpretation, defVal, condParam, calcValue.
 * Only storageInfo and name are required; the rest may be null or empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFunction", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "storageInfo",
		"interpretation", "defVal", "condParam", "calcValue" })
@XmlSeeAlso({ TDatagroup.Function.class })
public class TFunction {

	@XmlElement(required = true)
	protected TStorageInfo storageInfo;
	// Optional elements stay null when absent, so callers must check them before use.
	protected TInterpretations interpretation;
	protected TValue defVal;
	// Entries are TFunction.CondParam, a TParamCluster subtype that adds nothing. The list stays
	// null until getCondParam first creates it.
	protected List<TFunction.CondParam> condParam;
	protected TFunction.CalcValue calcValue;
	@XmlAttribute(name = "name", required = true)
	protected String name;
	@XmlAttribute(name = "comment")
	protected String comment;
	// A Boolean wrapper, so an absent attribute reads as null rather than false. Unboxing the
	// result of isIsObdRelevant without a null check throws NullPointerException.
	@XmlAttribute(name = "isObdRelevant")
	protected Boolean isObdRelevant;

	/**
	 * Gets the value of the storageInfo property.
	 * 
	 * @return possible object is {@link TStorageInfo }
	 * 
	 */
	public TStorageInfo getStorageInfo() {
		return storageInfo;
	}

	/**
	 * Sets the value of the storageInfo property.
	 * 
	 * @param value allowed object is {@link TStorageInfo }
	 * 
	 */
	public void setStorageInfo(TStorageInfo value) {
		this.storageInfo = value;
	}

	/**
	 * Gets the value of the interpretation property.
	 * 
	 * @return possible object is {@link TInterpretations }
	 * 
	 */
	public TInterpretations getInterpretation() {
		return interpretation;
	}

	/**
	 * Sets the value of the interpretation property.
	 * 
	 * @param value allowed object is {@link TInterpretations }
	 * 
	 */
	public void setInterpretation(TInterpretations value) {
		this.interpretation = value;
	}

	/**
	 * Gets the value of the defVal property.
	 * 
	 * @return possible object is {@link TValue }
	 * 
	 */
	public TValue getDefVal() {
		return defVal;
	}

	/**
	 * Sets the value of the defVal property.
	 * 
	 * @param value allowed object is {@link TValue }
	 * 
	 */
	public void setDefVal(TValue value) {
		this.defVal = value;
	}

	/**
	 * Gets the value of the condParam property. This accessor method returns a reference to the live list, not
	 * a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
	 * object. This is why there is not a <CODE>set</CODE> method for the condParam property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCondParam().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TFunction.CondParam }
	 * 
	 * 
	 */
	public List<TFunction.CondParam> getCondParam() {
		if (condParam == null) {
			condParam = new ArrayList<TFunction.CondParam>();
		}
		return this.condParam;
	}

	/**
	 * Gets the value of the calcValue property.
	 * 
	 * @return possible object is {@link TFunction.CalcValue }
	 * 
	 */
	public TFunction.CalcValue getCalcValue() {
		return calcValue;
	}

	/**
	 * Sets the value of the calcValue property.
	 * 
	 * @param value allowed object is {@link TFunction.CalcValue }
	 * 
	 */
	public void setCalcValue(TFunction.CalcValue value) {
		this.calcValue = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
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
	 * Gets the value of the isObdRelevant property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIsObdRelevant() {
		return isObdRelevant;
	}

	/**
	 * Sets the value of the isObdRelevant property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setIsObdRelevant(Boolean value) {
		this.isObdRelevant = value;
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
	 *       &lt;attribute name="comment" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/extension>
	 *   &lt;/simpleContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class CalcValue {

		// The text content is the calculated value as an unparsed string; comment is an optional
		// attribute.
		@XmlValue
		protected String value;
		@XmlAttribute(name = "comment")
		protected String comment;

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
	 *   &lt;complexContent>
	 *     &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tParamCluster">
	 *     &lt;/extension>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class CondParam extends TParamCluster {

	}

}
