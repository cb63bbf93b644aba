package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import java.math.BigDecimal;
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
 * <p>Java-Klasse für tFunction complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFunction", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "storageInfo",
    "interpretation",
    "defVal",
    "condParam",
    "calcValue"
})
@XmlSeeAlso({
    // Registers Function, so a context built from TFunction also binds the anonymous subclass held
    // in data lists.
    TData.Function.class
})
public class TFunction {

    // storageInfo is the only required element. The others may be missing and read as null, or as
    // an empty list for condParam, and their order is fixed by propOrder.
    @XmlElement(required = true)
    protected TStorageInfo storageInfo;
    protected TInterpretations interpretation;
    // The XML holds hex text and the field holds the decoded bytes, with type String naming the
    // XML form. "FF00" becomes the two bytes 0xFF and 0x00, and odd-length text fails to parse.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] defVal;
    // Each entry appears as a repeated condParam element. The list is created on first use through
    // the getter.
    protected List<CondParam> condParam;
    protected TFunction.CalcValue calcValue;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // This hex attribute is decoded to bytes the same way as defVal, and is null when absent.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] id;
    @XmlAttribute(name = "comment")
    protected String comment;
    // Null when absent, so unboxing the getter result directly throws NullPointerException.
    @XmlAttribute(name = "isObdRelevant")
    protected Boolean isObdRelevant;
    // This is a primitive long, so an absent attribute reads as 0, which cannot be told apart from
    // an explicit 0.
    @XmlAttribute(name = "groupId", required = true)
    protected long groupId;
    // The two type attributes are independent and both null when absent. Nothing here makes one
    // default to the other.
    @XmlAttribute(name = "ncdDataType")
    protected TDataTypeEnum ncdDataType;
    @XmlAttribute(name = "appDataType")
    protected TDataTypeEnum appDataType;
    @XmlAttribute(name = "formula")
    protected String formula;
    // BigDecimal keeps decimal text exact, so "0.1" stays 0.1 and does not become a binary
    // approximation. Both limits are optional and null when absent.
    @XmlAttribute(name = "upperLimit")
    protected BigDecimal upperLimit;
    @XmlAttribute(name = "lowerLimit")
    protected BigDecimal lowerLimit;
    @XmlAttribute(name = "unit")
    protected String unit;

    /**
     * Ruft den Wert der storageInfo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TStorageInfo }
     *     
     */
    public TStorageInfo getStorageInfo() {
        return storageInfo;
    }

    /**
     * Legt den Wert der storageInfo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TStorageInfo }
     *     
     */
    public void setStorageInfo(TStorageInfo value) {
        this.storageInfo = value;
    }

    /**
     * Ruft den Wert der interpretation-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TInterpretations }
     *     
     */
    public TInterpretations getInterpretation() {
        return interpretation;
    }

    /**
     * Legt den Wert der interpretation-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TInterpretations }
     *     
     */
    public void setInterpretation(TInterpretations value) {
        this.interpretation = value;
    }

    /**
     * Ruft den Wert der defVal-Eigenschaft ab.
     * 
     * @return possible object is
     * byte[]
     */
    public byte[] getDefVal() {
        return defVal;
    }

    /**
     * Legt den Wert der defVal-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setDefVal(byte[] value) {
        // The caller's array is stored without a copy, so later changes to it show here.
        this.defVal = value;
    }

    /**
     * Gets the value of the condParam property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the condParam property.
     * 
     * <p>For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getCondParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link TFunction.CondParam }
     */
    public List<CondParam> getCondParam() {
        // The getter never returns null, and items added through it become part of this object.
        if (condParam == null) {
            condParam = new ArrayList<CondParam>();
        }
        return this.condParam;
    }

    /**
     * Ruft den Wert der calcValue-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TFunction.CalcValue }
     *     
     */
    public TFunction.CalcValue getCalcValue() {
        return calcValue;
    }

    /**
     * Legt den Wert der calcValue-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TFunction.CalcValue }
     *     
     */
    public void setCalcValue(TFunction.CalcValue value) {
        this.calcValue = value;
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

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     * 
     * @return possible object is
     * byte[]
     */
    public byte[] getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setId(byte[] value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der comment-Eigenschaft ab.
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
     * Legt den Wert der comment-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Ruft den Wert der isObdRelevant-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsObdRelevant() {
        return isObdRelevant;
    }

    /**
     * Legt den Wert der isObdRelevant-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsObdRelevant(Boolean value) {
        this.isObdRelevant = value;
    }

    /**
     * Ruft den Wert der groupId-Eigenschaft ab.
     * 
     */
    public long getGroupId() {
        return groupId;
    }

    /**
     * Legt den Wert der groupId-Eigenschaft fest.
     * 
     */
    public void setGroupId(long value) {
        this.groupId = value;
    }

    /**
     * Ruft den Wert der ncdDataType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TDataTypeEnum }
     *     
     */
    public TDataTypeEnum getNcdDataType() {
        return ncdDataType;
    }

    /**
     * Legt den Wert der ncdDataType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TDataTypeEnum }
     *     
     */
    public void setNcdDataType(TDataTypeEnum value) {
        this.ncdDataType = value;
    }

    /**
     * Ruft den Wert der appDataType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TDataTypeEnum }
     *     
     */
    public TDataTypeEnum getAppDataType() {
        return appDataType;
    }

    /**
     * Legt den Wert der appDataType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TDataTypeEnum }
     *     
     */
    public void setAppDataType(TDataTypeEnum value) {
        this.appDataType = value;
    }

    /**
     * Ruft den Wert der formula-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormula() {
        return formula;
    }

    /**
     * Legt den Wert der formula-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormula(String value) {
        this.formula = value;
    }

    /**
     * Ruft den Wert der upperLimit-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUpperLimit() {
        return upperLimit;
    }

    /**
     * Legt den Wert der upperLimit-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUpperLimit(BigDecimal value) {
        this.upperLimit = value;
    }

    /**
     * Ruft den Wert der lowerLimit-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getLowerLimit() {
        return lowerLimit;
    }

    /**
     * Legt den Wert der lowerLimit-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setLowerLimit(BigDecimal value) {
        this.lowerLimit = value;
    }

    /**
     * Ruft den Wert der unit-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Legt den Wert der unit-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnit(String value) {
        this.unit = value;
    }

    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class CalcValue {

        // This is the element's text content. The comment attribute on the same element is
        // optional.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "comment")
        protected String comment;

        /**
         * Ruft den Wert der value-Eigenschaft ab.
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
         * Legt den Wert der value-Eigenschaft fest.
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
         * Ruft den Wert der comment-Eigenschaft ab.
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
         * Legt den Wert der comment-Eigenschaft fest.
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


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CondParam
        extends TParamCluster
    {


    }

}
