package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for tCodingDef complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tCodingDef">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="configuration" type="{http://torvatec.com/2005/psdz.data.caf}tCodingDef.configuration"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCodingDef", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "configuration" })
@XmlSeeAlso({ TMetaData.CodingDef.class })
public class TCodingDef {

	// Required by the schema, yet the getter returns null if the element was missing from the
	// input.
	@XmlElement(required = true)
	protected Configuration configuration;

	/**
	 * Gets the value of the configuration property.
	 * 
	 * @return possible object is {@link Configuration }
	 * 
	 */
	public Configuration getConfiguration() {
		return configuration;
	}

	/**
	 * Sets the value of the configuration property.
	 * 
	 * @param value
	 *            allowed object is {@link Configuration }
	 * 
	 */
	public void setConfiguration(final Configuration value) {
		configuration = value;
	}

	/**
	 * <p>
	 * Java class for tCodingDef.configuration complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType name="tCodingDef.configuration">
	 * &lt;simpleContent>
	 * &lt;extension base="{http://www.w3.org/2001/XMLSchema}string">
	 * &lt;attribute name="version" type="{http://torvatec.com/2005/psdz.data.caf}tVersion" fixed="02.00.00" />
	 * &lt;/extension>
	 * &lt;/simpleContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class Configuration {

		// The element's text content becomes value, and version is its only attribute.
		@XmlValue
		protected String value;
		@XmlAttribute(name = "version")
		protected String version;

		/**
		 * Gets the value of the value property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Sets the value of the value property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setValue(final String value) {
			this.value = value;
		}

		/**
		 * Gets the value of the version property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getVersion() {
			// Reports the schema's fixed "02.00.00" when the attribute is absent, without storing
			// it.
			if (version == null) {
				return "02.00.00";
			}
			return version;
		}

		/**
		 * Sets the value of the version property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setVersion(final String value) {
			version = value;
		}

	}

}
