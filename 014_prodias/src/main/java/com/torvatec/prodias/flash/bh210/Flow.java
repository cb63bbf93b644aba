package com.torvatec.prodias.flash.bh210;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Flow", propOrder = {
    "content"
})
@XmlSeeAlso({
    P.class,
    Li.class
})
public class Flow
{

    // Mixed content means text runs appear as String entries between the element objects. br and p
    // come back wrapped in JAXBElement, not as their own classes.
    @XmlElementRefs({
        @XmlElementRef(name = "sup", type = Sup.class),
        @XmlElementRef(name = "ul", type = Ul.class),
        @XmlElementRef(name = "b", type = B.class),
        @XmlElementRef(name = "br", type = JAXBElement.class),
        @XmlElementRef(name = "sub", type = Sub.class),
        @XmlElementRef(name = "ol", type = Ol.class),
        @XmlElementRef(name = "i", type = I.class),
        @XmlElementRef(name = "p", type = JAXBElement.class)
    })
    @XmlMixed
    protected List<Object> content;
    // The list is created on first access, so callers never get null and edits go straight into
    // the bound content.
    public List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
    }
}
