/*
 * JAXB binding for an ordered-list ol root element whose content is a sequence of li items.
 */
package com.torvatec.psdz.pdx.access.jaxb.swe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "li"
})
@XmlRootElement(name = "ol")
public class Ol {

    @XmlElement(required = true)
    protected List<Li> li;

    // The list is created lazily, so this getter never returns null. There is no setter, so
    // callers add items by changing the returned list itself.
    public List<Li> getLi() {
        if (this.li == null) {
            this.li = new ArrayList<Li>();
        }
        return this.li;
    }
}
