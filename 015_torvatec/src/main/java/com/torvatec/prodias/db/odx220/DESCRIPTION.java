package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * DESCRIPTION
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DESCRIPTION", propOrder = {
        "p"
})
public class DESCRIPTION {

    // No @XmlElement, so the element name comes from the field name and is "p"; renaming the field
    // changes the XML and breaks the propOrder entry.
    protected List<P> p;
    // Optional attribute; null when TI is absent.
    @XmlAttribute(name = "TI")
    protected String ti;

    /**
     * Gets the value of the p property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the p property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getP().add(newItem);
     * </pre>
     *
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link P }
     *
     *
     */
    public List<P> getP() {
        // Lazy creation keeps getP from returning null; an empty list marshals with no p elements.
        if (p == null) {
            p = new ArrayList<P>();
        }
        return this.p;
    }

    /**
     * Gets the value of the ti property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTI() {
        return ti;
    }

    /**
     * Sets the value of the ti property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTI(String value) {
        this.ti = value;
    }

}
