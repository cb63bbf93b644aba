/*
 * Wraps a single required content string as the only child element of the tNCD XML type.
 */
package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNCD", propOrder = {"content"})
public class TNCD {

    // Bound by field, so JAXB does not go through the accessors.
    @XmlElement(required = true)
    protected String content;

    public String getContent() {
        return this.content;
    }

    public void setContent(String value) {
        this.content = value;
    }
}
