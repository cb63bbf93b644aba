package com.torvatec.esys.domain.jaxb.caf2;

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
 * Base for TMetaData.KeyExpressions. Unlike the other lists here, keyExpression is not required,
 * so zero entries is valid.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tKeyExpression", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "keyExpression"
})
@XmlSeeAlso({
    TMetaData.KeyExpressions.class
})
public class TKeyExpression {

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected List<TKeyExpression.KeyExpression> keyExpression;

    /**
     * Gets the value of the keyExpression property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the keyExpression property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKeyExpression().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TKeyExpression.KeyExpression }
     * 
     * 
     */
    public List<TKeyExpression.KeyExpression> getKeyExpression() {
        // Created on first access; an empty list marshals as no keyExpression elements.
        if (keyExpression == null) {
            keyExpression = new ArrayList<TKeyExpression.KeyExpression>();
        }
        return this.keyExpression;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class KeyExpression {

        // The expression text is the element content.
        @XmlValue
        protected String value;
        // Required by the annotation only; a missing attribute leaves null.
        @XmlAttribute(required = true)
        protected String mainSeries;
        @XmlAttribute
        protected String name;
        // Required long id: absent reads as 0. There is no uniqueness check among entries.
        @XmlAttribute(required = true)
        protected long id;
        // Optional attribute; null when absent and then omitted on output.
        @XmlAttribute
        protected String comment;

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

        /**
         * Gets the value of the id property.
         * 
         */
        public long getId() {
            return id;
        }

        /**
         * Sets the value of the id property.
         * 
         */
        public void setId(long value) {
            this.id = value;
        }

        /**
         * Gets the value of the comment property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getComment() {
            return comment;
        }

        /**
         * Sets the value of the comment property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setComment(String value) {
            this.comment = value;
        }

    }

}
