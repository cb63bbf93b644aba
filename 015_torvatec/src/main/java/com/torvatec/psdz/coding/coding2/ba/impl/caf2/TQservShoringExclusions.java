package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for tQservShoringExclusions complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tQservShoringExclusions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="exclusion" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>hexBinary">
 *                 &lt;attribute name="mainSeries" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tQservShoringExclusions", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "exclusion"
})
@XmlSeeAlso({
    // Listing the TMetaData subclass lets a JAXBContext built from this type recognise it too.
    TMetaData.QservShoringExclusions.class
})
public class TQservShoringExclusions {

    // The schema needs at least one exclusion, since minOccurs defaults to 1. An empty list writes
    // no exclusion elements, and nothing here checks the count.
    @XmlElement(required = true)
    protected List<TQservShoringExclusions.Exclusion> exclusion;

    /**
     * Gets the value of the exclusion property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the exclusion property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getExclusion().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TQservShoringExclusions.Exclusion }
     * 
     * 
     */
    public List<TQservShoringExclusions.Exclusion> getExclusion() {
        // Created lazily, so callers get an empty list rather than null when no exclusions were
        // read.
        if (exclusion == null) {
            exclusion = new ArrayList<TQservShoringExclusions.Exclusion>();
        }
        return this.exclusion;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>hexBinary">
     *       &lt;attribute name="mainSeries" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Exclusion {

        // The schema type is hexBinary, but no adapter is applied, so the hex text is kept exactly
        // as written, with no parsing into bytes and no digit check.
        @XmlValue
        protected String value;
        // Required; every exclusion must carry it.
        @XmlAttribute(name = "mainSeries", required = true)
        protected String mainSeries;

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the mainSeries property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMainSeries() {
            return mainSeries;
        }

        /**
         * Sets the value of the mainSeries property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMainSeries(String value) {
            this.mainSeries = value;
        }

    }

}
