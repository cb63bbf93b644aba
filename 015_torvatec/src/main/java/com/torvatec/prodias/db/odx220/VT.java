package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VT", propOrder = { "value" })
public class VT {

	@XmlValue
	protected String value;
	@XmlAttribute(name = "TI")
	protected String ti;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getTI() {
		return ti;
	}

	public void setTI(String value) {
		this.ti = value;
	}

}
