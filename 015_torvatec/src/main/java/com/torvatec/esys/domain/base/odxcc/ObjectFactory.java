package com.torvatec.esys.domain.base.odxcc;

import com.torvatec.esys.domain.base.odxcc.impl.JAXBVersion;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.DefaultJAXBContextImpl;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.GrammarInfo;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * <p>A factory that creates new instances of the content interfaces of this package.</p>
 * <p>It also serves as the JAXB context for them: it maps each content interface to its
 * implementation class and the root tags to their content interfaces.</p>
 */
public class ObjectFactory extends DefaultJAXBContextImpl {


    /**
     * Maps each content interface to the fully qualified name of its implementation class, stored
     * as a string rather than a Class. The static block puts 55 entries, and 75 × 0.75 = 56.25
     * stays above that, so filling the map never triggers a resize. When adding interfaces, keep
     * capacity × 0.75 above the entry count.
     */
    private static java.util.HashMap defaultImplementations = new java.util.HashMap(75, (float) 0.75);
    /**
     * Maps an element name in no namespace to the content interface registered for that root
     * element. It is filled by the static block with nine tags.
     */
    private static java.util.HashMap rootTagMap = new java.util.HashMap();
    /**
     * Static initializers run in textual order, so both maps must be declared above this line or
     * null would be passed in. At this point they are still empty. The static block below adds
     * every entry afterwards, into the same map objects handed over here, so moving this line
     * after that block changes what the maps hold when the grammar is built.
     */
    public final static GrammarInfo grammarInfo = new com.torvatec.esys.domain.base.odxcc.impl.runtime.GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    public final static Class version = (JAXBVersion.class);


