package com.torvatec.esys.domain.jaxb.caf3;

import java.math.BigDecimal;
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

/**
 * Fields are bound directly (FIELD access), so JAXB reads and writes them without calling these
 * accessors. Logic added to a getter or setter is skipped during marshalling and unmarshalling.
 * propOrder fixes the order in which child elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFunction", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "storageInfo",
    "interpretation",
    "defVal",
    "condParam",
    "calcValue"
})
@XmlSeeAlso({
    // Registers TData.Function with any JAXBContext built from this class.
    TData.Function.class
})
public class TFunction
{

    @XmlElement(required = true)
    protected TStorageInfo storageInfo;
    protected TInterpretations interpretation;
    // HexBinaryAdapter maps byte[] to hex text, so the XML carries a hex string and
    // type=String.class names that side of the adapter.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] defVal;
    // There is no setter. Callers add entries to the live list returned by getCondParam.
    protected List<CondParam> condParam;
    protected CalcValue calcValue;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] id;
    @XmlAttribute(name = "comment")
    protected String comment;
    // These Boolean attributes are null when absent, and no default is applied here.
    @XmlAttribute(name = "isObdRelevant")
    protected Boolean isObdRelevant;
    @XmlAttribute(name = "isHomologationRelevant")
    protected Boolean isHomologationRelevant;
    @XmlAttribute(name = "asilCrcRef")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] asilCrcRef;
    // This is a primitive, so an absent attribute leaves 0, which cannot be told apart from an
    // explicit 0.
    @XmlAttribute(name = "groupId", required = true)
    protected long groupId;
    @XmlAttribute(name = "ncdDataType")
    protected TDataTypeEnum ncdDataType;
    @XmlAttribute(name = "appDataType")
    protected TDataTypeEnum appDataType;
    @XmlAttribute(name = "formula")
    protected String formula;
    @XmlAttribute(name = "upperLimit")
    protected BigDecimal upperLimit;
    @XmlAttribute(name = "lowerLimit")
    protected BigDecimal lowerLimit;
    @XmlAttribute(name = "unit")
    protected String unit;

    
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

    
    // Returns the stored array itself, so changing its bytes changes this object.
    public byte[] getDefVal()
    {
        return defVal;
    }

    
    public void setDefVal( byte[] value )
    {
        defVal = value;
    }

    
    // Creates the list on first use so callers never get null. The returned list is the stored
    // one, and additions to it are marshalled.
    public List<CondParam> getCondParam()
    {
        if( condParam == null )
        {
            condParam = new ArrayList<>();
        }
        return condParam;
    }

    
    public CalcValue getCalcValue()
    {
        return calcValue;
    }

    
    public void setCalcValue( CalcValue value )
    {
        calcValue = value;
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

    
    public String getComment()
    {
        return comment;
    }

    
    public void setComment( String value )
    {
        comment = value;
    }

    
    public Boolean isIsObdRelevant()
    {
        return isObdRelevant;
    }

    
    public void setIsObdRelevant( Boolean value )
    {
        isObdRelevant = value;
    }

    
    public Boolean isIsHomologationRelevant()
    {
        return isHomologationRelevant;
    }

    
    public void setIsHomologationRelevant( Boolean value )
    {
        isHomologationRelevant = value;
    }

    
    public byte[] getAsilCrcRef()
    {
        return asilCrcRef;
    }

    
    public void setAsilCrcRef( byte[] value )
    {
        asilCrcRef = value;
    }

    
    public long getGroupId()
    {
        return groupId;
    }

    
    public void setGroupId( long value )
    {
        groupId = value;
    }

    
    // Unlike TFunctionCrc, there is no default here: this is null when the attribute is absent.
    public TDataTypeEnum getNcdDataType()
    {
        return ncdDataType;
    }

    
    public void setNcdDataType( TDataTypeEnum value )
    {
        ncdDataType = value;
    }

    
    public TDataTypeEnum getAppDataType()
    {
        return appDataType;
    }

    
    public void setAppDataType( TDataTypeEnum value )
    {
        appDataType = value;
    }

    
    public String getFormula()
    {
        return formula;
    }

    
    public void setFormula( String value )
    {
        formula = value;
    }

    
    public BigDecimal getUpperLimit()
    {
        return upperLimit;
    }

    
    public void setUpperLimit( BigDecimal value )
    {
        upperLimit = value;
    }

    
    public BigDecimal getLowerLimit()
    {
        return lowerLimit;
    }

    
    public void setLowerLimit( BigDecimal value )
    {
        lowerLimit = value;
    }

    
    public String getUnit()
    {
        return unit;
    }

    
    public void setUnit( String value )
    {
        unit = value;
    }

    // Holds text content plus a comment attribute. A class with an @XmlValue property may have
    // only attributes besides it, never child elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class CalcValue
    {

        @XmlValue
        protected String value;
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

        
        public String getComment()
        {
            return comment;
        }

        
        public void setComment( String value )
        {
            comment = value;
        }
    }

    // This empty subclass gives the condParam element its own anonymous type. It is a separate
    // class from TFunctionCrc.CondParam, though both extend TParamCluster.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CondParam extends TParamCluster
    {


    }

}
