package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

import javax.xml.bind.Element;

/** 
 * Content interface for a special data group: an optional caption and a
 * list of nested SD and SDG entries.
 */
public interface SDGType
    extends com.torvatec.esys.domain.base.odxcc.SPECIALDATA {


    /** 
     * Content interface for the SDG element.
     */
    interface SDG
        extends Element, SDGType
    {


    }

    /** 
     * Content interface for the SD element.
     */
    interface SD
        extends Element, com.torvatec.esys.domain.base.odxcc.SD
    {


    }

    /** 
     * Gets the value of the list of repeated content.
     * The getter method returns a live list. You can add new
     * content to the list by calling List.add() method.
     * For example,
     * <pre>
     * List content = cls.getSDGOrSD();
     * content.add( new ObjectFactory().create[Interface Name] );
     * </pre>
     * The list may contain instances of any of the following:
     * <ul>
     * <li>instance of {@link SD}</li>
     * <li>instance of {@link SDG}</li>
     * </ul>
     *
     */
    List getSDGOrSD();

    /**
     * Gets the value of the sDGCAPTION property.
     * 
     * @return
     *     possible object is
     *     {@link SDGCAPTION}
     */
    SDGCAPTION getSDGCAPTION();

    /**
     * Sets the value of the sDGCAPTION property.
     * 
     * @param value
     *     allowed object is
     *     {@link SDGCAPTION}
     */
    void setSDGCAPTION(SDGCAPTION value);

}
