package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order groups, keyExpressions, codingDef, qservShoringExclusions on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMetaData", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "groups",
    "keyExpressions",
    "codingDef",
    "qservShoringExclusions"
})
@XmlSeeAlso({
    com.torvatec.esys.domain.jaxb.caf3.TCAF.MetaData.class
})
public class TMetaData
{

    // Only groups is required. The other three stay null when their element is absent, so callers
    // must check before use.
    @XmlElement(required = true)
    protected Groups groups;
    protected KeyExpressions keyExpressions;
    protected CodingDef codingDef;
    protected QservShoringExclusions qservShoringExclusions;

    
    public Groups getGroups()
    {
        return groups;
    }

    
    public void setGroups( Groups value )
    {
        groups = value;
    }

    
    public KeyExpressions getKeyExpressions()
    {
        return keyExpressions;
    }

    
    public void setKeyExpressions( KeyExpressions value )
    {
        keyExpressions = value;
    }

    
    public CodingDef getCodingDef()
    {
        return codingDef;
    }

    
    public void setCodingDef( CodingDef value )
    {
        codingDef = value;
    }

    
    public QservShoringExclusions getQservShoringExclusions()
    {
        return qservShoringExclusions;
    }

    
    public void setQservShoringExclusions( QservShoringExclusions value )
    {
        qservShoringExclusions = value;
    }

    // These empty subclasses give each child element an anonymous type while reusing the named
    // base type. Each base type lists its subclass in @XmlSeeAlso.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CodingDef extends TCodingDef
    {


    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Groups extends TGroup
    {


    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class KeyExpressions extends TKeyExpression
    {


    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class QservShoringExclusions extends TQservShoringExclusions
    {


    }

}
