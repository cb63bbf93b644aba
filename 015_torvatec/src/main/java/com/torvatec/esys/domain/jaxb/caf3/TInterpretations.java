package com.torvatec.esys.domain.jaxb.caf3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tInterpretations", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "paramName",
    "testID",
    "value"
})
public class TInterpretations
{

    // Required element, and the only one here with a setter besides value.
    @XmlElement(required = true)
    protected String paramName;
    protected List<String> testID;
    // The schema type is hexBinary, but the value is held as a String produced by Adapter1 rather
    // than as bytes like other hexBinary fields.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "hexBinary")
    protected String value;

    
    public String getParamName()
    {
        return paramName;
    }

    
    public void setParamName( String value )
    {
        paramName = value;
    }

    
    // Created on first use. There is no setter, so entries go through the returned list.
    public List<String> getTestID()
    {
        if( testID == null )
        {
            testID = new ArrayList<>();
        }
        return testID;
    }

    
    public String getValue()
    {
        return value;
    }

    
    public void setValue( String value )
    {
        this.value = value;
    }
}
