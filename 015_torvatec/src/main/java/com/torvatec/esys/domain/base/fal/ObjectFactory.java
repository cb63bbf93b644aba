/*
 * Serves as the JAXB context and factory for the fal package. A static block fills two maps that
 * the GrammarInfoImpl built here is given, and the no-argument constructor hands that grammar to
 * the base context. defaultImplementations pairs each content interface with the name of its
 * implementation class, and rootTagMap pairs the root tags faList, obdCvnFaList and fa with their
 * element interfaces. The create methods build each implementation with new. newInstance,
 * getProperty and setProperty only forward to the base class.
 */
package com.torvatec.esys.domain.base.fal;

public class ObjectFactory
    extends com.torvatec.esys.domain.base.fal.impl.runtime.DefaultJAXBContextImpl
{

    /**
     * Keys are interface classes and values are implementation class names as strings, with nested
     * types written with a dot after the outer class. HashMap rounds the capacity of 27 up to a
     * table of 32, so with load factor 0.75 it holds 24 entries before resizing, more than the 19
     * added below.
     */
    private static java.util.HashMap defaultImplementations = new java.util.HashMap(27, 0.75f);
    private static java.util.HashMap rootTagMap = new java.util.HashMap();
    /**
     * Static initializers run in textual order, so this is constructed while both maps are still
     * empty. The static block then adds entries to those same map objects.
     */
    public final static com.torvatec.esys.domain.base.fal.impl.runtime.GrammarInfo grammarInfo = new com.torvatec.esys.domain.base.fal.impl.runtime.GrammarInfoImpl(rootTagMap, defaultImplementations, com.torvatec.esys.domain.base.fal.ObjectFactory.class);
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class);

    static {
        // Nineteen interface-to-implementation pairs. Each create method below instantiates the
        // same class named in its entry, so adding or renaming a type means updating both places.
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TStandardFA.SaCodesType.class, "com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.SaCodesTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TObdCvnFaList.Id.class, "com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl.IdImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TObdCvnFaList.IdType.class, "com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl.IdTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TObdCvnFaList.class, "com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TFaList.Id.class, "com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TObdCvnList.class, "com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TFzgAuftrag.StandardFAType.class, "com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl.StandardFATypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.ObdCvnFaList.class, "com.torvatec.esys.domain.base.fal.impl.ObdCvnFaListImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TStandardFA.HoCodesType.class, "com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.HoCodesTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TStandardFA.class, "com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TObdCvnList.CvnType.class, "com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl.CvnTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TObdCvnList.Cvn.class, "com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl.CvnImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TFaList.IdType.class, "com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TFaList.class, "com.torvatec.esys.domain.base.fal.impl.TFaListImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.THeader.class, "com.torvatec.esys.domain.base.fal.impl.THeaderImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TFzgAuftrag.class, "com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.FaList.class, "com.torvatec.esys.domain.base.fal.impl.FaListImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.TStandardFA.ECodesType.class, "com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.ECodesTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fal.Fa.class, "com.torvatec.esys.domain.base.fal.impl.FaImpl");
        // Only these three interfaces get a root tag, all in the empty namespace; the nested Id
        // and Cvn element interfaces have implementations above but no root tag.
        rootTagMap.put(new javax.xml.namespace.QName("", "faList"), com.torvatec.esys.domain.base.fal.FaList.class);
        rootTagMap.put(new javax.xml.namespace.QName("", "obdCvnFaList"), com.torvatec.esys.domain.base.fal.ObdCvnFaList.class);
        rootTagMap.put(new javax.xml.namespace.QName("", "fa"), com.torvatec.esys.domain.base.fal.Fa.class);
    }

    /**
     * Every instance passes the one static grammarInfo, so all factories share the same maps.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Forwards unchanged to the base context; unlike the create methods, it takes the wanted
     * interface as a Class argument.
     */
    public Object newInstance(java.lang.Class javaContentInterface)
        throws javax.xml.bind.JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Property handling belongs entirely to the base context; this method and setProperty only
     * forward.
     */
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

    /**
     * Each create method returns a fresh object built with new and never reads
     * defaultImplementations.
     */
    public com.torvatec.esys.domain.base.fal.FaList createFaList()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.FaListImpl();
    }

    public com.torvatec.esys.domain.base.fal.TStandardFA.SaCodesType createTStandardFASaCodesType()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.SaCodesTypeImpl();
    }

    public com.torvatec.esys.domain.base.fal.TObdCvnFaList.Id createTObdCvnFaListId()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl.IdImpl();
    }

    public com.torvatec.esys.domain.base.fal.TObdCvnFaList.IdType createTObdCvnFaListIdType()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl.IdTypeImpl();
    }

    public com.torvatec.esys.domain.base.fal.TObdCvnFaList createTObdCvnFaList()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl();
    }

    /**
     * The Id form also implements javax.xml.bind.Element, which the object from
     * createTFaListIdType does not.
     */
    public com.torvatec.esys.domain.base.fal.TFaList.Id createTFaListId()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdImpl();
    }

    public com.torvatec.esys.domain.base.fal.TObdCvnList createTObdCvnList()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl();
    }

    /**
     * StandardFAType is what TFzgAuftrag.getStandardFA returns; it extends TStandardFA, so this
     * object serves wherever a TStandardFA is expected.
     */
    public com.torvatec.esys.domain.base.fal.TFzgAuftrag.StandardFAType createTFzgAuftragStandardFAType()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl.StandardFATypeImpl();
    }

    public com.torvatec.esys.domain.base.fal.ObdCvnFaList createObdCvnFaList()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.ObdCvnFaListImpl();
    }

    public com.torvatec.esys.domain.base.fal.TStandardFA.HoCodesType createTStandardFAHoCodesType()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.HoCodesTypeImpl();
    }

    public com.torvatec.esys.domain.base.fal.TStandardFA createTStandardFA()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl();
    }

    public com.torvatec.esys.domain.base.fal.TObdCvnList.CvnType createTObdCvnListCvnType()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl.CvnTypeImpl();
    }

    /**
     * Cvn is the element form of CvnType: this object also implements javax.xml.bind.Element,
     * unlike the one from createTObdCvnListCvnType.
     */
    public com.torvatec.esys.domain.base.fal.TObdCvnList.Cvn createTObdCvnListCvn()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl.CvnImpl();
    }

    public com.torvatec.esys.domain.base.fal.TFaList.IdType createTFaListIdType()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdTypeImpl();
    }

    public com.torvatec.esys.domain.base.fal.TFaList createTFaList()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TFaListImpl();
    }

    public com.torvatec.esys.domain.base.fal.THeader createTHeader()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.THeaderImpl();
    }

    /**
     * TFzgAuftrag is the type that Id entries of both TFaList and TObdCvnFaList link to through
     * getFa and setFa.
     */
    public com.torvatec.esys.domain.base.fal.TFzgAuftrag createTFzgAuftrag()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl();
    }

    public com.torvatec.esys.domain.base.fal.Fa createFa()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.FaImpl();
    }

    public com.torvatec.esys.domain.base.fal.TStandardFA.ECodesType createTStandardFAECodesType()
        throws javax.xml.bind.JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.ECodesTypeImpl();
    }

}
