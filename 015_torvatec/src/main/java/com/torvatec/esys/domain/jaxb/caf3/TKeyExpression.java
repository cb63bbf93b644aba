package com.torvatec.esys.domain.jaxb.caf3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A wrapper for any number of keyExpression elements. TMetaData.KeyExpressions is its only
 * registered subclass.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tKeyExpression", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "keyExpression"
})
@XmlSeeAlso({
    com.torvatec.esys.domain.jaxb.caf3.TMetaData.KeyExpressions.class
})
public class TKeyExpression
{

    // Optional in the schema. When the element is absent the getter still returns an empty list,
    // never null.
    protected List<KeyExpression> keyExpression;

    
    public List<KeyExpression> getKeyExpression()
    {
        if( keyExpression == null )
        {
            keyExpression = new ArrayList<>();
        }
        return keyExpression;
    }

    // The expression is the element text. mainSeries and id are required attributes; name and
    // comment may be null. Because of @XmlValue, no child elements can be added.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class KeyExpression
    {

        @XmlValue
        protected String value;
        @XmlAttribute(name = "mainSeries", required = true)
        protected String mainSeries;
        @XmlAttribute(name = "name")
        protected String name;
        // This is a primitive, so an absent id reads as 0 rather than failing.
        @XmlAttribute(name = "id", required = true)
        protected long id;
        @XmlAttribute(name = "comment")
        protected String comment;

        
        public String getValue()
        {
            return value;
        }

        
        public void setValue( String value )
        {
            this.value = value;
        }

        
        public String getMainSeries()
        {
            return mainSeries;
        }

        
        public void setMainSeries( String value )
        {
            mainSeries = value;
        }

        
        public String getName()
        {
            return name;
        }

        
        public void setName( String value )
        {
            name = value;
        }

        
        public long getId()
        {
            return id;
        }

        
        public void setId( long value )
        {
            id = value;
        }

        
        public String getComment()
        {
            return comment;
        }

        
        public void setComment( String value )
        {
            comment = value;
        }
    }

}
