package com.torvatec.esys.domain.jaxb.caf3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGroup", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "group"
})
@XmlSeeAlso({
    com.torvatec.esys.domain.jaxb.caf3.TMetaData.Groups.class
})
public class TGroup
{

    // Marked required in the schema, but a null or empty list marshals no group element at all.
    @XmlElement(required = true)
    protected List<Group> group;

    
    // Created on first use. There is no setter, so groups are added through the returned list.
    public List<Group> getGroup()
    {
        if( group == null )
        {
            group = new ArrayList<>();
        }
        return group;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Group
    {

        @XmlValue
        protected String value;
        // This is a primitive, so a missing id reads as 0.
        @XmlAttribute(name = "id", required = true)
        protected long id;

        
        public String getValue()
        {
            return value;
        }

        
        public void setValue( String value )
        {
            this.value = value;
        }

        
        public long getId()
        {
            return id;
        }

        
        public void setId( long value )
        {
            id = value;
        }
    }

}
