package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

/**
 * Content interface for an ordered list of li items.
 */
public interface OlType {


    /**
     * Gets the value of the li property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the li property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLi().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link Li }
     */
    List getLi();

}
