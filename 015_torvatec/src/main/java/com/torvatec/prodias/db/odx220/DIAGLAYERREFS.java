package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DIAG-LAYER-REFS complex type.
 *
 *

 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DIAG-LAYER-REFS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DIAG-LAYER-REF" type="{}ODXLINK" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-LAYER-REFS", propOrder = {
    "diaglayerref"
})
public class DIAGLAYERREFS {

    // The schema requires at least one DIAG-LAYER-REF. Without schema validation, a document with
    // none unmarshals to an empty list.
    @XmlElement(name = "DIAG-LAYER-REF", required = true)
    protected List<ODXLINK> diaglayerref;

    /**
     * Gets the value of the diaglayerref property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the diaglayerref property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDIAGLAYERREF().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ODXLINK }
     *
     *
     */
    public List<ODXLINK> getDIAGLAYERREF() {
        // The list is created on first call, so this never returns null. Changes to the returned
        // list are what gets written.
        if (diaglayerref == null) {
            diaglayerref = new ArrayList<ODXLINK>();
        }
        return this.diaglayerref;
    }

}
