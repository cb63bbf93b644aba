package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für PROJECT-IDENTS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROJECT-IDENTS", propOrder = {
    "projectident"
})
public class PROJECTIDENTS {

    // An empty list writes no PROJECT-IDENT element despite the required flag.
    @XmlElement(name = "PROJECT-IDENT", required = true)
    protected List<PROJECTIDENT> projectident;

    /**
     * Gets the value of the projectident property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the projectident property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPROJECTIDENT().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PROJECTIDENT }
     *
     *
     */
    public List<PROJECTIDENT> getPROJECTIDENT() {
        // The list is created on first access, so the result is never null and is the live list.
        if (projectident == null) {
            projectident = new ArrayList<PROJECTIDENT>();
        }
        return this.projectident;
    }

}
