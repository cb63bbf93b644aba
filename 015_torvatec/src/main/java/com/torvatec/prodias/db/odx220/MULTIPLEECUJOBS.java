package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MULTIPLE-ECU-JOBS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MULTIPLE-ECU-JOBS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}MULTIPLE-ECU-JOB" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MULTIPLE-ECU-JOBS", propOrder = {
    "multipleecujob"
})
public class MULTIPLEECUJOBS {

    // The schema asks for at least one MULTIPLE-ECU-JOB. An empty or never-touched list is still
    // accepted here and marshals to an element with no children.
    @XmlElement(name = "MULTIPLE-ECU-JOB", required = true)
    protected List<MULTIPLEECUJOB> multipleecujob;

    /**
     * Gets the value of the multipleecujob property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the multipleecujob property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMULTIPLEECUJOB().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MULTIPLEECUJOB }
     * 
     * 
     */
    public List<MULTIPLEECUJOB> getMULTIPLEECUJOB() {
        // The list is created on first access, so this getter never returns null, while the field
        // itself stays null until then. Unmarshalling fills the same field directly.
        if (multipleecujob == null) {
            multipleecujob = new ArrayList<MULTIPLEECUJOB>();
        }
        return this.multipleecujob;
    }

}
