/*
 * Maps the identity of an SWE as five required string child elements, in the order process class,
 * id, main version, sub version and patch version. The version parts are kept as text, so nothing
 * here parses them or compares versions numerically.
 */
package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
	name = "tSWEIdent",
	namespace = "http://torvatec.com/2005/psdz.data.caf",
	propOrder = {"processClass", "id", "mainVersion", "subVersion", "patchVersion"}
)
public class TSWEIdent {
	// Required only in the schema; every setter here accepts null, and a missing element leaves
	// its field null after unmarshalling.
	@XmlElement(required = true)
	protected String processClass;
	@XmlElement(required = true)
	protected String id;
	@XmlElement(required = true)
	protected String mainVersion;
	@XmlElement(required = true)
	protected String subVersion;
	@XmlElement(required = true)
	protected String patchVersion;

	public String getProcessClass() {
		return this.processClass;
	}

	public void setProcessClass(String value) {
		this.processClass = value;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public String getMainVersion() {
		return this.mainVersion;
	}

	public void setMainVersion(String value) {
		this.mainVersion = value;
	}

	public String getSubVersion() {
		return this.subVersion;
	}

	public void setSubVersion(String value) {
		this.subVersion = value;
	}

	public String getPatchVersion() {
		return this.patchVersion;
	}

	public void setPatchVersion(String value) {
		this.patchVersion = value;
	}
}
