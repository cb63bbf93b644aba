package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Bound like TFunction, but with a single condParam and no defVal, calcValue or limit attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFunctionCrc", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "storageInfo",
    "interpretation",
    "condParam"
})
@XmlSeeAlso({
    com.torvatec.esys.domain.jaxb.caf3.TData.FunctionCrc.class
})
public class TFunctionCrc
{

    @XmlElement(required = true)
    protected TStorageInfo storageInfo;
    protected TInterpretations interpretation;
    // A single required element here, not the list that TFunction holds.
    @XmlElement(required = true)
    protected CondParam condParam;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] id;
    // This is a primitive, so an absent attribute reads as 0.
    @XmlAttribute(name = "groupId", required = true)
    protected long groupId;
    @XmlAttribute(name = "ncdDataType")
    protected TDataTypeEnum ncdDataType;

    
    public TStorageInfo getStorageInfo()
    {
        return storageInfo;
    }

    
    public void setStorageInfo( TStorageInfo value )
    {
        storageInfo = value;
    }

    
    public TInterpretations getInterpretation()
    {
        return interpretation;
    }

    
    public void setInterpretation( TInterpretations value )
    {
        interpretation = value;
    }

    
    public CondParam getCondParam()
    {
        return condParam;
    }

    
    public void setCondParam( CondParam value )
    {
        condParam = value;
    }

    
    public String getName()
    {
        return name;
    }

    
    public void setName( String value )
    {
        name = value;
    }

    
    public byte[] getId()
    {
        return id;
    }

    
    public void setId( byte[] value )
    {
        id = value;
    }

    
    public long getGroupId()
    {
        return groupId;
    }

    
    public void setGroupId( long value )
    {
        groupId = value;
    }

    
    // Falls back to BYTE_T when the attribute is absent. The field stays null, so marshalling,
    // which reads the field, still omits the attribute. Setting null restores the default.
    public TDataTypeEnum getNcdDataType()
    {
        if( ncdDataType == null )
        {
            return TDataTypeEnum.BYTE_T;
        }
        else
        {
            return ncdDataType;
        }
    }

    
    public void setNcdDataType( TDataTypeEnum value )
    {
        ncdDataType = value;
    }

    // An empty subclass that gives this condParam element its own anonymous type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CondParam extends TParamCluster
    {


    }

}
