package com.torvatec.esys.domain.jaxb.caf2;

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
 * Output order is storageInfo, interpretation, defVal, condParam, calcValue, and propOrder uses
 * the field names. TData.Function is listed so a context started from this class also knows the
 * subclass.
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

    // The only required element of this type; if absent, the field is left null.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
    protected TStorageInfo storageInfo;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected TInterpretations interpretation;
    // type = String.class together with HexBinaryAdapter makes the content hex text, two digits
    // per byte. For example, bytes {0x0A, 0xFF} print as 0AFF. Text with an odd number of digits
    // cannot be decoded.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] defVal;
    // Zero or more condParam elements; the list keeps their document order.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected List<TFunction.CondParam> condParam;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected TFunction.CalcValue calcValue;
    @XmlAttribute(required = true)
    protected String name;
    // Attribute form of the same hex encoding; a missing attribute leaves null.
    @XmlAttribute
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] id;
    @XmlAttribute
    protected String comment;
    // Boolean wrapper: null means absent, which is distinct from false.
    @XmlAttribute
    protected Boolean isObdRelevant;
    // Required long: a missing attribute reads as 0, the same as an explicit 0.
    @XmlAttribute(required = true)
    protected long groupId;
    @XmlAttribute
    protected TDataTypeEnum ncdDataType;
    @XmlAttribute
    protected TDataTypeEnum appDataType;
    @XmlAttribute
    protected String formula;
    // BigDecimal keeps the decimal text exactly, so 0.1 stays 0.1 with no binary rounding. Nothing
    // here checks lowerLimit against upperLimit.
    @XmlAttribute
    protected BigDecimal upperLimit;
    @XmlAttribute
    protected BigDecimal lowerLimit;
    @XmlAttribute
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
        // Stores the caller's array itself, without a copy.
        this.defVal = ((byte[]) value);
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
        // Created on first access; an empty list marshals as no condParam elements.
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
        // Stores the caller's array itself, without a copy.
        this.id = ((byte[]) value);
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


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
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
    public static class CalcValue {

        // Text content of calcValue; the optional comment attribute sits alongside it.
        @XmlValue
        protected String value;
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


    // All content comes from TParamCluster; this class only names the anonymous element type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CondParam
        extends TParamCluster
    {


    }

}
