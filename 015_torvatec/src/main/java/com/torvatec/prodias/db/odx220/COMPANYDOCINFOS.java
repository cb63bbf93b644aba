package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste von COMPANY-DOC-INFO s
 * 
 * <p>Java class for COMPANY-DOC-INFOS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPANY-DOC-INFOS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="COMPANY-DOC-INFO" type="{http://www.asam.net/xml}COMPANY-DOC-INFO" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPANY-DOC-INFOS", propOrder = {
    "companydocinfo"
})
public class COMPANYDOCINFOS {

    // The schema expects one or more COMPANY-DOC-INFO entries. required = true does not make an
    // empty list fail here.
    @XmlElement(name = "COMPANY-DOC-INFO", required = true)
    protected List<COMPANYDOCINFO> companydocinfo;

    /**
     * Gets the value of the companydocinfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the companydocinfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCOMPANYDOCINFO().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link COMPANYDOCINFO }
     * 
     * 
     */
    public List<COMPANYDOCINFO> getCOMPANYDOCINFO() {
        // The list is created on first access, so callers never see null. This holds even when the
        // document held no COMPANY-DOC-INFO.
        if (companydocinfo == null) {
            companydocinfo = new ArrayList<COMPANYDOCINFO>();
        }
        // This returns the field, not a snapshot. Edits made through it are marshalled.
        return this.companydocinfo;
    }

}
