package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tCAF complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCAF",
	namespace = "http://torvatec.com/2005/psdz.data.caf",
	propOrder =
	{ "sweHeader", "metaData", "data", "encryptedData" })
@XmlSeeAlso(
{ Caf.class })
public class TCAF
{

	// sweHeader, metaData, data and encryptedData are child elements written in that propOrder.
	// The four @XmlAttribute fields are attributes of the tCAF element.
	protected TSWEHeader sweHeader;
	protected TCAF.MetaData metaData;
	protected TData data;
	// A plain byte[] with no adapter is bound by JAXB as base64Binary text.
	protected byte[] encryptedData;
	@XmlAttribute(name = "version")
	protected String version;
	// Primitive, so an absent attribute reads as false and the attribute is always written.
	@XmlAttribute(name = "isEncrypted",
		required = true)
	protected boolean isEncrypted;
	// Boxed, so an absent attribute stays null and is not written.
	@XmlAttribute(name = "isNormalized")
	protected Boolean isNormalized;
	@XmlAttribute(name = "isCompressed")
	protected Boolean isCompressed;

	/**
	 * Gets the value of the sweHeader property.
	 * 
	 * @return possible object is {@link TSWEHeader }
	 * 
	 */
	public TSWEHeader getSweHeader()
	{
		return sweHeader;
	}

	/**
	 * Sets the value of the sweHeader property.
	 * 
	 * @param value
	 *            allowed object is {@link TSWEHeader }
	 * 
	 */
	public void setSweHeader(TSWEHeader value)
	{
		this.sweHeader = value;
	}

	/**
	 * Gets the value of the metaData property.
	 * 
	 * @return possible object is {@link TCAF.MetaData }
	 * 
	 */
	public TCAF.MetaData getMetaData()
	{
		return metaData;
	}

	/**
	 * Sets the value of the metaData property.
	 * 
	 * @param value
	 *            allowed object is {@link TCAF.MetaData }
	 * 
	 */
	public void setMetaData(TCAF.MetaData value)
	{
		this.metaData = value;
	}

	/**
	 * Gets the value of the data property.
	 * 
	 * @return possible object is {@link TData }
	 * 
	 */
	public TData getData()
	{
		return data;
	}

	/**
	 * Sets the value of the data property.
	 * 
	 * @param value
	 *            allowed object is {@link TData }
	 * 
	 */
	public void setData(TData value)
	{
		this.data = value;
	}

	public byte[] getEncryptedData()
	{
		return encryptedData;
	}

	public void setEncryptedData(byte[] value)
	{
		// Stores the caller's array itself, so later changes to that array show through this
		// object.
		this.encryptedData = (byte[])value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion()
	{
		// An absent version attribute reads as "02.00.00" here. The field itself stays null, so
		// marshalling still omits the attribute.
		if (version == null)
		{
			return "02.00.00";
		}
		else
		{
			return version;
		}
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value)
	{
		this.version = value;
	}

	/**
	 * Gets the value of the isEncrypted property.
	 * 
	 */
	public boolean isIsEncrypted()
	{
		return isEncrypted;
	}

	/**
	 * Sets the value of the isEncrypted property.
	 * 
	 */
	public void setIsEncrypted(boolean value)
	{
		this.isEncrypted = value;
	}

	/**
	 * Gets the value of the isNormalized property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIsNormalized()
	{
		return isNormalized;
	}

	/**
	 * Sets the value of the isNormalized property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIsNormalized(Boolean value)
	{
		this.isNormalized = value;
	}

	/**
	 * Gets the value of the isCompressed property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIsCompressed()
	{
		return isCompressed;
	}

	/**
	 * Sets the value of the isCompressed property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIsCompressed(Boolean value)
	{
		this.isCompressed = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class MetaData extends TMetaData
	{

	}

}
