package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child element order on marshalling, so reordering it changes the XML
 * written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMetaData", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "groups", "keyExpressions", "codingDef" })
@XmlSeeAlso({ TCAF.MetaData.class })
public class TMetaData {

	// groups is required by the schema; keyExpressions and codingDef may be absent and then stay
	// null.
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected TMetaData.Groups groups;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
	protected TMetaData.KeyExpressions keyExpressions;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
	protected TMetaData.CodingDef codingDef;

	
	public TMetaData.Groups getGroups() {
		return groups;
	}

	
	public void setGroups(TMetaData.Groups value) {
		this.groups = value;
	}

	
	public TMetaData.KeyExpressions getKeyExpressions() {
		return keyExpressions;
	}

	
	public void setKeyExpressions(TMetaData.KeyExpressions value) {
		this.keyExpressions = value;
	}

	
	public TMetaData.CodingDef getCodingDef() {
		return codingDef;
	}

	
	public void setCodingDef(TMetaData.CodingDef value) {
		this.codingDef = value;
	}

	
	// The empty nested classes only give anonymous element types the fields of their base types.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class CodingDef
		extends TCodingDef
	{


	}

	
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Groups
		extends TGroup
	{


	}

	
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class KeyExpressions
		extends TKeyExpression
	{


	}

}
