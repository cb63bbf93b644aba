package com.torvatec.esys.domain.jaxb.caf1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMetaData", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "codingDef" })
@XmlSeeAlso({ Caf1.MetaData.class })
public class TMetaData {

	// Typed as the nested CodingDef, a TCodingDef subtype with nothing added, so its configuration
	// holds the actual content.
	protected TMetaData.CodingDef codingDef;

	/**
	 * Gets the value of the codingDef property.
	 * 
	 * @return possible object is {@link TMetaData.CodingDef }
	 * 
	 */
	public TMetaData.CodingDef getCodingDef() {
		return codingDef;
	}

	/**
	 * Sets the value of the codingDef property.
	 * 
	 * @param value allowed object is {@link TMetaData.CodingDef }
	 * 
	 */
	public void setCodingDef(TMetaData.CodingDef value) {
		this.codingDef = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tCodingDef">
	 *     &lt;/extension>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class CodingDef extends TCodingDef {

	}

}
