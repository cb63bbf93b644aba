package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für PROJECT-INFOS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROJECT-INFOS", propOrder = {
    "projectinfo"
})
public class PROJECTINFOS {

    // An empty list marshals no PROJECT-INFO element despite the required flag.
    @XmlElement(name = "PROJECT-INFO", required = true)
    protected List<PROJECTINFO> projectinfo;

    /**
     * Gets the value of the projectinfo property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the projectinfo property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPROJECTINFO().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PROJECTINFO }
     *
     *
     */
    public List<PROJECTINFO> getPROJECTINFO() {
        // The list is created on first access, so this never returns null. Callers change it in
        // place.
        if (projectinfo == null) {
            projectinfo = new ArrayList<PROJECTINFO>();
        }
        return this.projectinfo;
    }

}
