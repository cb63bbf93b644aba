package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für FUNCTIONAL-GROUP complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="FUNCTIONAL-GROUP">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/xml}HIERARCHY-ELEMENT">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}DIAG-VARIABLES" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}VARIABLE-GROUPS" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}ACCESS-LEVELS" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}AUT-METHODS" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}PARENT-REFS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FUNCTIONAL-GROUP", propOrder = {
    "diagvariables",
    "variablegroups",
    "accesslevels",
    "autmethods",
    "parentrefs"
})
public class FUNCTIONALGROUP
    extends HIERARCHYELEMENT
{

    // All five children are optional. Each field is null when its element is absent, and null
    // fields are left out on marshal. On output they follow propOrder and come after the content
    // inherited from HIERARCHY-ELEMENT.
    @XmlElement(name = "DIAG-VARIABLES")
    protected DIAGVARIABLES diagvariables;
    @XmlElement(name = "VARIABLE-GROUPS")
    protected VARIABLEGROUPS variablegroups;
    @XmlElement(name = "ACCESS-LEVELS")
    protected ACCESSLEVELS accesslevels;
    @XmlElement(name = "AUT-METHODS")
    protected AUTMETHODS autmethods;
    // propOrder names these fields directly. Renaming one without updating propOrder makes
    // JAXBContext creation fail with an annotation error.
    @XmlElement(name = "PARENT-REFS")
    protected PARENTREFS parentrefs;

    /**
     * Ruft den Wert der diagvariables-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DIAGVARIABLES }
     *     
     */
    public DIAGVARIABLES getDIAGVARIABLES() {
        // Returns null rather than an empty container when DIAG-VARIABLES was absent, so callers
        // must check for null.
        return diagvariables;
    }

    /**
     * Legt den Wert der diagvariables-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DIAGVARIABLES }
     *     
     */
    public void setDIAGVARIABLES(DIAGVARIABLES value) {
        // Passing null drops the DIAG-VARIABLES element from the next marshal.
        this.diagvariables = value;
    }

    /**
     * Ruft den Wert der variablegroups-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link VARIABLEGROUPS }
     *     
     */
    public VARIABLEGROUPS getVARIABLEGROUPS() {
        return variablegroups;
    }

    /**
     * Legt den Wert der variablegroups-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link VARIABLEGROUPS }
     *     
     */
    public void setVARIABLEGROUPS(VARIABLEGROUPS value) {
        this.variablegroups = value;
    }

    /**
     * Ruft den Wert der accesslevels-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ACCESSLEVELS }
     *     
     */
    public ACCESSLEVELS getACCESSLEVELS() {
        return accesslevels;
    }

    /**
     * Legt den Wert der accesslevels-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ACCESSLEVELS }
     *     
     */
    public void setACCESSLEVELS(ACCESSLEVELS value) {
        this.accesslevels = value;
    }

    /**
     * Ruft den Wert der autmethods-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link AUTMETHODS }
     *     
     */
    public AUTMETHODS getAUTMETHODS() {
        return autmethods;
    }

    /**
     * Legt den Wert der autmethods-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link AUTMETHODS }
     *     
     */
    public void setAUTMETHODS(AUTMETHODS value) {
        this.autmethods = value;
    }

    /**
     * Ruft den Wert der parentrefs-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link PARENTREFS }
     *     
     */
    public PARENTREFS getPARENTREFS() {
        // Returns null when PARENT-REFS was absent. This is the same rule as the other getters in
        // this class.
        return parentrefs;
    }

    /**
     * Legt den Wert der parentrefs-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link PARENTREFS }
     *     
     */
    public void setPARENTREFS(PARENTREFS value) {
        this.parentrefs = value;
    }

}
