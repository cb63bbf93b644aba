package com.torvatec.esys.domain.jaxb.caf2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One or more mainSeries entries, kept in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFPInfo", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "mainSeries"
})
public class TFPInfo {

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
    protected List<TFPInfo.MainSeries> mainSeries;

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
     * {@link TFPInfo.MainSeries }
     * 
     * 
     */
    public List<TFPInfo.MainSeries> getMainSeries() {
        // Created on first access; an empty list marshals as no mainSeries elements.
        if (mainSeries == null) {
            mainSeries = new ArrayList<TFPInfo.MainSeries>();
        }
        return this.mainSeries;
    }


    // Extends TFPVersion, so the inherited content is written before fpIdent, since superclass
    // properties come first.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "fpIdent"
    })
    public static class MainSeries
        extends TFPVersion
    {

        // Required single element; it is null when missing from the input.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
        protected TSWEIdent fpIdent;
        // Only the annotation marks this attribute as required; no check runs here, and a missing
        // one leaves null.
        @XmlAttribute(required = true)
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
