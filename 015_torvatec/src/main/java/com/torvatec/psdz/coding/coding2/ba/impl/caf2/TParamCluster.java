package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for tParamCluster complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tParamCluster">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="paramName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="bool" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="mainSeries" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="isDefault" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="testID" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="comment" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tParamCluster", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "paramName",
    "bool",
    "testID",
    "comment",
    "value"
})
@XmlSeeAlso({
    // Listing TFunction.CondParam lets a JAXBContext built from this type recognise that subclass
    // as well.
    TFunction.CondParam.class
})
public class TParamCluster {

    // Required. Elements are written in propOrder: paramName, bool, testID, comment, value.
    @XmlElement(required = true)
    protected String paramName;
    // One entry per optional, repeatable bool element; null until read or first requested through
    // getBool.
    protected List<TParamCluster.Bool> bool;
    protected List<String> testID;
    // Optional; stays null when absent and is then left out.
    protected String comment;
    // Held as raw bytes. HexBinaryAdapter parses the hex text when reading and prints hex when
    // writing; e.g. the text "0A1B" becomes the two bytes 0x0A, 0x1B. type = String.class tells
    // JAXB that the adapted XML form is a String.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] value;

    /**
     * Gets the value of the paramName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParamName() {
        return paramName;
    }

    /**
     * Sets the value of the paramName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setParamName(String value) {
        this.paramName = value;
    }

    /**
     * Gets the value of the bool property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the bool property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getBool().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TParamCluster.Bool }
     * 
     * 
     */
    public List<TParamCluster.Bool> getBool() {
        // Created on first access so the result is never null; list order is element order.
        if (bool == null) {
            bool = new ArrayList<TParamCluster.Bool>();
        }
        return this.bool;
    }

    /**
     * Gets the value of the testID property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the testID property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTestID().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getTestID() {
        // Same lazy creation as getBool; an absent testID yields an empty list.
        if (testID == null) {
            testID = new ArrayList<String>();
        }
        return this.testID;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is byte[]
     */
    public byte[] getValue() {
        // Returns the stored array itself, so writing into it changes this object.
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *            allowed object is byte[]
     */
    public void setValue(byte[] value) {
        // Stores the caller's array without copying; later changes the caller makes to it show
        // here.
        this.value = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="mainSeries" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="isDefault" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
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
    public static class Bool {

        // Text content of the bool element, kept as the raw string.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "mainSeries", required = true)
        protected String mainSeries;
        // Primitive boolean, so an absent attribute leaves it false. The getter is named
        // isIsDefault because the property itself is called isDefault.
        @XmlAttribute(name = "isDefault", required = true)
        protected boolean isDefault;

        /**
         * Gets the value of the value property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the mainSeries property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getMainSeries() {
            return mainSeries;
        }

        /**
         * Sets the value of the mainSeries property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setMainSeries(String value) {
            this.mainSeries = value;
        }

        /**
         * Gets the value of the isDefault property.
         * 
         */
        public boolean isIsDefault() {
            return isDefault;
        }

        /**
         * Sets the value of the isDefault property.
         * 
         */
        public void setIsDefault(boolean value) {
            this.isDefault = value;
        }

    }

}
