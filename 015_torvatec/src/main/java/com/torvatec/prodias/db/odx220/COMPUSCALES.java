package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * COMPU-SCALES
 *
 * <pre>
 * &lt;xs:complexType name="COMPU-SCALES">
 * &lt;xs:sequence>
 * &lt;xs:element name="COMPU-SCALE" type="COMPU-SCALE" maxOccurs="unbounded"/>
 * &lt;/xs:sequence>
 * &lt;/xs:complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPU-SCALES", propOrder = {
    "compuscale"
})
public class COMPUSCALES {

    // The schema expects at least one COMPU-SCALE, but the list can be empty here and marshals to
    // a COMPU-SCALES element with no children.
    @XmlElement(name = "COMPU-SCALE", required = true)
    protected List<COMPUSCALE> compuscale;

    /**
     * Gets the value of the compuscale property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the compuscale property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCOMPUSCALE().add(newItem);
     * </pre>
     *
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link COMPUSCALE }
     *
     *
     */
    public List<COMPUSCALE> getCOMPUSCALE() {
        // Lazily created, so getCOMPUSCALE never returns null; with no setter, callers add scales
        // through the returned live list.
        if (compuscale == null) {
            compuscale = new ArrayList<COMPUSCALE>();
        }
        return this.compuscale;
    }

}
