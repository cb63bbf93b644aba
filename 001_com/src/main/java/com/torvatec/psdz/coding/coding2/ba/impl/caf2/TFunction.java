package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for tFunction complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tFunction">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="storageInfo" type="{http://torvatec.com/2005/psdz.data.caf}tStorageInfo"/>
 *         &lt;element name="interpretation" type="{http://torvatec.com/2005/psdz.data.caf}tInterpretations" minOccurs="0"/>
 *         &lt;element name="defVal" type="{http://www.w3.org/2001/XMLSchema}hexBinary" minOccurs="0"/>
 *         &lt;element name="condParam" type="{http://torvatec.com/2005/psdz.data.caf}tParamCluster" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="calcValue" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="comment" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}hexBinary" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="comment" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isObdRelevant" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="groupId" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="ncdDataType" type="{http://torvatec.com/2005/psdz.data.caf}tDatatypeEumValues" />
 *       &lt;attribute name="appDataType" type="{http://torvatec.com/2005/psdz.data.caf}tDatatypeEumValues" />
 *       &lt;attribute name="formula" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="upperLimit" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       &lt;attribute name="lowerLimit" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       &lt;attribute name="unit" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFunction",
	namespace = "http://torvatec.com/2005/psdz.data.caf",
	propOrder =
	{ "storageInfo", "interpretation", "defVal", "condParam", "calcValue" })
@XmlSeeAlso(
{ TData.Function.class })
public class TFunction
{

	// Elements are written in propOrder: storageInfo, interpretation, defVal, condParam,
	// calcValue. storageInfo is marked required; JAXB does not reject a document without it unless
	// schema validation is enabled.
	@XmlElement(required = true)
	protected TStorageInfo storageInfo;
	protected TInterpretations interpretation;
	// defVal travels as hexBinary text through HexBinaryAdapter. For example, bytes 0x0A, 0xFF are
	// written as "0AFF" and read back from either letter case.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(HexBinaryAdapter.class)
	@XmlSchemaType(name = "hexBinary")
	protected byte[] defVal;
	// Null until the first getCondParam call or until a condParam element is unmarshalled.
	protected List<TFunction.CondParam> condParam;
	protected TFunction.CalcValue calcValue;
	@XmlAttribute(name = "name",
		required = true)
	protected String name;
	// The id attribute is hex text converted by the same adapter; absent means null.
	@XmlAttribute(name = "id")
	@XmlJavaTypeAdapter(HexBinaryAdapter.class)
	protected byte[] id;
	@XmlAttribute(name = "comment")
	protected String comment;
	// Boxed, so an absent attribute stays null rather than false.
	@XmlAttribute(name = "isObdRelevant")
	protected Boolean isObdRelevant;
	// Primitive long, so an absent groupId reads as 0 and the attribute is always written.
	@XmlAttribute(name = "groupId",
		required = true)
	protected long groupId;
	@XmlAttribute(name = "ncdDataType")
	protected TDataTypeEnum ncdDataType;
	@XmlAttribute(name = "appDataType")
	protected TDataTypeEnum appDataType;
	// The formula is kept as uninterpreted text here.
	@XmlAttribute(name = "formula")
	protected String formula;
	// The limits are BigDecimal so the schema's decimal values keep their exact digits; 0.1 stays
	// 0.1, not a binary approximation.
	@XmlAttribute(name = "upperLimit")
	protected BigDecimal upperLimit;
	@XmlAttribute(name = "lowerLimit")
	protected BigDecimal lowerLimit;
	@XmlAttribute(name = "unit")
	protected String unit;

	/**
	 * Gets the value of the storageInfo property.
	 * 
	 * @return possible object is {@link TStorageInfo }
	 * 
	 */
	public TStorageInfo getStorageInfo()
	{
		return storageInfo;
	}

	/**
	 * Sets the value of the storageInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link TStorageInfo }
	 * 
	 */
	public void setStorageInfo(TStorageInfo value)
	{
		this.storageInfo = value;
	}

	/**
	 * Gets the value of the interpretation property.
	 * 
	 * @return possible object is {@link TInterpretations }
	 * 
	 */
	public TInterpretations getInterpretation()
	{
		return interpretation;
	}

	/**
	 * Sets the value of the interpretation property.
	 * 
	 * @param value
	 *            allowed object is {@link TInterpretations }
	 * 
	 */
	public void setInterpretation(TInterpretations value)
	{
		this.interpretation = value;
	}

