package com.torvatec.esys.domain.jaxb.caf3;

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
 * <p>Java class for tFunction complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tFunction">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="storageInfo" type="{http://torvatec.com/2005/psdz.data.caf}tStorageInfo"/>
 *         &lt;element name="interpretation" type="{http://torvatec.com/2005/psdz.data.caf}tInterpretations" minOccurs="0"/>
 *         &lt;element name="defVal" type="{http://www.w3.org/2001/XMLSchema}hexBinary" minOccurs="0"/>
 *         &lt;element name="condParam" type="{http://torvatec.com/2005/psdz.data.caf}tParamCluster" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="calcValue" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="comment" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}hexBinary" />
 *       &lt;attribute name="comment" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isObdRelevant" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="groupId" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="ncdDataType" type="{http://torvatec.com/2005/psdz.data.caf}tDataTypeEnum" />
 *       &lt;attribute name="appDataType" type="{http://torvatec.com/2005/psdz.data.caf}tDataTypeEnum" />
 *       &lt;attribute name="formula" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="upperLimit" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       &lt;attribute name="lowerLimit" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       &lt;attribute name="unit" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFunctionCrc", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "storageInfo", "interpretation", "defVal", "condParam", "calcValue" })
@XmlSeeAlso({ TData.Function.class })
public class TFunctionCrc {

    // The propOrder above fixes the child order as storageInfo, interpretation, defVal, condParam,
    // calcValue. Only storageInfo is required; the others are null or empty when absent.
    @XmlElement(required = true)
    protected TStorageInfo storageInfo;

    // With no annotation, the field name gives the element name, so renaming the field renames the
    // element.
    protected TInterpretations interpretation;

    // Declared as a String element and decoded by HexBinaryAdapter, so the text "01FF" becomes the
    // bytes 0x01 and 0xFF. It is null when the element is absent.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] defVal;

    // Zero or more condParam elements. The list is created on first access by getCondParam.
    protected CondParam condParam;

    protected CalcValue calcValue;

    // Required function name. It is null if absent and no schema validation runs.
    @XmlAttribute(name = "name", required = true)
    protected String name;

    // Optional hex attribute, decoded to bytes the same way as defVal.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] id;
    @XmlAttribute(name = "asilCrcRef")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] asilCrcRef;

    @XmlAttribute(name = "comment")
    protected String comment;

    // A Boolean wrapper, so it is null when the attribute is absent.
    @XmlAttribute(name = "isObdRelevant")
    protected Boolean isObdRelevant;

    // A primitive long, so a missing groupId reads as 0 and cannot be told apart from an explicit
    // 0. It is always written on marshalling.
    @XmlAttribute(name = "groupId", required = true)
    protected long groupId;

    // Null when the attribute is absent.
    @XmlAttribute(name = "ncdDataType")
    protected TDataTypeEnum ncdDataType;

    @XmlAttribute(name = "appDataType")
    protected TDataTypeEnum appDataType;

    @XmlAttribute(name = "formula")
    protected String formula;

    // BigDecimal keeps the scale of the text. "1.50" and "1.5" differ under equals but compare as
    // equal with compareTo.
    @XmlAttribute(name = "upperLimit")
    protected BigDecimal upperLimit;

    // Optional like upperLimit and null when absent, with the same scale behaviour.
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
        // Returns the stored array, so a caller that changes it changes this function's default
        // value.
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
     * {@link CondParam }
     * 
     * 
     */
    public CondParam getCondParam() {
        return condParam;
    }

    public void setCondParam(CondParam value) {
        this.condParam = value;
    }
        return this.condParam;
    }

    /**
     * Gets the value of the calcValue property.
     * 
     * @return
     *     possible object is
     *     {@link CalcValue }
     *     
     */
    public CalcValue getCalcValue() {
        return calcValue;
    }

    /**
     * Sets the value of the calcValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link CalcValue }
     *     
     */
    public void setCalcValue(CalcValue value) {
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
        // May return null. Unboxing it directly throws NullPointerException.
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
        // Returns 0 when the attribute was missing.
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
     */
    public byte[] getAsilCrcRef() {
        return asilCrcRef;
    }

    public void setAsilCrcRef(byte[] value) {
        this.asilCrcRef = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class CalcValue {

        // Text content of calcValue, held as a plain string. Nothing here evaluates it.
        @XmlValue
        protected String value;

        // Optional comment on the calculated value, separate from the function's own comment
        // attribute.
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


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tParamCluster">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CondParam
        extends TParamCluster
    {


    }

}
