package com.torvatec.esys.domain.batch.pdx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A file, or a directory whose files matching the pattern are taken.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileType", propOrder = { "value" })
public class FileType {

	@XmlValue
	protected String value;

	@XmlAttribute(name = "pattern")
	protected String pattern;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String value) {
		this.pattern = value;
	}
}
