package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A field that is limited by a dedicated end mark.
 * 
 * <p>Java class for DYNAMIC-ENDMARKER-FIELDS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DYNAMIC-ENDMARKER-FIELDS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DYNAMIC-ENDMARKER-FIELD" type="{}DYNAMIC-ENDMARKER-FIELD" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DYNAMIC-ENDMARKER-FIELDS", propOrder = {
    "dynamicendmarkerfield"
})
public class DYNAMICENDMARKERFIELDS {

    // The schema requires at least one DYNAMIC-ENDMARKER-FIELD; this list does not enforce it.
    @XmlElement(name = "DYNAMIC-ENDMARKER-FIELD", required = true)
    protected List<DYNAMICENDMARKERFIELD> dynamicendmarkerfield;

    /**
     * Gets the value of the dynamicendmarkerfield property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dynamicendmarkerfield property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDYNAMICENDMARKERFIELD().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DYNAMICENDMARKERFIELD }
     * 
     * 
     */
    public List<DYNAMICENDMARKERFIELD> getDYNAMICENDMARKERFIELD() {
        // Created on first call, so callers never see null. Later calls return the same list, and
        // changes made through it are marshalled.
        if (dynamicendmarkerfield == null) {
            dynamicendmarkerfield = new ArrayList<DYNAMICENDMARKERFIELD>();
        }
        return this.dynamicendmarkerfield;
    }

}
