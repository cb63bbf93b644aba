package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tMetaData complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tMetaData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="groups" type="{http://torvatec.com/2005/psdz.data.caf}tGroup"/>
 *         &lt;element name="keyExpressions" type="{http://torvatec.com/2005/psdz.data.caf}tKeyExpression" minOccurs="0"/>
 *         &lt;element name="codingDef" type="{http://torvatec.com/2005/psdz.data.caf}tCodingDef" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMetaData",
	namespace = "http://torvatec.com/2005/psdz.data.caf",
	propOrder =
	{ "groups", "keyExpressions", "codingDef" })
@XmlSeeAlso(
{ TCAF.MetaData.class })
public class TMetaData
{

	// groups is the only required child; keyExpressions and codingDef may be absent and then stay
	// null. The nested Groups, KeyExpressions and CodingDef are anonymous types (empty @XmlType
	// name) and add no fields to their base types.
	@XmlElement(required = true)
	protected TMetaData.Groups groups;
	// An absent keyExpressions element leaves this null, so callers must check before use.
	protected TMetaData.KeyExpressions keyExpressions;
	// Follows the same null rule as keyExpressions.
	protected TMetaData.CodingDef codingDef;

	/**
	 * Gets the value of the groups property.
	 * 
	 * @return possible object is {@link TMetaData.Groups }
	 * 
	 */
	public TMetaData.Groups getGroups()
	{
		return groups;
	}

	/**
	 * Sets the value of the groups property.
	 * 
	 * @param value
	 *            allowed object is {@link TMetaData.Groups }
	 * 
	 */
	public void setGroups(TMetaData.Groups value)
	{
		this.groups = value;
	}

	/**
	 * Gets the value of the keyExpressions property.
	 * 
	 * @return possible object is {@link TMetaData.KeyExpressions }
	 * 
	 */
	public TMetaData.KeyExpressions getKeyExpressions()
	{
		return keyExpressions;
	}

	/**
	 * Sets the value of the keyExpressions property.
	 * 
	 * @param value
	 *            allowed object is {@link TMetaData.KeyExpressions }
	 * 
	 */
	public void setKeyExpressions(TMetaData.KeyExpressions value)
	{
		this.keyExpressions = value;
	}

	/**
	 * Gets the value of the codingDef property.
	 * 
	 * @return possible object is {@link TMetaData.CodingDef }
	 * 
	 */
	public TMetaData.CodingDef getCodingDef()
	{
		return codingDef;
	}

	/**
	 * Sets the value of the codingDef property.
	 * 
	 * @param value
	 *            allowed object is {@link TMetaData.CodingDef }
	 * 
	 */
	public void setCodingDef(TMetaData.CodingDef value)
	{
		this.codingDef = value;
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
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="structs" type="{http://torvatec.com/2005/psdz.data.caf}tStruct" maxOccurs="unbounded" minOccurs="0"/>
	 *         &lt;element name="params" type="{http://torvatec.com/2005/psdz.data.caf}tSOP_ParamsGroup" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="refKeyExpId" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class CodingDef
		extends TCodingDef
	{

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
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="tDescription" type="{http://torvatec.com/2005/psdz.data.caf}tDescription" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}hexBinary" />
	 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Groups
		extends TGroup
	{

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
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="keyExpItem" type="{http://torvatec.com/2005/psdz.data.caf}tKeyExpItem" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}hexBinary" />
	 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class KeyExpressions
		extends TKeyExpression
	{

	}

}