	/**
	 * Gets the value of the defVal property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getDefVal()
	{
		return defVal;
	}

	/**
	 * Sets the value of the defVal property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setDefVal(byte[] value)
	{
		// Stores the caller's array itself, not a copy.
		this.defVal = (byte[])value;
	}

	/**
	 * Gets the value of the condParam property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the condParam property.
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
	public List<TFunction.CondParam> getCondParam()
	{
		// Never returns null. An empty list marshals to no condParam elements.
		if (condParam == null)
		{
			condParam = new ArrayList<>();
		}
		return this.condParam;
	}

	/**
	 * Gets the value of the calcValue property.
	 * 
	 * @return possible object is {@link TFunction.CalcValue }
	 * 
	 */
	public TFunction.CalcValue getCalcValue()
	{
		return calcValue;
	}

	/**
	 * Sets the value of the calcValue property.
	 * 
	 * @param value
	 *            allowed object is {@link TFunction.CalcValue }
	 * 
	 */
	public void setCalcValue(TFunction.CalcValue value)
	{
		this.calcValue = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getId()
	{
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setId(byte[] value)
	{
		// Stores the caller's array itself, not a copy.
		this.id = (byte[])value;
	}

	/**
	 * Gets the value of the comment property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComment()
	{
		return comment;
	}

	/**
	 * Sets the value of the comment property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setComment(String value)
	{
		this.comment = value;
	}

	/**
	 * Gets the value of the isObdRelevant property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIsObdRelevant()
	{
		return isObdRelevant;
	}

	/**
	 * Sets the value of the isObdRelevant property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIsObdRelevant(Boolean value)
	{
		this.isObdRelevant = value;
	}

	/**
	 * Gets the value of the groupId property.
	 * 
	 */
	public long getGroupId()
	{
		return groupId;
	}

	/**
	 * Sets the value of the groupId property.
	 * 
	 */
	public void setGroupId(long value)
	{
		this.groupId = value;
	}

	/**
	 * Gets the value of the ncdDataType property.
	 * 
	 * @return possible object is {@link TDataTypeEnum }
	 * 
	 */
	public TDataTypeEnum getNcdDataType()
	{
		return ncdDataType;
	}

	/**
	 * Sets the value of the ncdDataType property.
	 * 
	 * @param value
	 *            allowed object is {@link TDataTypeEnum }
	 * 
	 */
	public void setNcdDataType(TDataTypeEnum value)
	{
		this.ncdDataType = value;
	}

	/**
	 * Gets the value of the appDataType property.
	 * 
	 * @return possible object is {@link TDataTypeEnum }
	 * 
	 */
	public TDataTypeEnum getAppDataType()
	{
		return appDataType;
	}

	/**
	 * Sets the value of the appDataType property.
	 * 
	 * @param value
	 *            allowed object is {@link TDataTypeEnum }
	 * 
	 */
	public void setAppDataType(TDataTypeEnum value)
	{
		this.appDataType = value;
	}

	/**
	 * Gets the value of the formula property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFormula()
	{
		return formula;
	}

	/**
	 * Sets the value of the formula property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFormula(String value)
	{
		this.formula = value;
	}

	/**
	 * Gets the value of the upperLimit property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getUpperLimit()
	{
		return upperLimit;
	}

	/**
	 * Sets the value of the upperLimit property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setUpperLimit(BigDecimal value)
	{
		this.upperLimit = value;
	}

	/**
	 * Gets the value of the lowerLimit property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getLowerLimit()
	{
		return lowerLimit;
	}

	/**
	 * Sets the value of the lowerLimit property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setLowerLimit(BigDecimal value)
	{
		this.lowerLimit = value;
	}

	/**
	 * Gets the value of the unit property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUnit()
	{
		return unit;
	}

	/**
	 * Sets the value of the unit property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUnit(String value)
	{
		this.unit = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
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
	@XmlType(name = "",
		propOrder =
		{ "value" })
	public static class CalcValue
	{

		// Holds the element's text content. The comment attribute sits on the same calcValue
		// element.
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

		/**
		 * Gets the value of the comment property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getComment()
		{
			return comment;
		}

		/**
		 * Sets the value of the comment property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setComment(String value)
		{
			this.comment = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class CondParam extends TParamCluster
	{

	}

}
