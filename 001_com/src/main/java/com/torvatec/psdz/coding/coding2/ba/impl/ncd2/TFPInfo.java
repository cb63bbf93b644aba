package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für tFPInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFPInfo", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "mainSeries"
})
public class TFPInfo {

    // Required by the schema. The list is created lazily, so only the getter guarantees a non-null
    // list.
    @XmlElement(required = true)
    protected List<TFPInfo.MainSeries> mainSeries;

    /**
     * Gets the value of the mainSeries property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the mainSeries property.
     * 
     * <p>For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getMainSeries().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link TFPInfo.MainSeries }
     */
    public List<TFPInfo.MainSeries> getMainSeries() {
        // The getter never returns null, and items added through it become part of this object.
        if (mainSeries == null) {
            mainSeries = new ArrayList<TFPInfo.MainSeries>();
        }
        return this.mainSeries;
    }

    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "fpIdent"
    })
    public static class MainSeries
        extends TFPVersion
    {

        // The namespace is set on the element because this anonymous type carries none of its own.
        // Changing it would stop fpIdent elements in the existing namespace from binding.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
        protected TSWEIdent fpIdent;
        // Required attribute, but null until it is set or read.
        @XmlAttribute(name = "name", required = true)
        protected String name;

        /**
         * Ruft den Wert der fpIdent-Eigenschaft ab.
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
         * Legt den Wert der fpIdent-Eigenschaft fest.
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
         * Ruft den Wert der name-Eigenschaft ab.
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
         * Legt den Wert der name-Eigenschaft fest.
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
