package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for BASE-VARIANTS complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="BASE-VARIANTS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="BASE-VARIANT" type="{http://www.asam.net/ODX}BASE-VARIANT" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BASE-VARIANTS", propOrder = {
    "basevariant"
})
public class BASEVARIANTS {

    // The schema requires at least one BASE-VARIANT. The field stays null until the getter first
    // runs.
    @XmlElement(name = "BASE-VARIANT", required = true)
    protected List<BASEVARIANT> basevariant;

    /** Gets the value of the basevariant property.
     *  
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object. This is why
     * there is not a <CODE>set</CODE> method for the basevariant property.
     *  
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBASEVARIANT().add(newItem);
     * </pre>
     *  
     *  
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BASEVARIANT }
     *  
     */
    public List<BASEVARIANT> getBASEVARIANT() {
        // The list is made on first call, so the result is never null. Entries added to it become
        // part of this object.
        if (basevariant == null) {
            basevariant = new ArrayList<BASEVARIANT>();
        }
        return this.basevariant;
    }
}
