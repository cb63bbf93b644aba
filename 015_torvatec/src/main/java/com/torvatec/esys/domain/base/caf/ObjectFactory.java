package com.torvatec.esys.domain.base.caf;

public class ObjectFactory
    extends com.torvatec.esys.domain.base.caf.impl.runtime.DefaultJAXBContextImpl
{

    private static java.util.HashMap defaultImplementations = new java.util.HashMap(48, 0.75f);
    private static java.util.HashMap rootTagMap = new java.util.HashMap();
    public final static com.torvatec.esys.domain.base.caf.impl.runtime.GrammarInfo grammarInfo = new com.torvatec.esys.domain.base.caf.impl.runtime.GrammarInfoImpl(rootTagMap, defaultImplementations, com.torvatec.esys.domain.base.caf.ObjectFactory.class);
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.caf.impl.JAXBVersion.class);

    static {
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.Caf.class, "com.torvatec.esys.domain.base.caf.impl.CafImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TCAF.class, "com.torvatec.esys.domain.base.caf.impl.TCAFImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TCAF.MetaDataType.class, "com.torvatec.esys.domain.base.caf.impl.TCAFImpl.MetaDataTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TCodingDef.class, "com.torvatec.esys.domain.base.caf.impl.TCodingDefImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TCondition.class, "com.torvatec.esys.domain.base.caf.impl.TConditionImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TData.class, "com.torvatec.esys.domain.base.caf.impl.TDataImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TDatagroup.class, "com.torvatec.esys.domain.base.caf.impl.TDatagroupImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TFPInfo.class, "com.torvatec.esys.domain.base.caf.impl.TFPInfoImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TFPInfo.MainSeriesType.class, "com.torvatec.esys.domain.base.caf.impl.TFPInfoImpl.MainSeriesTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TFunction.class, "com.torvatec.esys.domain.base.caf.impl.TFunctionImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TInterpretations.class, "com.torvatec.esys.domain.base.caf.impl.TInterpretationsImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TMetaData.class, "com.torvatec.esys.domain.base.caf.impl.TMetaDataImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TParamCluster.class, "com.torvatec.esys.domain.base.caf.impl.TParamClusterImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TSWEHeader.class, "com.torvatec.esys.domain.base.caf.impl.TSWEHeaderImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TSWEIdent.class, "com.torvatec.esys.domain.base.caf.impl.TSWEIdentImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TStorageInfo.class, "com.torvatec.esys.domain.base.caf.impl.TStorageInfoImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TValue.class, "com.torvatec.esys.domain.base.caf.impl.TValueImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TValue.UnitValType.class, "com.torvatec.esys.domain.base.caf.impl.TValueImpl.UnitValTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.Signature.class, "com.torvatec.esys.domain.base.caf.impl.SignatureImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.SignatureType.class, "com.torvatec.esys.domain.base.caf.impl.SignatureTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.SignedInfoType.class, "com.torvatec.esys.domain.base.caf.impl.SignedInfoTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.SignatureValueType.class, "com.torvatec.esys.domain.base.caf.impl.SignatureValueTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.KeyInfoType.class, "com.torvatec.esys.domain.base.caf.impl.KeyInfoTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.ObjectType.class, "com.torvatec.esys.domain.base.caf.impl.ObjectTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.ReferenceType.class, "com.torvatec.esys.domain.base.caf.impl.ReferenceTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TransformsType.class, "com.torvatec.esys.domain.base.caf.impl.TransformsTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.TransformType.class, "com.torvatec.esys.domain.base.caf.impl.TransformTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.CanonicalizationMethodType.class, "com.torvatec.esys.domain.base.caf.impl.CanonicalizationMethodTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.SignatureMethodType.class, "com.torvatec.esys.domain.base.caf.impl.SignatureMethodTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.caf.DigestMethodType.class, "com.torvatec.esys.domain.base.caf.impl.DigestMethodTypeImpl");
        rootTagMap.put(new javax.xml.namespace.QName("http://torvatec.com/2005/psdz.data.caf", "caf"), com.torvatec.esys.domain.base.caf.Caf.class);
        rootTagMap.put(new javax.xml.namespace.QName("http://www.w3.org/2000/09/xmldsig#", "Signature"), com.torvatec.esys.domain.base.caf.Signature.class);
    }

    public ObjectFactory() {
        super(grammarInfo);
    }

    public Object newInstance(java.lang.Class javaContentInterface)
        throws javax.xml.bind.JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name)
        throws javax.xml.bind.PropertyException
    {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
        throws javax.xml.bind.PropertyException
    {
        super.setProperty(name, value);
    }

    public com.torvatec.esys.domain.base.caf.Caf createCaf()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.caf.impl.CafImpl();
    }

}
