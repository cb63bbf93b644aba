package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste von COMPANY-REVISION-INFO s
 * 
 * <p>Java class for COMPANY-REVISION-INFOS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPANY-REVISION-INFOS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="COMPANY-REVISION-INFO" type="{http://www.asam.net/xml}COMPANY-REVISION-INFO" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPANY-REVISION-INFOS", propOrder = {
    "companyrevisioninfo"
})
public class COMPANYREVISIONINFOS {

    // The schema calls for at least one COMPANY-REVISION-INFO. Nothing in this class stops the
    // list from being empty when marshalled.
    @XmlElement(name = "COMPANY-REVISION-INFO", required = true)
    protected List<COMPANYREVISIONINFO> companyrevisioninfo;

    /**
     * Gets the value of the companyrevisioninfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the companyrevisioninfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCOMPANYREVISIONINFO().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link COMPANYREVISIONINFO }
     * 
     * 
     */
    public List<COMPANYREVISIONINFO> getCOMPANYREVISIONINFO() {
        // The list is created on first access, so this never returns null, whether the object came
        // from a document or from new.
        if (companyrevisioninfo == null) {
            companyrevisioninfo = new ArrayList<COMPANYREVISIONINFO>();
        }
        // The live list is returned, so additions and removals made by callers go straight into
        // the marshalled output.
        return this.companyrevisioninfo;
    }

}
