package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tMetaData complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tMetaData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="groups" type="{http://torvatec.com/2005/psdz.data.caf}tGroup"/>
 *         &lt;element name="keyExpressions" type="{http://torvatec.com/2005/psdz.data.caf}tKeyExpression" minOccurs="0"/>
 *         &lt;element name="codingDef" type="{http://torvatec.com/2005/psdz.data.caf}tCodingDef" minOccurs="0"/>
 *         &lt;element name="qservShoringExclusions" type="{http://torvatec.com/2005/psdz.data.caf}tQservShoringExclusions" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMetaData", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
        "groups",
        "keyExpressions",
        "codingDef",
        "qservShoringExclusions"
})
@XmlSeeAlso({
        // Listing the subclass lets a JAXBContext built from this type handle it as well.
        TCAF.MetaData.class
})
public class TMetaData {

    // Only groups is required. The other three are minOccurs 0 and remain null when absent, and
    // these getters do no lazy creation, so callers must check for null. Output follows propOrder
    // whatever order the setters were called in.
    @XmlElement(required = true)
    protected Groups groups;
    // Typed as the nested subclass rather than TKeyExpression because the schema declares this
    // element with an anonymous type extending tKeyExpression; the same holds for the other three
    // fields.
    protected KeyExpressions keyExpressions;
    protected CodingDef codingDef;
    protected QservShoringExclusions qservShoringExclusions;

    /**
     * Gets the value of the groups property.
     * 
     * @return possible object is {@link Groups }
     * 
     */
    public Groups getGroups() {
        // Returns the held instance, so changes made to it show in this object.
        return groups;
    }

    /**
     * Sets the value of the groups property.
     * 
     * @param value
     *            allowed object is {@link Groups }
     * 
     */
    public void setGroups(Groups value) {
        this.groups = value;
    }

    /**
     * Gets the value of the keyExpressions property.
     * 
     * @return possible object is {@link KeyExpressions }
     * 
     */
    public KeyExpressions getKeyExpressions() {
        return keyExpressions;
    }

    /**
     * Sets the value of the keyExpressions property.
     * 
     * @param value
     *            allowed object is {@link KeyExpressions }
     * 
     */
    public void setKeyExpressions(KeyExpressions value) {
        this.keyExpressions = value;
    }

    /**
     * Gets the value of the codingDef property.
     * 
     * @return possible object is {@link CodingDef }
     * 
     */
    public CodingDef getCodingDef() {
        return codingDef;
    }

    /**
     * Sets the value of the codingDef property.
     * 
     * @param value
     *            allowed object is {@link CodingDef }
     * 
     */
    public void setCodingDef(CodingDef value) {
        this.codingDef = value;
    }

    /**
     * Gets the value of the qservShoringExclusions property.
     * 
     * @return possible object is {@link QservShoringExclusions }
     * 
     */
    public QservShoringExclusions getQservShoringExclusions() {
        return qservShoringExclusions;
    }

    /**
     * Sets the value of the qservShoringExclusions property.
     * 
     * @param value
     *            allowed object is {@link QservShoringExclusions }
     * 
     */
    public void setQservShoringExclusions(QservShoringExclusions value) {
        this.qservShoringExclusions = value;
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
     *   &lt;complexContent>
     *     &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tCodingDef">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CodingDef extends TCodingDef {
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
     *   &lt;complexContent>
     *     &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tGroup">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Groups extends TGroup {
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
     *   &lt;complexContent>
     *     &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tKeyExpression">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class KeyExpressions extends TKeyExpression {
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
     *   &lt;complexContent>
     *     &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tQservShoringExclusions">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class QservShoringExclusions extends TQservShoringExclusions {
    }

}
