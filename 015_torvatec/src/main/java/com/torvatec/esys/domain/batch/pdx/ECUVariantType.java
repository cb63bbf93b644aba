package com.torvatec.esys.domain.batch.pdx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ECUVariantType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ECUVariantType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="BaseVariant" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SWEList" type="{http://torvatec.com/2010/esys.data.pdxcontainerdefinition}FileListType" minOccurs="0"/>
 *         &lt;element name="SWEReferenceList" type="{http://torvatec.com/2010/esys.data.pdxcontainerdefinition}TEListType" minOccurs="0"/>
 *         &lt;element name="SVTList" type="{http://torvatec.com/2010/esys.data.pdxcontainerdefinition}FileListType" minOccurs="0"/>
 *         &lt;element name="DocList" type="{http://torvatec.com/2010/esys.data.pdxcontainerdefinition}FileListType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECUVariantType", propOrder = { "baseVariant", "sweList", "sweReferenceList", "svtList", "docList" })
public class ECUVariantType {

    // Fields are bound directly, so propOrder must list these field names exactly, in the order
    // the child elements are written. A rename or a missing entry makes JAXBContext creation fail.
    // required = true does not make unmarshalling reject a document without BaseVariant unless a
    // schema is set on the unmarshaller, so baseVariant can still be null.
    @XmlElement(name = "BaseVariant", required = true)
    protected String baseVariant;
    // The four lists are optional. Each stays null when its element is absent, and a null field is
    // left out when marshalling, so callers must null-check these getters.
    @XmlElement(name = "SWEList")
    protected FileListType sweList;
    // Typed as TEListType, unlike the three sibling lists, which all reuse FileListType.
    @XmlElement(name = "SWEReferenceList")
    protected TEListType sweReferenceList;
    @XmlElement(name = "SVTList")
    protected FileListType svtList;
    @XmlElement(name = "DocList")
    protected FileListType docList;
    // Written as an attribute rather than a child element, so it is not part of propOrder. Like
    // baseVariant, it may be null despite required = true.
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the baseVariant property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBaseVariant() {
        return baseVariant;
    }

    /**
     * Sets the value of the baseVariant property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBaseVariant(String value) {
        this.baseVariant = value;
    }

    /**
     * Gets the value of the sweList property.
     * 
     * @return possible object is {@link FileListType }
     * 
     */
    public FileListType getSWEList() {
        return sweList;
    }

    /**
     * Sets the value of the sweList property.
     * 
     * @param value
     *            allowed object is {@link FileListType }
     * 
     */
    public void setSWEList(FileListType value) {
        this.sweList = value;
    }

    /**
     * Gets the value of the sweReferenceList property.
     * 
     * @return possible object is {@link TEListType }
     * 
     */
    public TEListType getSWEReferenceList() {
        return sweReferenceList;
    }

    /**
     * Sets the value of the sweReferenceList property.
     * 
     * @param value
     *            allowed object is {@link TEListType }
     * 
     */
    public void setSWEReferenceList(TEListType value) {
        this.sweReferenceList = value;
    }

    /**
     * Gets the value of the svtList property.
     * 
     * @return possible object is {@link FileListType }
     * 
     */
    public FileListType getSVTList() {
        return svtList;
    }

    /**
     * Sets the value of the svtList property.
     * 
     * @param value
     *            allowed object is {@link FileListType }
     * 
     */
    public void setSVTList(FileListType value) {
        this.svtList = value;
    }

    /**
     * Gets the value of the docList property.
     * 
     * @return possible object is {@link FileListType }
     * 
     */
    public FileListType getDocList() {
        return docList;
    }

    /**
     * Sets the value of the docList property.
     * 
     * @param value
     *            allowed object is {@link FileListType }
     * 
     */
    public void setDocList(FileListType value) {
        this.docList = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

}
