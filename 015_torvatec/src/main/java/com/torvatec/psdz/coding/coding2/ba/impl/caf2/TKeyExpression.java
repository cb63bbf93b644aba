package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for tKeyExpression complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tKeyExpression">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="keyExpression" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="mainSeries" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *                 &lt;attribute name="comment" type="{http://www.w3.org/2001/XMLSchema}string" />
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
@XmlType(name = "tKeyExpression", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "keyExpression"
})
@XmlSeeAlso({
    // Listing the TMetaData subclass lets a JAXBContext created from this type recognise that
    // subclass as well.
    TMetaData.KeyExpressions.class
})
public class TKeyExpression {

    // Null until an element is read or getKeyExpression is first called. With zero elements
    // (minOccurs 0) it stays null, and the getter turns that into an empty list.
    protected List<TKeyExpression.KeyExpression> keyExpression;

    /**
     * Gets the value of the keyExpression property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the keyExpression property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getKeyExpression().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TKeyExpression.KeyExpression }
     * 
     * 
     */
    public List<TKeyExpression.KeyExpression> getKeyExpression() {
        // Lazily created so the result is never null; this live list is the one marshalled, in
        // list order.
        if (keyExpression == null) {
            keyExpression = new ArrayList<TKeyExpression.KeyExpression>();
        }
        return this.keyExpression;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="mainSeries" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
     *       &lt;attribute name="comment" type="{http://www.w3.org/2001/XMLSchema}string" />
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
    public static class KeyExpression {

        // Text content of the element; the type has simple content, so it carries no child
        // elements.
        @XmlValue
        protected String value;
        // Required attribute. A null value is left out when marshalling, and a document without it
        // fails schema validation.
        @XmlAttribute(name = "mainSeries", required = true)
        protected String mainSeries;
        // Optional; stays null when absent and is then omitted on output.
        @XmlAttribute(name = "name")
        protected String name;
        // Declared long because xs:unsignedInt reaches 4294967295, above Integer.MAX_VALUE of
        // 2147483647. As a primitive it reads 0 when the attribute is absent, and nothing here
        // keeps negative values out.
        @XmlAttribute(name = "id", required = true)
        protected long id;
        // Optional; null when absent.
        @XmlAttribute(name = "comment")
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
