/*
 * Maps the metadata section, whose children must appear as groups, then key expressions, then the
 * coding definition. Only groups is marked required, so keyExpressions and codingDef may be null
 * after unmarshalling. Each child uses a nested subclass with an anonymous type that adds no
 * members and takes all its content from the named parent type.
 */
package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
	name = "tMetaData",
	namespace = "http://torvatec.com/2005/psdz.data.caf",
	propOrder = {"groups", "keyExpressions", "codingDef"}
)
@XmlSeeAlso({TCAF.MetaData.class})
public class TMetaData {
	// Required only in the schema; neither the getter nor the setter rejects null.
	@XmlElement(required = true)
	protected TMetaData.Groups groups;
	protected TMetaData.KeyExpressions keyExpressions;
	protected TMetaData.CodingDef codingDef;

	public TMetaData.Groups getGroups() {
		return this.groups;
	}

	public void setGroups(TMetaData.Groups value) {
		this.groups = value;
	}

	public TMetaData.KeyExpressions getKeyExpressions() {
		return this.keyExpressions;
	}

	public void setKeyExpressions(TMetaData.KeyExpressions value) {
		this.keyExpressions = value;
	}

	public TMetaData.CodingDef getCodingDef() {
		return this.codingDef;
	}

	public void setCodingDef(TMetaData.CodingDef value) {
		this.codingDef = value;
	}

	// Adds no members; it exists so the element gets an anonymous local type whose content is all
	// of TCodingDef.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(
		name = ""
	)
	public static class CodingDef extends TCodingDef {
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(
		name = ""
	)
	public static class Groups extends TGroup {
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(
		name = ""
	)
	public static class KeyExpressions extends TKeyExpression {
	}
}
