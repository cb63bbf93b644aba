/*
 * Holds one named parameter for JAXB: a required name, optional lists of Bool variants and test
 * IDs, an optional comment and a required raw value, written in the order paramName, bool, testID,
 * comment, value. The two lists have no setters; each is created on first read and filled by
 * adding to the list that its getter returns.
 */
package com.torvatec.esys.domain.jaxb.caf2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tParamCluster", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "paramName", "bool", "testID", "comment", "value" })
@XmlSeeAlso({ TFunction.CondParam.class })
public class TParamCluster {

	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected String paramName;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
	protected List<TParamCluster.Bool> bool;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
	protected List<String> testID;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
	protected String comment;
	// The XML text is a hexadecimal string that HexBinaryAdapter turns into bytes and back, so
	// element text 0A1B becomes the two bytes 0x0A and 0x1B.
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true, type = String.class)
	@XmlJavaTypeAdapter(HexBinaryAdapter.class)
	@XmlSchemaType(name = "hexBinary")
	protected byte[] value;

	
	public String getParamName() {
		return paramName;
	}

	
	public void setParamName(String value) {
		this.paramName = value;
	}

	
	// Never returns null and hands out the live backing list, so anything the caller or the
	// unmarshaller adds changes this object directly.
	public List<TParamCluster.Bool> getBool() {
		if (bool == null) {
			bool = new ArrayList<TParamCluster.Bool>();
		}
		return this.bool;
	}

	
	public List<String> getTestID() {
		if (testID == null) {
			testID = new ArrayList<String>();
		}
		return this.testID;
	}

	
	public String getComment() {
		return comment;
	}

	
	public void setComment(String value) {
		this.comment = value;
	}

	
	public byte[] getValue() {
		return value;
	}

	
	public void setValue(byte[] value) {
		this.value = value;
	}

	
	// Carries text content plus two required attributes; because isDefault is a primitive, it
	// reads as false on any instance where it was never set.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class Bool {

		@XmlValue
		protected String value;
		@XmlAttribute(required = true)
		protected String mainSeries;
		@XmlAttribute(required = true)
		protected boolean isDefault;

		
		public String getValue() {
			return value;
		}

		
		public void setValue(String value) {
			this.value = value;
		}

		
		public String getMainSeries() {
			return mainSeries;
		}

		
		public void setMainSeries(String value) {
			this.mainSeries = value;
		}

		
		public boolean isIsDefault() {
			return isDefault;
		}

		
		public void setIsDefault(boolean value) {
			this.isDefault = value;
		}

	}

}
