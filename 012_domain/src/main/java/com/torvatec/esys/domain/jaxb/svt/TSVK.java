package com.torvatec.esys.domain.jaxb.svt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Element order is partIdentification, then fingerprint; the two attributes are optional and null
 * when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSVK", propOrder = {
    "partIdentification",
    "fingerprint"
})
public class TSVK {

    // No annotation, so the element name is the field name, qualified by the package namespace.
    protected List<PartIdentification> partIdentification;
    protected TFingerprint fingerprint;
    // xs:unsignedByte ranges over 0 to 255, which does not fit a Java byte, so Short is used.
    @XmlAttribute(name = "SVKVersion")
    @XmlSchemaType(name = "unsignedByte")
    protected Short svkVersion;
    @XmlAttribute
    @XmlSchemaType(name = "unsignedByte")
    protected Short progDepChecked;

    /**
     * Gets the value of the partIdentification property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the partIdentification property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPartIdentification().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TSVK.PartIdentification }
     * 
     * 
     */
    public List<PartIdentification> getPartIdentification() {
        // Created on first access, so the getter never returns null and callers add to the list it
        // returns. An empty list writes no elements.
        if (partIdentification == null) {
            partIdentification = new ArrayList<PartIdentification>();
        }
        return this.partIdentification;
    }

    /**
     * Gets the value of the fingerprint property.
     * 
     * @return possible object is {@link TFingerprint }
     *     
     */
    public TFingerprint getFingerprint() {
        return fingerprint;
    }

    /**
     * Sets the value of the fingerprint property.
     * 
     * @param value allowed object is {@link TFingerprint }
     *     
     */
    public void setFingerprint(TFingerprint value) {
        this.fingerprint = value;
    }

    /**
     * Gets the value of the svkVersion property.
     * 
     * @return possible object is {@link Short }
     *     
     */
    public Short getSVKVersion() {
        return svkVersion;
    }

    /**
     * Sets the value of the svkVersion property.
     * 
     * @param value allowed object is {@link Short }
     *     
     */
    public void setSVKVersion(Short value) {
        this.svkVersion = value;
    }

    /**
     * Gets the value of the progDepChecked property.
     * 
     * @return possible object is {@link Short }
     *     
     */
    public Short getProgDepChecked() {
        return progDepChecked;
    }

    /**
     * Sets the value of the progDepChecked property.
     * 
     * @param value allowed object is {@link Short }
     *     
     */
    public void setProgDepChecked(Short value) {
        this.progDepChecked = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "svkComparisonInfo"
    })
    public static class PartIdentification
        extends TPartIdent
    {

        // Not included in equals, hashCode or toString inherited from TPartIdent, so two entries
        // differing only here compare equal.
        protected TComparisonInfo svkComparisonInfo;

        /**
         * Gets the value of the svkComparisonInfo property.
         * 
         * @return possible object is {@link TComparisonInfo }
         *     
         */
        public TComparisonInfo getSvkComparisonInfo() {
            return svkComparisonInfo;
        }

        /**
         * Sets the value of the svkComparisonInfo property.
         * 
         * @param value allowed object is {@link TComparisonInfo }
         *     
         */
        public void setSvkComparisonInfo(TComparisonInfo value) {
            this.svkComparisonInfo = value;
        }

    }

}
