package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for CASES complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="CASES">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CASE" type="{http://www.asam.net/ODX}CASE" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CASES", propOrder = {
    "_case"
})
public class CASES {

    // The field is named _case because case is a Java keyword. propOrder refers to it by that
    // name, while the XML element stays CASE.
    @XmlElement(name = "CASE", required = true)
    protected List<CASE> _case;

    /** Gets the value of the case property.
     *  
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object. This is why
     * there is not a <CODE>set</CODE> method for the case property.
     *  
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCASE().add(newItem);
     * </pre>
     *  
     *  
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CASE }
     *  
     */
    public List<CASE> getCASE() {
        // The list is created on first call, so this getter never returns null. It yields an empty
        // list when no CASE was read.
        if (_case == null) {
            _case = new ArrayList<CASE>();
        }
        return this._case;
    }
}
