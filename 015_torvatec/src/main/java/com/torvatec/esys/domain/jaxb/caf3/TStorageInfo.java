package com.torvatec.esys.domain.jaxb.caf3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * An empty propOrder means xs:all, so start, end and mask may appear in any order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStorageInfo", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {

})
public class TStorageInfo {

	// start and end are unbounded integers, and no ordering between them is checked here.
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected BigInteger start;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected BigInteger end;
	// mask is converted through Adapter1 when it is read and written.
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	@XmlJavaTypeAdapter(Adapter1 .class)
	protected String mask;

	
	public BigInteger getStart() {
		return start;
	}

	
	public void setStart(BigInteger value) {
		this.start = value;
	}

	
	public BigInteger getEnd() {
		return end;
	}

	
	public void setEnd(BigInteger value) {
		this.end = value;
	}

	
	public String getMask() {
		return mask;
	}

	
	public void setMask(String value) {
		this.mask = value;
	}

}
