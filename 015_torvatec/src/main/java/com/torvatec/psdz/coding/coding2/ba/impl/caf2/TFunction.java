package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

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
 * One coding function, with child elements in propOrder sequence: storageInfo, interpretation,
 * defVal, condParam, calcValue. Only storageInfo, name and groupId are marked required.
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
        TData.Function.class
})
public class TFunction {

    @XmlElement(required = true)
    protected TStorageInfo storageInfo;
    protected TInterpretations interpretation;
    // Written as hexBinary text through HexBinaryAdapter; the bytes 0x0A 0xFF appear as "0AFF".
    // Null when the element is absent.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] defVal;
    // Zero or more condParam elements, reached only through the lazy getter since there is no
    // setter.
    protected List<TFunction.CondParam> condParam;
    protected TFunction.CalcValue calcValue;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Attribute in the same hex encoding as defVal, so two hex digits stand for each byte.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] id;
    @XmlAttribute(name = "comment")
    protected String comment;
    // Wrapper Boolean, so null for an absent attribute stays distinct from an explicit false.
    @XmlAttribute(name = "isObdRelevant")
    protected Boolean isObdRelevant;
    // Primitive long, so an unset groupId reads as 0 and the attribute is always written.
    @XmlAttribute(name = "groupId", required = true)
    protected long groupId;
    // Both data type attributes use TDataTypeEnum, and each may be null on its own when absent.
    @XmlAttribute(name = "ncdDataType")
    protected TDataTypeEnum ncdDataType;
    @XmlAttribute(name = "appDataType")
    protected TDataTypeEnum appDataType;
    @XmlAttribute(name = "formula")
    protected String formula;
    // Limits are BigDecimal, so a value such as 0.1 keeps its exact decimal form. Each is null
    // when its attribute is absent.
    @XmlAttribute(name = "upperLimit")
    protected BigDecimal upperLimit;
    @XmlAttribute(name = "lowerLimit")
    protected BigDecimal lowerLimit;
    @XmlAttribute(name = "unit")
    protected String unit;

    /**
     * Gets the value of the storageInfo property.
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
     * Sets the value of the storageInfo property.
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
     * Gets the value of the interpretation property.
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
     * Sets the value of the interpretation property.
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
     * Gets the value of the defVal property.
     *
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getDefVal() {
        // Returns the stored array itself, so changes to it alter this object.
        return defVal;
    }

    /**
     * Sets the value of the defVal property.
     *
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setDefVal(byte[] value) {
        this.defVal = value;
    }

    /**
     * Gets the value of the condParam property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the condParam property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCondParam().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TFunction.CondParam }
     *
     *
     */
    public List<TFunction.CondParam> getCondParam() {
        // Lazy creation means this getter never returns null. An empty list produces no condParam
        // elements on output.
        if (condParam == null) {
            condParam = new ArrayList<TFunction.CondParam>();
        }
        return this.condParam;
    }

    /**
     * Gets the value of the calcValue property.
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
     * Sets the value of the calcValue property.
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
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setId(byte[] value) {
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

    /**
     * Gets the value of the isObdRelevant property.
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
     * Sets the value of the isObdRelevant property.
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
     * Gets the value of the groupId property.
     *
     */
    public long getGroupId() {
        return groupId;
    }

    /**
     * Sets the value of the groupId property.
     *
     */
    public void setGroupId(long value) {
        this.groupId = value;
    }

    /**
     * Gets the value of the ncdDataType property.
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
     * Sets the value of the ncdDataType property.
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
     * Gets the value of the appDataType property.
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
     * Sets the value of the appDataType property.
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
     * Gets the value of the formula property.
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
     * Sets the value of the formula property.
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
     * Gets the value of the upperLimit property.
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
     * Sets the value of the upperLimit property.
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
     * Gets the value of the lowerLimit property.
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
     * Sets the value of the lowerLimit property.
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
     * Gets the value of the unit property.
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
     * Sets the value of the unit property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUnit(String value) {
        this.unit = value;
    }

    // The calcValue element, with its text content in value and an optional comment attribute.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = "value")
    public static class CalcValue {

        @XmlValue
        protected String value;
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

    // Nested type for each condParam element. It adds nothing to TParamCluster.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CondParam
            extends TParamCluster {


    }

}
