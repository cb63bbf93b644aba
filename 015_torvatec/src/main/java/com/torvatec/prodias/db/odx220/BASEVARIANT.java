package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for BASE-VARIANT complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="BASE-VARIANT">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/ODX}HIERARCHY-ELEMENT">
 *       &lt;sequence>
 *         &lt;element name="DIAG-VARIABLES" type="{http://www.asam.net/ODX}DIAG-VARIABLES" minOccurs="0"/>
 *         &lt;element name="VARIABLE-GROUPS" type="{http://www.asam.net/ODX}VARIABLE-GROUPS" minOccurs="0"/>
 *         &lt;element name="AUT-METHODS" type="{http://www.asam.net/ODX}AUT-METHODS" minOccurs="0"/>
 *         &lt;element name="DYN-DEFINED-SPEC" type="{http://www.asam.net/ODX}DYN-DEFINED-SPEC" minOccurs="0"/>
 *         &lt;element name="ACCESS-LEVELS" type="{http://www.asam.net/ODX}ACCESS-LEVELS" minOccurs="0"/>
 *         &lt;element name="PARENT-REFS" type="{http://www.asam.net/ODX}PARENT-REFS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BASE-VARIANT", propOrder = {
    "diagvariables",
    "variablegroups",
    "autmethods",
    "dyndefinedspec",
    "accesslevels",
    "parentrefs"
})
public class BASEVARIANT
    extends HIERARCHYELEMENT
{

    // These elements follow the ones inherited from HIERARCHYELEMENT, which are written first.
    // propOrder names only the fields declared here and must keep their schema sequence.
    @XmlElement(name = "DIAG-VARIABLES")
    protected DIAGVARIABLES diagvariables;
    @XmlElement(name = "VARIABLE-GROUPS")
    protected VARIABLEGROUPS variablegroups;
    @XmlElement(name = "AUT-METHODS")
    protected AUTMETHODS autmethods;
    @XmlElement(name = "DYN-DEFINED-SPEC")
    protected DYNDEFINEDSPEC dyndefinedspec;
    // This wrapper is not created on demand. It is null when the document has no ACCESS-LEVELS
    // element, so check it before calling its list getter.
    @XmlElement(name = "ACCESS-LEVELS")
    protected ACCESSLEVELS accesslevels;
    @XmlElement(name = "PARENT-REFS")
    protected PARENTREFS parentrefs;

    /** Gets the value of the diagvariables property.
     *  
     * @return
     *     possible object is
     *     {@link DIAGVARIABLES }
     *     
     */
    public DIAGVARIABLES getDIAGVARIABLES() {
        // This getter returns null when the element was absent. The same holds for every getter in
        // this class, since all six elements are optional.
        return diagvariables;
    }

    /** Sets the value of the diagvariables property.
     *  
     * @param value
     *     allowed object is
     *     {@link DIAGVARIABLES }
     *     
     */
    public void setDIAGVARIABLES(DIAGVARIABLES value) {
        this.diagvariables = value;
    }

    /** Gets the value of the variablegroups property.
     *  
     * @return
     *     possible object is
     *     {@link VARIABLEGROUPS }
     *     
     */
    public VARIABLEGROUPS getVARIABLEGROUPS() {
        return variablegroups;
    }

    /** Sets the value of the variablegroups property.
     *  
     * @param value
     *     allowed object is
     *     {@link VARIABLEGROUPS }
     *     
     */
    public void setVARIABLEGROUPS(VARIABLEGROUPS value) {
        this.variablegroups = value;
    }

    /** Gets the value of the autmethods property.
     *  
     * @return
     *     possible object is
     *     {@link AUTMETHODS }
     *     
     */
    public AUTMETHODS getAUTMETHODS() {
        return autmethods;
    }

    /** Sets the value of the autmethods property.
     *  
     * @param value
     *     allowed object is
     *     {@link AUTMETHODS }
     *     
     */
    public void setAUTMETHODS(AUTMETHODS value) {
        this.autmethods = value;
    }

    /** Gets the value of the dyndefinedspec property.
     *  
     * @return
     *     possible object is
     *     {@link DYNDEFINEDSPEC }
     *     
     */
    public DYNDEFINEDSPEC getDYNDEFINEDSPEC() {
        return dyndefinedspec;
    }

    /** Sets the value of the dyndefinedspec property.
     *  
     * @param value
     *     allowed object is
     *     {@link DYNDEFINEDSPEC }
     *     
     */
    public void setDYNDEFINEDSPEC(DYNDEFINEDSPEC value) {
        this.dyndefinedspec = value;
    }

    /** Gets the value of the accesslevels property.
     *  
     * @return
     *     possible object is
     *     {@link ACCESSLEVELS }
     *     
     */
    public ACCESSLEVELS getACCESSLEVELS() {
        return accesslevels;
    }

    /** Sets the value of the accesslevels property.
     *  
     * @param value
     *     allowed object is
     *     {@link ACCESSLEVELS }
     *     
     */
    public void setACCESSLEVELS(ACCESSLEVELS value) {
        this.accesslevels = value;
    }

    /** Gets the value of the parentrefs property.
     *  
     * @return
     *     possible object is
     *     {@link PARENTREFS }
     *     
     */
    public PARENTREFS getPARENTREFS() {
        return parentrefs;
    }

    /** Sets the value of the parentrefs property.
     *  
     * @param value
     *     allowed object is
     *     {@link PARENTREFS }
     *     
     */
    public void setPARENTREFS(PARENTREFS value) {
        // Setting null drops PARENT-REFS from the output.
        this.parentrefs = value;
    }
}
