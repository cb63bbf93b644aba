package com.torvatec.esys.domain.batch.pdx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PDXContainerDefinitionType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PDXContainerDefinitionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PDXTemplate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BRVList" type="{http://torvatec.com/2010/esys.data.pdxcontainerdefinition}BRVListType" minOccurs="0"/>
 *         &lt;element name="ConfigList" type="{http://torvatec.com/2010/esys.data.pdxcontainerdefinition}FileListType" minOccurs="0"/>
 *         &lt;element name="ECUVariantList" type="{http://torvatec.com/2010/esys.data.pdxcontainerdefinition}ECUVariantListType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" default="1.0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PDXContainerDefinitionType", propOrder = { "pdxTemplate", "brvList", "configList", "ecuVariantList" })
public class PDXContainerDefinitionType {

	// Only PDXTemplate is required. propOrder must list these field names in the order the
	// elements are written. Without a schema on the unmarshaller, even pdxTemplate can be null.
	@XmlElement(name = "PDXTemplate", required = true)
	protected String pdxTemplate;
	// BRVList, ConfigList and ECUVariantList are optional. Each field is null when its element is
	// absent, so check before walking the list.
	@XmlElement(name = "BRVList")
	protected BRVListType brvList;
	@XmlElement(name = "ConfigList")
	protected FileListType configList;
	@XmlElement(name = "ECUVariantList")
	protected ECUVariantListType ecuVariantList;
	// An attribute, so not in propOrder. It is stored as unparsed text.
	@XmlAttribute(name = "version")
	@XmlSchemaType(name = "anySimpleType")
	protected String version;

	/**
	 * Gets the value of the pdxTemplate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPDXTemplate() {
		return pdxTemplate;
	}

	/**
	 * Sets the value of the pdxTemplate property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPDXTemplate(String value) {
		this.pdxTemplate = value;
	}

	/**
	 * Gets the value of the brvList property.
	 * 
	 * @return possible object is {@link BRVListType }
	 * 
	 */
	public BRVListType getBRVList() {
		return brvList;
	}

	/**
	 * Sets the value of the brvList property.
	 * 
	 * @param value
	 *            allowed object is {@link BRVListType }
	 * 
	 */
	public void setBRVList(BRVListType value) {
		this.brvList = value;
	}

	/**
	 * Gets the value of the configList property.
	 * 
	 * @return possible object is {@link FileListType }
	 * 
	 */
	public FileListType getConfigList() {
		return configList;
	}

	/**
	 * Sets the value of the configList property.
	 * 
	 * @param value
	 *            allowed object is {@link FileListType }
	 * 
	 */
	public void setConfigList(FileListType value) {
		this.configList = value;
	}

	/**
	 * Gets the value of the ecuVariantList property.
	 * 
	 * @return possible object is {@link ECUVariantListType }
	 * 
	 */
	public ECUVariantListType getECUVariantList() {
		return ecuVariantList;
	}

	/**
	 * Sets the value of the ecuVariantList property.
	 * 
	 * @param value
	 *            allowed object is {@link ECUVariantListType }
	 * 
	 */
	public void setECUVariantList(ECUVariantListType value) {
		this.ecuVariantList = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		// The schema default "1.0" is returned without being stored. So getVersion() can report
		// "1.0" for a document that is written back with no version attribute at all.
		if (version == null) {
			return "1.0";
		} else {
			return version;
		}
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
