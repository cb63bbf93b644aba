package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly and skips these accessors. Every
 * mapped field must appear in propOrder, so renaming or adding one without updating the list makes
 * JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSGBMIdentifier", propOrder = {
    "processClass",
    "id",
    "mainVersion",
    "subVersion",
    "patchVersion"
})
public class TSGBMIdentifier {

    // required only shapes the schema. Without a schema set on the unmarshaller, a missing element
    // leaves the field null, so callers must still handle null.
    @XmlElement(required = true)
    protected TProcessClass processClass;
    @XmlElement(required = true)
    protected String id;
    // The three version parts are kept as text. Comparing them as numbers needs parsing first,
    // since "10" sorts before "9" as strings.
    @XmlElement(required = true)
    protected String mainVersion;
    @XmlElement(required = true)
    protected String subVersion;
    @XmlElement(required = true)
    protected String patchVersion;

    /**
     * Gets the value of the processClass property.
     *
     * @return possible object is {@link TProcessClass }
     */
    public TProcessClass getProcessClass() {
        return processClass;
    }

    /**
     * Sets the value of the processClass property.
     *
     * @param value allowed object is {@link TProcessClass }
     */
    public void setProcessClass(TProcessClass value) {
        this.processClass = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the mainVersion property.
     *
     * @return possible object is {@link String }
     */
    public String getMainVersion() {
        return mainVersion;
    }

    /**
     * Sets the value of the mainVersion property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMainVersion(String value) {
        this.mainVersion = value;
    }

    /**
     * Gets the value of the subVersion property.
     *
     * @return possible object is {@link String }
     */
    public String getSubVersion() {
        return subVersion;
    }

    /**
     * Sets the value of the subVersion property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSubVersion(String value) {
        this.subVersion = value;
    }

    /**
     * Gets the value of the patchVersion property.
     *
     * @return possible object is {@link String }
     */
    public String getPatchVersion() {
        return patchVersion;
    }

    /**
     * Sets the value of the patchVersion property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPatchVersion(String value) {
        this.patchVersion = value;
    }

}
