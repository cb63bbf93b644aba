package com.torvatec.psdz.pdx.access.jaxb.swe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * Block content of a text: paragraphs and lists.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Block", propOrder = {
    "content"
})
public class Block {

    @XmlElementRefs({
        @XmlElementRef(name = "p", type = JAXBElement.class),
        @XmlElementRef(name = "ul", type = Ul.class),
        @XmlElementRef(name = "ol", type = Ol.class)
    })
    protected List<Object> content;

    public List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
    }
}