    static {
        // There is one put per content interface. A repeated key would silently replace the
        // earlier entry, so each interface must appear exactly once. The order of the puts carries
        // no meaning for a HashMap.
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.COMPANYDOCINFO.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYDOCINFOImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Sub.class, "com.torvatec.esys.domain.base.odxcc.impl.SubImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.I.class, "com.torvatec.esys.domain.base.odxcc.impl.IImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.RELATEDDOC.class, "com.torvatec.esys.domain.base.odxcc.impl.RELATEDDOCImpl");
        // Nested content interfaces are keyed by their own class objects, separately from the
        // enclosing CATALOGType entry. Each nested interface needs its own entry.
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.CATALOGType.COMPANYDATASType.class, "com.torvatec.esys.domain.base.odxcc.impl.CATALOGTypeImpl.COMPANYDATASTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.B.class, "com.torvatec.esys.domain.base.odxcc.impl.BImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Br.class, "com.torvatec.esys.domain.base.odxcc.impl.BrImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.CATALOGType.class, "com.torvatec.esys.domain.base.odxcc.impl.CATALOGTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.P.class, "com.torvatec.esys.domain.base.odxcc.impl.PImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.ABLOCK.FILESType.class, "com.torvatec.esys.domain.base.odxcc.impl.ABLOCKImpl.FILESTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.BlockP.class, "com.torvatec.esys.domain.base.odxcc.impl.BlockPImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.ABLOCK.class, "com.torvatec.esys.domain.base.odxcc.impl.ABLOCKImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.COMPANYREVISIONINFO.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYREVISIONINFOImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.IType.class, "com.torvatec.esys.domain.base.odxcc.impl.ITypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.TEAMMEMBERS.class, "com.torvatec.esys.domain.base.odxcc.impl.TEAMMEMBERSImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.BType.class, "com.torvatec.esys.domain.base.odxcc.impl.BTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.ROLES.class, "com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SDGCAPTION.class, "com.torvatec.esys.domain.base.odxcc.impl.SDGCAPTIONImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SDGType.SDG.class, "com.torvatec.esys.domain.base.odxcc.impl.SDGTypeImpl.SDGImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SDGS.class, "com.torvatec.esys.domain.base.odxcc.impl.SDGSImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SubType.class, "com.torvatec.esys.domain.base.odxcc.impl.SubTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.ADMINDATA.class, "com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Ol.class, "com.torvatec.esys.domain.base.odxcc.impl.OlImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.LiType.class, "com.torvatec.esys.domain.base.odxcc.impl.LiTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Block.class, "com.torvatec.esys.domain.base.odxcc.impl.BlockImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.CATALOGType.ABLOCKSType.class, "com.torvatec.esys.domain.base.odxcc.impl.CATALOGTypeImpl.ABLOCKSTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.TEAMMEMBER.class, "com.torvatec.esys.domain.base.odxcc.impl.TEAMMEMBERImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.AnyType.class, "com.torvatec.esys.domain.base.odxcc.impl.AnyTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.RELATEDDOCS.class, "com.torvatec.esys.domain.base.odxcc.impl.RELATEDDOCSImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.COMPANYDOCINFOS.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYDOCINFOSImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Ul.class, "com.torvatec.esys.domain.base.odxcc.impl.UlImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.COMPANYSPECIFICINFO.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYSPECIFICINFOImpl");
        // SDGType.SD is a different key from the top-level SD registered further down. It maps to
        // the nested SDGTypeImpl.SDImpl, not to SDImpl, so the two must not be merged when editing
        // this table.
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SDGType.SD.class, "com.torvatec.esys.domain.base.odxcc.impl.SDGTypeImpl.SDImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.DOCREVISIONS.class, "com.torvatec.esys.domain.base.odxcc.impl.DOCREVISIONSImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.OlType.class, "com.torvatec.esys.domain.base.odxcc.impl.OlTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.DESCRIPTION.class, "com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.TEXT.class, "com.torvatec.esys.domain.base.odxcc.impl.TEXTImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.ODXLINK.class, "com.torvatec.esys.domain.base.odxcc.impl.ODXLINKImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Li.class, "com.torvatec.esys.domain.base.odxcc.impl.LiImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.DOCREVISION.class, "com.torvatec.esys.domain.base.odxcc.impl.DOCREVISIONImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.FILE.class, "com.torvatec.esys.domain.base.odxcc.impl.FILEImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.CATALOG.class, "com.torvatec.esys.domain.base.odxcc.impl.CATALOGImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.MODIFICATIONS.class, "com.torvatec.esys.domain.base.odxcc.impl.MODIFICATIONSImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.COMPANYDATA.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYDATAImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Flow.class, "com.torvatec.esys.domain.base.odxcc.impl.FlowImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SD.class, "com.torvatec.esys.domain.base.odxcc.impl.SDImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SPECIALDATA.class, "com.torvatec.esys.domain.base.odxcc.impl.SPECIALDATAImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Inline.class, "com.torvatec.esys.domain.base.odxcc.impl.InlineImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.UlType.class, "com.torvatec.esys.domain.base.odxcc.impl.UlTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.XDOC.class, "com.torvatec.esys.domain.base.odxcc.impl.XDOCImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.COMPANYREVISIONINFOS.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYREVISIONINFOSImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Sup.class, "com.torvatec.esys.domain.base.odxcc.impl.SupImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SDGType.class, "com.torvatec.esys.domain.base.odxcc.impl.SDGTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.MODIFICATION.class, "com.torvatec.esys.domain.base.odxcc.impl.MODIFICATIONImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SupType.class, "com.torvatec.esys.domain.base.odxcc.impl.SupTypeImpl");
        // Every root tag is registered with an empty namespace URI and a case-sensitive local
        // name: CATALOG is upper case, while the inline tags are lower case. Only these nine names
        // are entered as roots. Elements such as p or SDG have content interfaces and
        // implementations but no root entry here.
        rootTagMap.put(new QName("", "br"), com.torvatec.esys.domain.base.odxcc.Br.class);
        rootTagMap.put(new QName("", "sub"), com.torvatec.esys.domain.base.odxcc.Sub.class);
        rootTagMap.put(new QName("", "b"), com.torvatec.esys.domain.base.odxcc.B.class);
        // The CATALOG root tag maps to the CATALOG interface, not to CATALOGType, although both
        // are registered below with separate implementations.
        rootTagMap.put(new QName("", "CATALOG"), com.torvatec.esys.domain.base.odxcc.CATALOG.class);
        rootTagMap.put(new QName("", "ul"), com.torvatec.esys.domain.base.odxcc.Ul.class);
        rootTagMap.put(new QName("", "i"), com.torvatec.esys.domain.base.odxcc.I.class);
        rootTagMap.put(new QName("", "ol"), com.torvatec.esys.domain.base.odxcc.Ol.class);
        rootTagMap.put(new QName("", "li"), com.torvatec.esys.domain.base.odxcc.Li.class);
        rootTagMap.put(new QName("", "sup"), com.torvatec.esys.domain.base.odxcc.Sup.class);
    }

    public ObjectFactory() {
        // Every instance is built from the one static grammarInfo, so all factories share the same
        // two maps and see the same registrations.
        super(grammarInfo);
    }

    /**
     * Create a new instance of a class that implements this interface, which can be used with the marshal and unmarshal methods.
     *
     * @param javaContentInterface - class that represents the java content interface you are seeking information about.
     * @return - an implementation of the javaContentInterface.
     * @throws JAXBException When an instance cannot be created.
     */
    public Object newInstance(Class javaContentInterface)
            throws JAXBException {
        // This only delegates to DefaultJAXBContextImpl, so the result and any JAXBException come
        // from there.
        return super.newInstance(javaContentInterface);
    }

    /**
     * Get a value that has been set for a particular context.
     *
     * @param name - name of the property.
     * @return - value associated with the named property.
     * @throws PropertyException The property name is unsupported.
     */
    public Object getProperty(String name)
            throws PropertyException {
        // This only delegates to DefaultJAXBContextImpl, so the supported property names and the
        // PropertyException come from there.
        return super.getProperty(name);
    }

    /**
     * Set a property for a particular implementation
     *
     * @param value - value to set.
     * @param name  - name of the property.
     * @throws PropertyException The property name is unsupported or the value is not the correct type for the property.
     */
    public void setProperty(String name, Object value)
            throws PropertyException {
        // This only delegates to DefaultJAXBContextImpl, which decides which names and value types
        // are accepted.
        super.setProperty(name, value);
    }

    /**
     * Create an instance of COMPANYDOCINFOImpl
     */
    public COMPANYDOCINFO createCOMPANYDOCINFO()
            throws JAXBException {
        // This method constructs the implementation class directly and never looks it up in
        // defaultImplementations. The same holds for every create method below. If an
        // implementation class is renamed or replaced, the map entry and the matching create
        // method must be changed together, or the two paths will produce different classes.
        return new com.torvatec.esys.domain.base.odxcc.impl.COMPANYDOCINFOImpl();
    }

    /**
     * Create an instance of SubImpl
     */
    public Sub createSub()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.SubImpl();
    }

    /**
     * Create an instance of IImpl
     */
    public I createI()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.IImpl();
    }

    /**
     * Create an instance of RELATEDDOCImpl
     */
    public RELATEDDOC createRELATEDDOC()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.RELATEDDOCImpl();
    }

    /**
     * Create an instance of CATALOGTypeImpl.COMPANYDATASTypeImpl
     */
    public CATALOGType.COMPANYDATASType createCATALOGTypeCOMPANYDATASType()
            throws JAXBException {
        // The nested implementation is created without an enclosing instance. This expression
        // compiles only while COMPANYDATASTypeImpl remains a static nested class of
        // CATALOGTypeImpl.
        return new com.torvatec.esys.domain.base.odxcc.impl.CATALOGTypeImpl.COMPANYDATASTypeImpl();
    }

    /**
     * Create an instance of BImpl
     */
    public B createB()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.BImpl();
    }

    /**
     * Create an instance of BrImpl
     */
    public Br createBr()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.BrImpl();
    }

    /**
     * Create an instance of CATALOGTypeImpl
     */
    public CATALOGType createCATALOGType()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.CATALOGTypeImpl();
    }

    /**
     * Create an instance of PImpl
     */
    public P createP()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.PImpl();
    }

    /**
     * Create an instance of ABLOCKImpl.FILESTypeImpl
     */
    public ABLOCK.FILESType createABLOCKFILESType()
            throws JAXBException {
        // As with the other nested implementations, FILESTypeImpl must stay a static nested class
        // of ABLOCKImpl for this constructor call to compile.
        return new com.torvatec.esys.domain.base.odxcc.impl.ABLOCKImpl.FILESTypeImpl();
    }

    /**
     * Create an instance of BlockPImpl
     */
    public BlockP createBlockP()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.BlockPImpl();
    }

    /**
     * Create an instance of ABLOCKImpl
     */
    public ABLOCK createABLOCK()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.ABLOCKImpl();
    }

    /**
     * Create an instance of COMPANYREVISIONINFOImpl
     */
    public COMPANYREVISIONINFO createCOMPANYREVISIONINFO()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.COMPANYREVISIONINFOImpl();
    }

    /**
     * Create an instance of ITypeImpl
     */
    public IType createIType()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.ITypeImpl();
    }

    /**
     * Create an instance of TEAMMEMBERSImpl
     */
    public TEAMMEMBERS createTEAMMEMBERS()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.TEAMMEMBERSImpl();
    }

    /**
     * Create an instance of BTypeImpl
     */
    public BType createBType()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.BTypeImpl();
    }

    /**
     * Create an instance of ROLESImpl
     */
    public ROLES createROLES()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl();
    }

    /**
     * Create an instance of SDGCAPTIONImpl
     */
    public SDGCAPTION createSDGCAPTION()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.SDGCAPTIONImpl();
    }

    /**
     * Create an instance of SDGTypeImpl.SDGImpl
     */
    public SDGType.SDG createSDGTypeSDG()
            throws JAXBException {
        // SDGImpl is created as a static nested class of SDGTypeImpl, so it must not become an
        // inner class that needs an SDGTypeImpl instance.
        return new com.torvatec.esys.domain.base.odxcc.impl.SDGTypeImpl.SDGImpl();
    }

    /**
     * Create an instance of SDGSImpl
     */
    public SDGS createSDGS()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.SDGSImpl();
    }

    /**
     * Create an instance of SubTypeImpl
     */
    public SubType createSubType()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.SubTypeImpl();
    }

    /**
     * Create an instance of ADMINDATAImpl
     */
    public ADMINDATA createADMINDATA()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl();
    }

    /**
     * Create an instance of OlImpl
     */
    public Ol createOl()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.OlImpl();
    }

    /**
     * Create an instance of LiTypeImpl
     */
    public LiType createLiType()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.LiTypeImpl();
    }

    /**
     * Create an instance of BlockImpl
     */
    public Block createBlock()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.BlockImpl();
    }

    /**
     * Create an instance of CATALOGTypeImpl.ABLOCKSTypeImpl
     */
    public CATALOGType.ABLOCKSType createCATALOGTypeABLOCKSType()
            throws JAXBException {
        // ABLOCKSTypeImpl must stay a static nested class of CATALOGTypeImpl for this call to
        // compile.
        return new com.torvatec.esys.domain.base.odxcc.impl.CATALOGTypeImpl.ABLOCKSTypeImpl();
    }

    /**
     * Create an instance of TEAMMEMBERImpl
     */
    public TEAMMEMBER createTEAMMEMBER()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.TEAMMEMBERImpl();
    }

    /**
     * Create an instance of AnyTypeImpl
     */
    public AnyType createAnyType()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.AnyTypeImpl();
    }

    /**
     * Create an instance of RELATEDDOCSImpl
     */
    public RELATEDDOCS createRELATEDDOCS()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.RELATEDDOCSImpl();
    }

    /**
     * Create an instance of COMPANYDOCINFOSImpl
     */
    public COMPANYDOCINFOS createCOMPANYDOCINFOS()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.COMPANYDOCINFOSImpl();
    }

    /**
     * Create an instance of UlImpl
     */
    public Ul createUl()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.UlImpl();
    }

    /**
     * Create an instance of COMPANYSPECIFICINFOImpl
     */
    public COMPANYSPECIFICINFO createCOMPANYSPECIFICINFO()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.COMPANYSPECIFICINFOImpl();
    }

    /**
     * Create an instance of SDGTypeImpl.SDImpl
     */
    public SDGType.SD createSDGTypeSD()
            throws JAXBException {
        // This creates the nested SDGTypeImpl.SDImpl, which is not the same class that createSD
        // returns.
        return new com.torvatec.esys.domain.base.odxcc.impl.SDGTypeImpl.SDImpl();
    }

    /**
     * Create an instance of DOCREVISIONSImpl
     */
    public DOCREVISIONS createDOCREVISIONS()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.DOCREVISIONSImpl();
    }

    /**
     * Create an instance of OlTypeImpl
     */
    public OlType createOlType()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.OlTypeImpl();
    }

    /**
     * Create an instance of DESCRIPTIONImpl
     */
    public DESCRIPTION createDESCRIPTION()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl();
    }

    /**
     * Create an instance of TEXTImpl
     */
    public TEXT createTEXT()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.TEXTImpl();
    }

    /**
     * Create an instance of ODXLINKImpl
     */
    public ODXLINK createODXLINK()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.ODXLINKImpl();
    }

    /**
     * Create an instance of LiImpl
     */
    public Li createLi()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.LiImpl();
    }

    /**
     * Create an instance of DOCREVISIONImpl
     */
    public DOCREVISION createDOCREVISION()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.DOCREVISIONImpl();
    }

    /**
     * Create an instance of FILEImpl
     */
    public FILE createFILE()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.FILEImpl();
    }

    /**
     * Create an instance of CATALOGImpl
     */
    public CATALOG createCATALOG()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.CATALOGImpl();
    }

    /**
     * Create an instance of MODIFICATIONSImpl
     */
    public MODIFICATIONS createMODIFICATIONS()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.MODIFICATIONSImpl();
    }

    /**
     * Create an instance of COMPANYDATAImpl
     */
    public COMPANYDATA createCOMPANYDATA()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.COMPANYDATAImpl();
    }

    /**
     * Create an instance of FlowImpl
     */
    public Flow createFlow()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.FlowImpl();
    }

    /**
     * Create an instance of SDImpl
     */
    public SD createSD()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.SDImpl();
    }

    /**
     * Create an instance of SPECIALDATAImpl
     */
    public SPECIALDATA createSPECIALDATA()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.SPECIALDATAImpl();
    }

    /**
     * Create an instance of InlineImpl
     */
    public Inline createInline()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.InlineImpl();
    }

    /**
     * Create an instance of UlTypeImpl
     */
    public UlType createUlType()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.UlTypeImpl();
    }

    /**
     * Create an instance of XDOCImpl
     */
    public XDOC createXDOC()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.XDOCImpl();
    }

    /**
     * Create an instance of COMPANYREVISIONINFOSImpl
     */
    public COMPANYREVISIONINFOS createCOMPANYREVISIONINFOS()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.COMPANYREVISIONINFOSImpl();
    }

    /**
     * Create an instance of SupImpl
     */
    public Sup createSup()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.SupImpl();
    }

    /**
     * Create an instance of SDGTypeImpl
     */
    public SDGType createSDGType()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.SDGTypeImpl();
    }

    /**
     * Create an instance of MODIFICATIONImpl
     */
    public MODIFICATION createMODIFICATION()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.MODIFICATIONImpl();
    }

    /**
     * Create an instance of SupTypeImpl
     */
    public SupType createSupType()
            throws JAXBException {
        return new com.torvatec.esys.domain.base.odxcc.impl.SupTypeImpl();
    }

}
