package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/// <summary>
/// A text with an associated text identifier (TI). The content of the text is a pure character string.
/// </summary>
/// <remarks>
/// The TI identifies the associated text, e.g. for translation into different languages.
/// </remarks>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEXT", propOrder = {
    "value"
})
public class TEXT {

    // @XmlValue binds the element's character content, so TEXT holds plain text with only the TI
    // attribute beside it, never child elements.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "TI")
    protected String ti;

    /// <summary>
    /// Gets the text content of the TEXT element.
    /// </summary>
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /// <summary>
    /// Gets the text identifier.
    /// Used to access TEXT TI attribute
    /// This is optional attribute
    /// </summary>
    public String getTI() {
        return ti;
    }

    public void setTI(String value) {
        this.ti = value;
    }

}
