package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tCAF complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tCAF">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="sweHeader" type="{http://torvatec.com/2005/psdz.data.caf}tSWEHeader" minOccurs="0"/>
 * &lt;element name="metaData" type="{http://torvatec.com/2005/psdz.data.caf}tMetaData" minOccurs="0"/>
 * &lt;element name="data" type="{http://torvatec.com/2005/psdz.data.caf}tData" minOccurs="0"/>
 * &lt;element name="encryptedData" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;attribute name="version" type="{http://torvatec.com/2005/psdz.data.caf}tVersion" fixed="03.02.00" />
 * &lt;attribute name="isEncrypted" use="required" type="{http://torvatec.com/2005/psdz.data.caf}tBoolean" fixed="true" />
 * &lt;attribute name="isNormalized" type="{http://torvatec.com/2005/psdz.data.caf}tBoolean" fixed="true" />
 * &lt;attribute name="isCompressed" type="{http://torvatec.com/2005/psdz.data.caf}tBoolean" fixed="false" />
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCAF", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "sweHeader", "metaData",
		"data", "encryptedData" })
@XmlSeeAlso({ Caf3.class })
public class TCAF {

	// Every child element is optional in the schema, so each may be null after unmarshalling;
	// propOrder fixes their order when marshalling.
	protected TSWEHeader sweHeader;
	protected TCAF.MetaData metaData;
	protected TData data;
	// Holds the decoded bytes of the xs:base64Binary element.
	protected byte[] encryptedData;
	// When the attribute is absent the field stays null, and getVersion reports the schema's fixed
	// "03.02.00".
	@XmlAttribute(name = "version")
	protected String version;
	// Primitive boolean, so a missing attribute reads as false, not as the schema's fixed true.
	@XmlAttribute(name = "isEncrypted", required = true)
	protected boolean isEncrypted;
	// Boxed so that absence stays visible as null. Unlike getVersion, the getters here do not
	// apply the schema's fixed values.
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
	public TSWEHeader getSweHeader() {
		return sweHeader;
	}

	/**
	 * Sets the value of the sweHeader property.
	 * 
	 * @param value
	 *            allowed object is {@link TSWEHeader }
	 * 
	 */
	public void setSweHeader(final TSWEHeader value) {
		sweHeader = value;
	}

	/**
	 * Gets the value of the metaData property.
	 * 
	 * @return possible object is {@link TCAF.MetaData }
	 * 
	 */
	public TCAF.MetaData getMetaData() {
		return metaData;
	}

	/**
	 * Sets the value of the metaData property.
	 * 
	 * @param value
	 *            allowed object is {@link TCAF.MetaData }
	 * 
	 */
	public void setMetaData(final TCAF.MetaData value) {
		metaData = value;
	}

	/**
	 * Gets the value of the data property.
	 * 
	 * @return possible object is {@link TData }
	 * 
	 */
	public TData getData() {
		return data;
	}

	/**
	 * Sets the value of the data property.
	 * 
	 * @param value
	 *            allowed object is {@link TData }
	 * 
	 */
	public void setData(final TData value) {
		data = value;
	}

	/**
	 * Gets the value of the encryptedData property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getEncryptedData() {
		return encryptedData;
	}

	/**
	 * Sets the value of the encryptedData property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setEncryptedData(final byte[] value) {
		encryptedData = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		// The default is returned, not stored, so the field stays null and the attribute stays
		// absent if this object is marshalled again.
		if (version == null) {
			return "03.02.00";
		}
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(final String value) {
		version = value;
	}

	/**
	 * Gets the value of the isEncrypted property.
	 * 
	 */
	public boolean isIsEncrypted() {
		return isEncrypted;
	}

	/**
	 * Sets the value of the isEncrypted property.
	 * 
	 */
	public void setIsEncrypted(final boolean value) {
		isEncrypted = value;
	}

	/**
	 * Gets the value of the isNormalized property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIsNormalized() {
		return isNormalized;
	}

	/**
	 * Sets the value of the isNormalized property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIsNormalized(final Boolean value) {
		isNormalized = value;
	}

	/**
	 * Gets the value of the isCompressed property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIsCompressed() {
		return isCompressed;
	}

	/**
	 * Sets the value of the isCompressed property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIsCompressed(final Boolean value) {
		isCompressed = value;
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
	 * &lt;complexContent>
	 * &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tMetaData">
	 * &lt;/extension>
	 * &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class MetaData extends TMetaData {

	}

}
