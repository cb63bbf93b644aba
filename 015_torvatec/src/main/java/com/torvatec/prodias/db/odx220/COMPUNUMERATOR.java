package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * COMPU-NUMERATOR
 * <p/>
 * <p>Java class for COMPU-NUMERATOR complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPU-NUMERATOR", propOrder = {
        "v"
})
public class COMPUNUMERATOR {

    // JAXB fills this directly through the field, one entry per V element, in document order.
    @XmlElement(name = "V", required = true)
    protected List<V> v;

    /**
     * Gets the value of the v property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the v property.
     * <p/>
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getV().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>Objects of the following type(s) are allowed in the list
     * {@link V }
     */
    public List<V> getV() {
        // Created on first access, so getV never returns null and an absent list reads the same as
        // an empty one.
        if (v == null) {
            v = new ArrayList<>();
        }
        return this.v;
    }

}
