package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DIAG-COMMS complex type.
 *
 *

 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DIAG-COMMS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded">
 *           &lt;element name="DIAG-COMM-REF" type="{}ODXLINK"/>
 *           &lt;element name="DIAG-SERVICE" type="{}DIAG-SERVICE"/>
 *           &lt;element name="SINGLE-ECU-JOB" type="{}SINGLE-ECU-JOB"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-COMMS", propOrder = {
    "diagcommproxy"
})
public class DIAGCOMMS {

    // Entries keep document order and may mix the three kinds. The element name written for each
    // entry is chosen by its runtime class, so an object of any other type has no element name
    // here.
    @XmlElements({
        @XmlElement(name = "DIAG-COMM-REF", type = ODXLINK.class),
        @XmlElement(name = "DIAG-SERVICE", type = DIAGSERVICE.class),
        @XmlElement(name = "SINGLE-ECU-JOB", type = SINGLEECUJOB.class)
    })
    protected List<Object> diagcommproxy;

    /**
     * Gets the value of the diagcommproxy property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the diagcommproxy property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDIAGCOMMPROXY().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ODXLINK }
     * {@link DIAGSERVICE }
     * {@link SINGLEECUJOB }
     *
     *
     */
    public List<Object> getDIAGCOMMPROXY() {
        // The list is created on first call, so this never returns null. An empty list writes no
        // children, although the schema choice needs at least one.
        if (diagcommproxy == null) {
            diagcommproxy = new ArrayList<Object>();
        }
        return this.diagcommproxy;
    }

}
