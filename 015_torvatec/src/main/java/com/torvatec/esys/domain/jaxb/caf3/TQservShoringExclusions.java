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

/**
 * A wrapper for exclusion entries, registered through TMetaData.QservShoringExclusions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tQservShoringExclusions", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "exclusion"
})
@XmlSeeAlso({
    TMetaData.QservShoringExclusions.class
})
public class TQservShoringExclusions
{

    // Marked required in the schema, but a null or empty list marshals no exclusion element.
    @XmlElement(required = true)
    protected List<Exclusion> exclusion;

    
    // Created on first use. There is no setter, so entries are added to the returned list.
    public List<Exclusion> getExclusion()
    {
        if( exclusion == null )
        {
            exclusion = new ArrayList<>();
        }
        return exclusion;
    }

    // The element text is the value, with a required mainSeries attribute. Only attributes may sit
    // beside @XmlValue.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Exclusion
    {

        @XmlValue
        protected String value;
        @XmlAttribute(name = "mainSeries", required = true)
        protected String mainSeries;

        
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
    }

}
