package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * DATABLOCKS
 * <pre>
 * &lt;xs:complexType name="DATABLOCKS">
 * &lt;xs:sequence>
 * &lt;xs:element name="DATABLOCK" type="DATABLOCK" maxOccurs="unbounded"/>
 * &lt;/xs:sequence>
 * &lt;/xs:complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATABLOCKS", propOrder = {
        "datablock"
})
public class DATABLOCKS {

    // The schema wants one or more DATABLOCK elements, but an empty list is accepted and marshals
    // to a DATABLOCKS element with no children.
    @XmlElement(name = "DATABLOCK", required = true)
    protected List<DATABLOCK> datablock;

    /**
     * Gets the value of the datablock property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the datablock property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDATABLOCK().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DATABLOCK }
     */
    public List<DATABLOCK> getDATABLOCK() {
        // Lazy creation means getDATABLOCK never returns null; there is no setter, so callers fill
        // the returned live list.
        if (datablock == null) {
            datablock = new ArrayList<DATABLOCK>();
        }
        return this.datablock;
    }

}
