package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Lists the mainSeries entries, each carrying an fpIdent element and a required name attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFPInfo", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
        "mainSeries"
})
public class TFPInfo {

    @XmlElement(required = true)
    protected List<TFPInfo.MainSeries> mainSeries;

    /**
     * Gets the value of the mainSeries property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside
     * the JAXB object. This is why there is not a <CODE>set</CODE> method for the mainSeries property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * this.getMainSeries().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TFPInfo.MainSeries }
     * 
     * 
     */
    public List<TFPInfo.MainSeries> getMainSeries() {
        // Created lazily, so this never returns null, and every call returns the same list
        // instance.
        if (mainSeries == null) {
            mainSeries = new ArrayList<TFPInfo.MainSeries>();
        }
        return this.mainSeries;
    }

    // propOrder names only fpIdent because TFPVersion declares no fields and name is an attribute,
    // which takes no place in the element order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "fpIdent"
    })
    public static class MainSeries
            extends TFPVersion {

        // The namespace is given explicitly on this element.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
        protected TSWEIdent fpIdent;
        @XmlAttribute(name = "name", required = true)
        protected String name;

        /**
         * Gets the value of the fpIdent property.
         * 
         * @return possible object is {@link TSWEIdent }
         * 
         */
        public TSWEIdent getFpIdent() {
            return fpIdent;
        }

        /**
         * Sets the value of the fpIdent property.
         * 
         * @param value
         *            allowed object is {@link TSWEIdent }
         * 
         */
        public void setFpIdent(TSWEIdent value) {
            this.fpIdent = value;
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

}
