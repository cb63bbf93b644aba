package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DOC-REVISIONS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DOC-REVISIONS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DOC-REVISION" type="{}DOC-REVISION" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DOC-REVISIONS", propOrder = {
    "docrevision"
})
public class DOCREVISIONS {

    // The schema requires at least one DOC-REVISION, and nothing here enforces that; an empty list
    // marshals with no children.
    @XmlElement(name = "DOC-REVISION", required = true)
    protected List<DOCREVISION> docrevision;

    /**
     * Gets the value of the docrevision property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the docrevision property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDOCREVISION().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DOCREVISION }
     * 
     * 
     */
    public List<DOCREVISION> getDOCREVISION() {
        // Lazily created, so the getter never returns null. The returned list is the live field,
        // so adds and removes change this object.
        if (docrevision == null) {
            docrevision = new ArrayList<DOCREVISION>();
        }
        return this.docrevision;
    }

}
