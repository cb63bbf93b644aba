package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty type name with root element ul binds this as an anonymous type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "li"
})
@XmlRootElement(name = "ul")
public class Ul {

    // The element name defaults to the field name, li.
    @XmlElement(required = true)
    protected List<Li> li;


    public List<Li> getLi() {
        if (li == null) {
            li = new ArrayList<Li>();
        }
        return this.li;
    }

}
