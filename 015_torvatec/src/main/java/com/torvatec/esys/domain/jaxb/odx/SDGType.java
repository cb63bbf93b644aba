package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * special data group should have a caption and possible further SDG Elements
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SDG", propOrder = {
    "sdgcaption",
    "sdgOrSD"
})
public class SDGType
    extends SPECIALDATA {

    @XmlElement(name = "SDG-CAPTION")
    protected SDGCAPTION sdgcaption;
    // SDG and SD children share one list so their document order is kept. The element name picks
    // the Java type: SDG becomes SDGType, which allows groups to nest, and SD becomes SD.
    @XmlElements({
        @XmlElement(name = "SDG", type = SDGType.class),
        @XmlElement(name = "SD", type = SD.class)
    })
    protected List<Object> sdgOrSD;

    /**
     * Gets the value of the sdgcaption property.
     * 
     * @return possible object is {@link SDGCAPTION }
     * 
     */
    public SDGCAPTION getSDGCAPTION( ) {
        return sdgcaption;
    }

    /**
     * Sets the value of the sdgcaption property.
     * 
     * @param value allowed object is {@link SDGCAPTION }
     *
     * 
     */
    public void setSDGCAPTION( SDGCAPTION value ) {
        this.sdgcaption = value;
    }

    /**
     * Gets the value of the sdgOrSD property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be
     * present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the sdgOrSD property.
     * 
     * <p>For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSDGOrSD().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link Object } {@link SDGType } {@link SD }
     * 
     * 
     */
    public List<Object> getSDGOrSD( ) {
        // The list is created on first access, so callers never see null. A group with no SDG or
        // SD children yields an empty list, and adding to it changes this object.
        if ( sdgOrSD == null ) {
            sdgOrSD = new ArrayList<Object>();
        }
        return this.sdgOrSD;
    }

}
