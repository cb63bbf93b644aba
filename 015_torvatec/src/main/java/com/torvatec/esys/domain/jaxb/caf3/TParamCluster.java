package com.torvatec.esys.domain.jaxb.caf3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tParamCluster", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "paramName",
    "bool",
    "testID",
    "comment",
    "value"
})
@XmlSeeAlso({
    com.torvatec.esys.domain.jaxb.caf3.TFunction.CondParam.class,
    com.torvatec.esys.domain.jaxb.caf3.TFunctionCrc.CondParam.class
})
public class TParamCluster
{

    @XmlElement(required = true)
    protected String paramName;
    // The bool and testID lists have no setters and are filled through their getters.
    protected List<Bool> bool;
    protected List<String> testID;
    protected String comment;
    // Required hex text, held as bytes. getValue returns the stored array, so changing it changes
    // this object.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] value;

    
    public String getParamName()
    {
        return paramName;
    }

    
    public void setParamName( String value )
    {
        paramName = value;
    }

    
    // Created on first use so it is never null. Changes to the returned list are marshalled.
    public List<Bool> getBool()
    {
        if( bool == null )
        {
            bool = new ArrayList<>();
        }
        return bool;
    }

    
    public List<String> getTestID()
    {
        if( testID == null )
        {
            testID = new ArrayList<>();
        }
        return testID;
    }

    
    public String getComment()
    {
        return comment;
    }

    
    public void setComment( String value )
    {
        comment = value;
    }

    
    public byte[] getValue()
    {
        return value;
    }

    
    public void setValue( byte[] value )
    {
        this.value = value;
    }

    // The element text is the value, with two required attributes. Because of @XmlValue, no child
    // elements are allowed.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Bool
    {

        @XmlValue
        protected String value;
        @XmlAttribute(name = "mainSeries", required = true)
        protected String mainSeries;
        // This is a primitive, so an absent isDefault reads as false.
        @XmlAttribute(name = "isDefault", required = true)
        protected boolean isDefault;

        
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

        
        public boolean isIsDefault()
        {
            return isDefault;
        }

        
        public void setIsDefault( boolean value )
        {
            isDefault = value;
        }
    }

}
