package com.torvatec.esys.domain.jaxb.caf2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the function elements, each typed as the anonymous TData.Function.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tData", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "function"
})
public class TData {

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
    protected List<TData.Function> function;

    /**
     * Gets the value of the function property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the function property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFunction().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TData.Function }
     * 
     * 
     */
    public List<TData.Function> getFunction() {
        // Created on first access. An empty list marshals to no function elements; the schema
        // marks the element required, but nothing here enforces that.
        if (function == null) {
            function = new ArrayList<TData.Function>();
        }
        return this.function;
    }


    // Inherits all content from TFunction and serves only as the anonymous type of the function
    // element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Function
        extends TFunction
    {


    }

}
