/*
 * Builds the binding context for vehicle profile documents and creates empty instances of the
 * bound content types. Two static maps are filled once when the class loads: one pairs each
 * content interface with the name of its implementation class, and the other maps a root tag to
 * Fp. Both maps and the factory class go into a shared GrammarInfo, which the constructor hands to
 * the DefaultJAXBContextImpl superclass. The create methods construct implementations directly,
 * while newInstance and the property accessors pass straight through to the superclass.
 */
package com.torvatec.esys.domain.base.fp;

import com.torvatec.esys.domain.base.fp.impl.FpImpl;
import com.torvatec.esys.domain.base.fp.impl.JAXBVersion;
import com.torvatec.esys.domain.base.fp.impl.TCategoryImpl;
import com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl;
import com.torvatec.esys.domain.base.fp.impl.THeaderImpl;
import com.torvatec.esys.domain.base.fp.impl.TStandardFPImpl;
import com.torvatec.esys.domain.base.fp.impl.runtime.DefaultJAXBContextImpl;
import com.torvatec.esys.domain.base.fp.impl.runtime.GrammarInfo;
import com.torvatec.esys.domain.base.fp.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    /**
     * An initial capacity of 16 with load factor 0.75 gives a resize threshold of 12, so the eight
     * entries added below fit without rehashing.
     */
    private static HashMap defaultImplementations = new HashMap(16, ((float) 0.75));
    private static HashMap rootTagMap = new HashMap();
    /**
     * Static fields initialize in textual order, so both maps already exist, though still empty,
     * when this GrammarInfo is built; the static block below then fills those same map instances.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(ObjectFactory.rootTagMap, ObjectFactory.defaultImplementations, ObjectFactory.class);
    public final static Class version = (JAXBVersion.class);

    static {
        // Values are class names held as strings rather than Class objects, and nested
        // implementations such as CritTypeImpl appear with a dot after their outer class name.
        defaultImplementations.put((TCategory.CritType.class), "com.torvatec.esys.domain.base.fp.impl.TCategoryImpl.CritTypeImpl");
        defaultImplementations.put((TCategory.class), "com.torvatec.esys.domain.base.fp.impl.TCategoryImpl");
        defaultImplementations.put((TFzgProfil.class), "com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl");
        defaultImplementations.put((TFzgProfil.StandardFPType.class), "com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl.StandardFPTypeImpl");
        defaultImplementations.put((TStandardFP.class), "com.torvatec.esys.domain.base.fp.impl.TStandardFPImpl");
        defaultImplementations.put((THeader.class), "com.torvatec.esys.domain.base.fp.impl.THeaderImpl");
        defaultImplementations.put((Fp.class), "com.torvatec.esys.domain.base.fp.impl.FpImpl");
        defaultImplementations.put((TFzgProfil.HeaderType.class), "com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl.HeaderTypeImpl");
        // This is the only root tag entry, so Fp is the single type registered here as a document
        // root.
        ObjectFactory.rootTagMap.put(new QName("", ""), (Fp.class));
    }

    /**
     * Every instance is built from the same static grammarInfo, so all factories describe the same
     * set of types.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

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

    /**
     * Create an instance of TCategory.CritType
     * 
     * @throws JAXBException
     */
    public TCategory.CritType createTCategoryCritType()
        throws JAXBException
    {
        // Each create method below instantiates its implementation with a no-argument new, so none
        // of the shown bodies throws the declared JAXBException, and each call yields a fresh,
        // unpopulated object.
        return new TCategoryImpl.CritTypeImpl();
    }

    /**
     * Create an instance of TCategory
     * 
     * @throws JAXBException
     */
    public TCategory createTCategory()
        throws JAXBException
    {
        return new TCategoryImpl();
    }

    /**
     * Create an instance of TFzgProfil
     * 
     * @throws JAXBException
     */
    public TFzgProfil createTFzgProfil()
        throws JAXBException
    {
        return new TFzgProfilImpl();
    }

    /**
     * Create an instance of TFzgProfil.StandardFPType
     * 
     * @throws JAXBException
     */
    public TFzgProfil.StandardFPType createTFzgProfilStandardFPType()
        throws JAXBException
    {
        return new TFzgProfilImpl.StandardFPTypeImpl();
    }

    /**
     * Create an instance of TStandardFP
     * 
     * @throws JAXBException
     */
    public TStandardFP createTStandardFP()
        throws JAXBException
    {
        return new TStandardFPImpl();
    }

    /**
     * Create an instance of THeader
     * 
     * @throws JAXBException
     */
    public THeader createTHeader()
        throws JAXBException
    {
        return new THeaderImpl();
    }

    /**
     * Create an instance of Fp
     * 
     * @throws JAXBException
     */
    public Fp createFp()
        throws JAXBException
    {
        return new FpImpl();
    }

    /**
     * Create an instance of TFzgProfil.HeaderType
     * 
     * @throws JAXBException
     */
    public TFzgProfil.HeaderType createTFzgProfilHeaderType()
        throws JAXBException
    {
        return new TFzgProfilImpl.HeaderTypeImpl();
    }

}
