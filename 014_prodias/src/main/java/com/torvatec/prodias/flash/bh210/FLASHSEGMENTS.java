package com.torvatec.prodias.flash.bh210;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FLASH-SEGMENTS complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FLASH-SEGMENTS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}FLASH-SEGMENT" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASH-SEGMENTS", propOrder = { "flashsegment" })
public class FLASHSEGMENTS {

    // The schema demands at least one FLASH-SEGMENT; an empty list is not rejected here.
    @XmlElement(name = "FLASH-SEGMENT", required = true)
    protected List<FLASHSEGMENT> flashsegment;

    /**
     * Gets the value of the flashsegment property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the flashsegment property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getFLASHSEGMENT().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FLASHSEGMENT }
     * 
     * 
     */
    public List<FLASHSEGMENT> getFLASHSEGMENT() {
        // Created lazily so the getter never returns null; callers add segments to this live list.
        if (flashsegment == null) {
            flashsegment = new ArrayList<FLASHSEGMENT>();
        }
        return this.flashsegment;
    }

}
