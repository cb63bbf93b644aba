package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für HIERARCHY-ELEMENT complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="HIERARCHY-ELEMENT">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/xml}DIAG-LAYER">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}COMPARAM-REFS" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}IMPORT-REFS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HIERARCHY-ELEMENT", propOrder = {
    "comparamrefs",
    "importrefs"
})
@XmlSeeAlso({
    // Registers the four subclasses with any JAXBContext built from this class, so elements typed
    // as one of them can be read and written. A new subclass needs an entry here as well.
    BASEVARIANT.class,
    PROTOCOL.class,
    ECUVARIANT.class,
    FUNCTIONALGROUP.class
})
public class HIERARCHYELEMENT
    extends DIAGLAYER
{

    // Both children are optional and null when absent. On marshal they follow the DIAG-LAYER
    // content and precede the content of any subclass.
    @XmlElement(name = "COMPARAM-REFS")
    protected COMPARAMREFS comparamrefs;
    @XmlElement(name = "IMPORT-REFS")
    protected IMPORTREFS importrefs;

    /**
     * Ruft den Wert der comparamrefs-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link COMPARAMREFS }
     *     
     */
    public COMPARAMREFS getCOMPARAMREFS() {
        // Returns null when COMPARAM-REFS was absent.
        return comparamrefs;
    }

    /**
     * Legt den Wert der comparamrefs-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link COMPARAMREFS }
     *     
     */
    public void setCOMPARAMREFS(COMPARAMREFS value) {
        this.comparamrefs = value;
    }

    /**
     * Ruft den Wert der importrefs-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link IMPORTREFS }
     *     
     */
    public IMPORTREFS getIMPORTREFS() {
        return importrefs;
    }

    /**
     * Legt den Wert der importrefs-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link IMPORTREFS }
     *     
     */
    public void setIMPORTREFS(IMPORTREFS value) {
        this.importrefs = value;
    }

}
