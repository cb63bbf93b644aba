package com.torvatec.esys.domain.jaxb.caf3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tFPInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tFPInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mainSeries" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tFPVersion">
 *                 &lt;sequence>
 *                   &lt;element ref="{http://torvatec.com/2005/psdz.data.caf}fpIdent"/>
 *                 &lt;/sequence>
 *                 &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFPInfo", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "mainSeries" })
public class TFPInfo {

    // Holds the mainSeries entries in document order. The list is created on first access and has
    // no setter.
    @XmlElement(required = true)
    protected List<MainSeries> mainSeries;

    /**
     * Gets the value of the mainSeries property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mainSeries property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMainSeries().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MainSeries }
     * 
     * 
     */
    public List<MainSeries> getMainSeries() {
        // Never returns null. Entries added to the returned list are marshalled.
        if (mainSeries == null) {
            mainSeries = new ArrayList<MainSeries>();
        }
        return this.mainSeries;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tFPVersion">
     *       &lt;sequence>
     *         &lt;element ref="{http://torvatec.com/2005/psdz.data.caf}fpIdent"/>
     *       &lt;/sequence>
     *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "fpIdent" })
    public static class MainSeries
        extends TFPVersion
    {

        // The namespace is given explicitly because the schema refers to the global fpIdent
        // element rather than declaring a local one.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
        protected TSWEIdent fpIdent;

        // Required series name. It is null if absent and no schema validation runs.
        @XmlAttribute(name = "name", required = true)
        protected String name;

        /**
         * Gets the value of the fpIdent property.
         * 
         * @return
         *     possible object is
         *     {@link TSWEIdent }
         *     
         */
        public TSWEIdent getFpIdent() {
            return fpIdent;
        }

        /**
         * Sets the value of the fpIdent property.
         * 
         * @param value
         *     allowed object is
         *     {@link TSWEIdent }
         *     
         */
        public void setFpIdent(TSWEIdent value) {
            this.fpIdent = value;
        }

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

    }

}
