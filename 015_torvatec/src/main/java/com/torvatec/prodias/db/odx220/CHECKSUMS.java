package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *             defines the Checksum type
 *         
 *
 * <p>Java class for CHECKSUMS complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CHECKSUMS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CHECKSUM" type="{http://www.asam.net/ODX}CHECKSUM" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CHECKSUMS", propOrder = {
    "checksum"
})
public class CHECKSUMS {

    // The schema requires at least one CHECKSUM. The field stays null until the getter first runs.
    @XmlElement(name = "CHECKSUM", required = true)
    protected List<CHECKSUM> checksum;

    /**
     * Gets the value of the checksum property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the checksum property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCHECKSUM().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CHECKSUM }
     *
     *
     */
    public List<CHECKSUM> getCHECKSUM() {
        // The list is created on first call, so callers never see null. An empty list means
        // nothing was read or added yet.
        if (checksum == null) {
            checksum = new ArrayList<CHECKSUM>();
        }
        return this.checksum;
    }

}
