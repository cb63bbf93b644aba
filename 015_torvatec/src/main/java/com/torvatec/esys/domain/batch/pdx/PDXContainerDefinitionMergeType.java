package com.torvatec.esys.domain.batch.pdx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PDXContainerDefinitionMergeType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PDXContainerDefinitionMergeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PDXTemplate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ContainerList" type="{http://torvatec.com/2010/esys.data.pdxcontainerdefinition}FileListType"/>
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
@XmlType(name = "PDXContainerDefinitionMergeType", propOrder = { "pdxTemplate", "containerList" })
public class PDXContainerDefinitionMergeType {

	// propOrder writes PDXTemplate before ContainerList. Both are marked required, but
	// unmarshalling without a schema leaves either null when absent.
	@XmlElement(name = "PDXTemplate", required = true)
	protected String pdxTemplate;
	@XmlElement(name = "ContainerList", required = true)
	protected FileListType containerList;
	// Kept as raw text with no number parsing, so "1.0" and "1.00" are different values.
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
	 * Gets the value of the containerList property.
	 * 
	 * @return possible object is {@link FileListType }
	 * 
	 */
	public FileListType getContainerList() {
		return containerList;
	}

	/**
	 * Sets the value of the containerList property.
	 * 
	 * @param value
	 *            allowed object is {@link FileListType }
	 * 
	 */
	public void setContainerList(FileListType value) {
		this.containerList = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		// A missing attribute reads as the schema default "1.0", but the field stays null, so
		// marshalling still omits the attribute. setVersion(null) restores this state.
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
