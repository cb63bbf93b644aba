/*
 * Maps one parameter cluster: a required name, any number of Bool entries and test ids, an
 * optional comment, and a required value written as hex text. The two lists are created lazily and
 * have no setters, so callers fill them through the returned lists. TFunction.CondParam extends
 * this type and inherits the same element order.
 */
package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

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
@XmlType(
	name = "tParamCluster",
	namespace = "http://torvatec.com/2005/psdz.data.caf",
	propOrder = {"paramName", "bool", "testID", "comment", "value"}
)
@XmlSeeAlso({TFunction.CondParam.class})
public class TParamCluster {
	@XmlElement(
		required = true
	)
	protected String paramName;
	// Stays null until unmarshalled or until getBool is first called.
	protected List<TParamCluster.Bool> bool;
	protected List<String> testID;
	protected String comment;
	// HexBinaryAdapter turns the hex text into bytes on read and back on write, and type =
	// String.class tells JAXB the XML side is a string; for example the text 0A1F becomes the two
	// bytes 0x0A and 0x1F.
	@XmlElement(
		required = true,
		type = String.class
	)
	@XmlJavaTypeAdapter(HexBinaryAdapter.class)
	@XmlSchemaType(name = "hexBinary")
	protected byte[] value;

	public String getParamName() {
		return this.paramName;
	}

	public void setParamName(String value) {
		this.paramName = value;
	}

	// Never returns null; entries added to the returned list become part of this object.
	public List<TParamCluster.Bool> getBool() {
		if (this.bool == null) {
			this.bool = new ArrayList<TParamCluster.Bool>();
		}

		return this.bool;
	}

	public List<String> getTestID() {
		if (this.testID == null) {
			this.testID = new ArrayList<String>();
		}

		return this.testID;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String value) {
		this.comment = value;
	}

	// Returns the stored array itself, not a copy, so changing its bytes changes this object.
	public byte[] getValue() {
		return this.value;
	}

	public void setValue(byte[] value) {
		this.value = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(
		name = "",
		propOrder = {"value"}
	)
	public static class Bool {
		@XmlValue
		protected String value;
		@XmlAttribute(
			name = "mainSeries",
			required = true
		)
		protected String mainSeries;
		// Primitive boolean, so a missing isDefault attribute reads back as false.
		@XmlAttribute(
			name = "isDefault",
			required = true
		)
		protected boolean isDefault;

		public String getValue() {
			return this.value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getMainSeries() {
			return this.mainSeries;
		}

		public void setMainSeries(String value) {
			this.mainSeries = value;
		}

		public boolean isIsDefault() {
			return this.isDefault;
		}

		public void setIsDefault(boolean value) {
			this.isDefault = value;
		}
	}
}
