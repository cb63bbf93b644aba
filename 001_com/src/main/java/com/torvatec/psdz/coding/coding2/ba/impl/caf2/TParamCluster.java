package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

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
 * Java class for tParamCluster complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tParamCluster",
	namespace = "http://torvatec.com/2005/psdz.data.caf",
	propOrder =
	{ "paramName", "bool", "testID", "comment", "value" })
@XmlSeeAlso(
{ TFunction.CondParam.class })
public class TParamCluster
{

	// Elements are written in the order paramName, bool, testID, comment, value; paramName and
	// value are marked required.
	@XmlElement(required = true)
	protected String paramName;
	// Each Bool holds text plus the required mainSeries and isDefault attributes. The list is null
	// until the first getBool call or until unmarshalling creates it.
	protected List<TParamCluster.Bool> bool;
	protected List<String> testID;
	// comment is a child element here, not an attribute as in TFunction.
	protected String comment;
	// value is hexBinary text converted by HexBinaryAdapter; for example, "1F" becomes the single
	// byte 0x1F.
	@XmlElement(required = true,
		type = String.class)
	@XmlJavaTypeAdapter(HexBinaryAdapter.class)
	@XmlSchemaType(name = "hexBinary")
	protected byte[] value;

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
	 * Gets the value of the bool property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the bool property.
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
	 * Objects of the following type(s) are allowed in the list
	 * {@link TParamCluster.Bool }
	 * 
	 * 
	 */
	public List<TParamCluster.Bool> getBool()
	{
		// Never returns null. An empty list writes no bool elements.
		if (bool == null)
		{
			bool = new ArrayList<>();
		}
		return this.bool;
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
	 * Gets the value of the value property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getValue()
	{
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setValue(byte[] value)
	{
		// Stores the caller's array itself, not a copy.
		this.value = (byte[])value;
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
	 *       &lt;attribute name="mainSeries" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="isDefault" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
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
	public static class Bool
	{

		// Element text. mainSeries and isDefault are attributes of the same bool element.
		@XmlValue
		protected String value;
		@XmlAttribute(name = "mainSeries",
			required = true)
		protected String mainSeries;
		// Primitive, so a missing isDefault reads as false and the attribute is always written.
		@XmlAttribute(name = "isDefault",
			required = true)
		protected boolean isDefault;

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
		 * Gets the value of the mainSeries property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMainSeries()
		{
			return mainSeries;
		}

		/**
		 * Sets the value of the mainSeries property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMainSeries(String value)
		{
			this.mainSeries = value;
		}

		/**
		 * Gets the value of the isDefault property.
		 * 
		 */
		public boolean isIsDefault()
		{
			return isDefault;
		}

		/**
		 * Sets the value of the isDefault property.
		 * 
		 */
		public void setIsDefault(boolean value)
		{
			this.isDefault = value;
		}

	}

}
