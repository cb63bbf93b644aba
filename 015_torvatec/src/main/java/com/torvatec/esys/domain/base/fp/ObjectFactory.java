/*
 * Acts as the JAXB context and object factory for the fp bindings. Each create method returns a
 * new instance of the matching implementation class. Two static maps link every bound interface to
 * its implementation class name and the root tag to Fp. Both maps go into one GrammarInfoImpl,
 * which the constructor passes to DefaultJAXBContextImpl, so every ObjectFactory shares that
 * grammar. The generic newInstance, getProperty and setProperty methods only call the superclass.
 */
package com.torvatec.esys.domain.base.fp;

import com.torvatec.esys.domain.base.fp.impl.runtime.DefaultJAXBContextImpl;
import com.torvatec.esys.domain.base.fp.impl.runtime.GrammarInfo;
import com.torvatec.esys.domain.base.fp.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory extends DefaultJAXBContextImpl {
    
    /**
     * The map is keyed by interface Class, and each value is an implementation class name as a
     * String, with nested classes written with a dot, such as TCategoryImpl.CritTypeImpl. Static
     * initializers run in source order, so the static block below fills both maps only after
     * grammarInfo has been built with them.
     */
    static private HashMap defaultImplementations = new HashMap(16,0.75f);static private HashMap rootTagMap = new HashMap();
    public static final GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap,defaultImplementations,ObjectFactory.class);
    public static final Class version = com.torvatec.esys.domain.base.fp.impl.JAXBVersion.class;
    
    public ObjectFactory() {
        super(grammarInfo);
    }
    
    public Object newInstance( Class javaContentInterface )
        throws JAXBException {
        return super.newInstance(javaContentInterface);
    }
    
    public Object getProperty( String name ) throws PropertyException {
        return super.getProperty(name);
    }
    
    public void setProperty( String name, Object value )
        throws PropertyException {
        super.setProperty(name,value);
    }
    
    public THeader createTHeader()
        throws JAXBException {
        return new com.torvatec.esys.domain.base.fp.impl.THeaderImpl();
    }
    
    public Fp createFp()
        throws JAXBException {
        return new com.torvatec.esys.domain.base.fp.impl.FpImpl();
    }
    
    /**
     * Returns the nested CritTypeImpl, matching the TCategory.CritType entry registered in
     * defaultImplementations.
     */
    public TCategory.CritType createTCategoryCritType()
        throws JAXBException {
        return new com.torvatec.esys.domain.base.fp.impl.TCategoryImpl.CritTypeImpl();
    }
    
    public TFzgProfil createTFzgProfil()
        throws JAXBException {
        return new com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl();
    }
    
    public TCategory createTCategory()
        throws JAXBException {
        return new com.torvatec.esys.domain.base.fp.impl.TCategoryImpl();
    }
    
    public TFzgProfil.HeaderType createTFzgProfilHeaderType()
        throws JAXBException {
        return new com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl.HeaderTypeImpl();
    }
    
    public TFzgProfil.StandardFPType createTFzgProfilStandardFPType()
        throws JAXBException {
        return new com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl.StandardFPTypeImpl();
    }
    
    public TStandardFP createTStandardFP()
        throws JAXBException {
        return new com.torvatec.esys.domain.base.fp.impl.TStandardFPImpl();
    }
    
    static {
        defaultImplementations.put(com.torvatec.esys.domain.base.fp.THeader.class,"com.torvatec.esys.domain.base.fp.impl.THeaderImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fp.Fp.class,"com.torvatec.esys.domain.base.fp.impl.FpImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fp.TCategory.CritType.class,"com.torvatec.esys.domain.base.fp.impl.TCategoryImpl.CritTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fp.TFzgProfil.class,"com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fp.TCategory.class,"com.torvatec.esys.domain.base.fp.impl.TCategoryImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fp.TFzgProfil.HeaderType.class,"com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl.HeaderTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fp.TFzgProfil.StandardFPType.class,"com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl.StandardFPTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.fp.TStandardFP.class,"com.torvatec.esys.domain.base.fp.impl.TStandardFPImpl");
        // This is the only root entry, so Fp is the one class registered as a root. The QName uses
        // the same namespace and local name that FpImpl reports and serializes.
        rootTagMap.put(new QName("",""),com.torvatec.esys.domain.base.fp.Fp.class);
    }
    
}
