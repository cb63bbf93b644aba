package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Inline
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Inline", propOrder = {"content"})
@XmlSeeAlso({B.class, I.class, Sub.class, Sup.class})
public class Inline {

    @XmlElementRefs({
        @XmlElementRef(name = "br", type = javax.xml.bind.JAXBElement.class),
        @XmlElementRef(name = "i", type = I.class),
        @XmlElementRef(name = "b", type = B.class),
        @XmlElementRef(name = "sub", type = Sub.class),
        @XmlElementRef(name = "sup", type = Sup.class)
    })
    @XmlMixed
    protected List<Object> content;

    public List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
    }
}
