package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the list of function elements, each one a TData.Function.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tData", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
        "function"
})
public class TData {

    @XmlElement(required = true)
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
        // Created on first access, so this getter never returns null, even for a document without
        // function elements.
        if (function == null) {
            function = new ArrayList<TData.Function>();
        }
        return this.function;
    }

    // Nested type of each function element. All of its content is inherited from TFunction.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Function
            extends TFunction {


    }

}
