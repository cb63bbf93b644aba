package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * DATA-OBJECT-PROPS
 *
 * <pre>
 * &lt;xs:complexType name="DATA-OBJECT-PROPS">
 * &lt;xs:sequence>
 * &lt;xs:element name="DATA-OBJECT-PROP" type="DATA-OBJECT-PROP" maxOccurs="unbounded"/>
 * &lt;/xs:sequence>
 * &lt;/xs:complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATA-OBJECT-PROPS", propOrder = {
    "dataobjectprop"
})
public class DATAOBJECTPROPS {

    // One entry per DATA-OBJECT-PROP element, in document order; the schema wants at least one,
    // but an empty list is rejected neither on read nor on write.
    @XmlElement(name = "DATA-OBJECT-PROP", required = true)
    protected List<DATAOBJECTPROP> dataobjectprop;

    /**
     * Gets the value of the dataobjectprop property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataobjectprop property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDATAOBJECTPROP().add(newItem);
     * </pre>
     *
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DATAOBJECTPROP }
     *
     *
     */
    public List<DATAOBJECTPROP> getDATAOBJECTPROP() {
        // Created on first call, so the getter never returns null; without a setter, the live list
        // is the only way to add or remove entries.
        if (dataobjectprop == null) {
            dataobjectprop = new ArrayList<DATAOBJECTPROP>();
        }
        return this.dataobjectprop;
    }

}
