package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * All five parts are required and must appear in this exact order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWEIdent", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "processClass", "id", "mainVersion", "subVersion", "patchVersion" })
public class TSWEIdent {

	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected String processClass;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected String id;
	// The versions are kept as strings, so their text, including any leading zeros, comes back
	// exactly as read.
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected String mainVersion;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected String subVersion;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected String patchVersion;

	
	public String getProcessClass() {
		return processClass;
	}

	
	public void setProcessClass(String value) {
		this.processClass = value;
	}

	
	public String getId() {
		return id;
	}

	
	public void setId(String value) {
		this.id = value;
	}

	
	public String getMainVersion() {
		return mainVersion;
	}

	
	public void setMainVersion(String value) {
		this.mainVersion = value;
	}

	
	public String getSubVersion() {
		return subVersion;
	}

	
	public void setSubVersion(String value) {
		this.subVersion = value;
	}

	
	public String getPatchVersion() {
		return patchVersion;
	}

	
	public void setPatchVersion(String value) {
		this.patchVersion = value;
	}

}
