package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for ACCESS-LEVELS complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="ACCESS-LEVELS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ACCESS-LEVEL" type="{http://www.asam.net/ODX}ACCESS-LEVEL" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACCESS-LEVELS", propOrder = {
    "accesslevel"
})
public class ACCESSLEVELS {

    // The schema requires at least one ACCESS-LEVEL, so callers must add one before writing. The
    // field stays null until the getter first runs.
    @XmlElement(name = "ACCESS-LEVEL", required = true)
    protected List<ACCESSLEVEL> accesslevel;

    /** Gets the value of the accesslevel property.
     *  
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object. This is why
     * there is not a <CODE>set</CODE> method for the accesslevel property.
     *  
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getACCESSLEVEL().add(newItem);
     * </pre>
     *  
     *  
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ACCESSLEVEL }
     *  
     */
    public List<ACCESSLEVEL> getACCESSLEVEL() {
        // The list is created on first call, so this getter never returns null. When no entries
        // were read, it returns an empty list that the caller fills in place.
        if (accesslevel == null) {
            accesslevel = new ArrayList<ACCESSLEVEL>();
        }
        return this.accesslevel;
    }
}
