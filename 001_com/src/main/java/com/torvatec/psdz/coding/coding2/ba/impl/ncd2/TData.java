package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für tData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tData", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "function"
})
public class TData {

    // Required by the schema. The list is created lazily, so code that reads the field directly,
    // not through the getter, can see null.
    @XmlElement(required = true)
    protected List<Function> function;

    /**
     * Gets the value of the function property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the function property.
     * 
     * <p>For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getFunction().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link TData.Function }
     */
    public List<Function> getFunction() {
        // Because of lazy creation, the getter never returns null, even when no function element
        // was read.
        if (function == null) {
            function = new ArrayList<Function>();
        }
        return this.function;
    }

    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Function
        extends TFunction
    {


    }

}
