/*
 * Acts as the JAXB context and object factory for fa, faList and obdCvnFaList documents. Two
 * static maps, one from content interfaces to implementation class names and one from root element
 * names to interfaces, are wrapped in a GrammarInfoImpl that every instance passes to
 * DefaultJAXBContextImpl. The static block at the end fills both maps during class initialization,
 * so they are populated before any constructor can run. The create methods build implementation
 * objects directly with new, while newInstance, getProperty and setProperty defer entirely to the
 * base context.
 */
package com.torvatec.esys.domain.base.fal;

import com.torvatec.esys.domain.base.fal.impl.runtime.DefaultJAXBContextImpl;
import com.torvatec.esys.domain.base.fal.impl.runtime.GrammarInfo;
import com.torvatec.esys.domain.base.fal.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    /**
     * Sized for the 19 entries put in the static block: a requested capacity of 27 becomes 32
     * buckets, whose threshold at load factor 0.75 is 24, so filling the map causes no resize.
     */
    private static HashMap defaultImplementations = new HashMap(27, ((float) 0.75));
    /**
     * Maps each accepted root element QName to the interface that document is read into.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * Built while both maps are still empty, because static field initializers run in textual
     * order before the static block that fills them; one instance is shared by every
     * ObjectFactory.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, (com.torvatec.esys.domain.base.fal.ObjectFactory.class));
    public final static Class version = (com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class);

    /**
     * Every instance uses the same static grammarInfo, so all of them know the same root tags and
     * implementations.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * These three overrides add no behavior; instance lookup and properties are handled entirely
     * by DefaultJAXBContextImpl.
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    public TObdCvnList createTObdCvnList()
        throws JAXBException
    {
        // Each create method returns a new, empty implementation object through a direct
        // constructor call, so no map lookup is involved and the result is never null; these
        // bodies never throw the declared JAXBException.
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl();
    }

    public ObdCvnFaList createObdCvnFaList()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.ObdCvnFaListImpl();
    }

    public TObdCvnList.Cvn createTObdCvnListCvn()
        throws JAXBException
    {
        // Nested content types are built as nested implementation classes; the Cvn and CvnType
        // forms of TObdCvnList get separate classes.
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl.CvnImpl();
    }

    public TFaList.Id createTFaListId()
        throws JAXBException
    {
        // TFaList.Id and TFaList.IdType likewise map to distinct classes, IdImpl and IdTypeImpl.
        return new com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdImpl();
    }

    public TObdCvnFaList.IdType createTObdCvnFaListIdType()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl.IdTypeImpl();
    }

    public TStandardFA.ECodesType createTStandardFAECodesType()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.ECodesTypeImpl();
    }

    public TStandardFA.SaCodesType createTStandardFASaCodesType()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.SaCodesTypeImpl();
    }

    public TStandardFA createTStandardFA()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl();
    }

    public THeader createTHeader()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.THeaderImpl();
    }

    public TFzgAuftrag.StandardFAType createTFzgAuftragStandardFAType()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl.StandardFATypeImpl();
    }

    public TObdCvnFaList createTObdCvnFaList()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl();
    }

    public TFzgAuftrag createTFzgAuftrag()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl();
    }

    public FaList createFaList()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.FaListImpl();
    }

    public Fa createFa()
        throws JAXBException
    {
        // Fa is the interface that the static block registers for the fa root tag.
        return new com.torvatec.esys.domain.base.fal.impl.FaImpl();
    }

    public TFaList.IdType createTFaListIdType()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdTypeImpl();
    }

    public TFaList createTFaList()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TFaListImpl();
    }

    public TStandardFA.HoCodesType createTStandardFAHoCodesType()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.HoCodesTypeImpl();
    }

    public TObdCvnList.CvnType createTObdCvnListCvnType()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl.CvnTypeImpl();
    }

    public TObdCvnFaList.Id createTObdCvnFaListId()
        throws JAXBException
    {
        return new com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl.IdImpl();
    }

    static {
        // Keys are interface Class objects and values are implementation class names held as
        // strings. There is one entry for each create method above, 19 in all.
        defaultImplementations.put((com.torvatec.esys.domain.base.fal.TObdCvnList.class), "com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.fal.ObdCvnFaList.class), "com.torvatec.esys.domain.base.fal.impl.ObdCvnFaListImpl");
        defaultImplementations.put((TObdCvnList.Cvn.class), "com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl.CvnImpl");
        defaultImplementations.put((TFaList.Id.class), "com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdImpl");
        defaultImplementations.put((TObdCvnFaList.IdType.class), "com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl.IdTypeImpl");
        defaultImplementations.put((TStandardFA.ECodesType.class), "com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.ECodesTypeImpl");
        defaultImplementations.put((TStandardFA.SaCodesType.class), "com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.SaCodesTypeImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.fal.TStandardFA.class), "com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.fal.THeader.class), "com.torvatec.esys.domain.base.fal.impl.THeaderImpl");
        defaultImplementations.put((TFzgAuftrag.StandardFAType.class), "com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl.StandardFATypeImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.fal.TObdCvnFaList.class), "com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl");
        defaultImplementations.put((TFzgAuftrag.class), "com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.fal.FaList.class), "com.torvatec.esys.domain.base.fal.impl.FaListImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.fal.Fa.class), "com.torvatec.esys.domain.base.fal.impl.FaImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.fal.TFaList.IdType.class), "com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdTypeImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.fal.TFaList.class), "com.torvatec.esys.domain.base.fal.impl.TFaListImpl");
        defaultImplementations.put((TStandardFA.HoCodesType.class), "com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl.HoCodesTypeImpl");
        defaultImplementations.put((TObdCvnList.CvnType.class), "com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl.CvnTypeImpl");
        defaultImplementations.put((TObdCvnFaList.Id.class), "com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl.IdImpl");
        // Only these three element names are registered as document roots; the other types, such
        // as TFzgAuftrag and TStandardFA, have no root entry.
        rootTagMap.put((new QName("", "faList")), (com.torvatec.esys.domain.base.fal.FaList.class));
        rootTagMap.put((new QName("", "fa")), (com.torvatec.esys.domain.base.fal.Fa.class));
        rootTagMap.put((new QName("", "obdCvnFaList")), (com.torvatec.esys.domain.base.fal.ObdCvnFaList.class));
    }

}
