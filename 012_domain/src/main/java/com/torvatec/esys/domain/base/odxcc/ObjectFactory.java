/*
 * Registers a family of XML element and type interfaces with a context implementation: a static
 * block fills one map from each interface to its implementation's fully qualified class name, and
 * another from unqualified root tag names to element interfaces. Both maps travel inside a
 * GrammarInfoImpl that each ObjectFactory passes to its DefaultJAXBContextImpl superclass. The
 * static block runs once, before any constructor, so every instance shares one grammar. The create
 * methods bypass both maps and construct implementation objects directly. newInstance, getProperty
 * and setProperty pass straight through to the superclass.
 */
package com.torvatec.esys.domain.base.odxcc;

import com.torvatec.esys.domain.base.odxcc.impl.ABLOCKImpl;
import com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl;
import com.torvatec.esys.domain.base.odxcc.impl.AnyTypeImpl;
import com.torvatec.esys.domain.base.odxcc.impl.BImpl;
import com.torvatec.esys.domain.base.odxcc.impl.BTypeImpl;
import com.torvatec.esys.domain.base.odxcc.impl.BlockImpl;
import com.torvatec.esys.domain.base.odxcc.impl.BlockPImpl;
import com.torvatec.esys.domain.base.odxcc.impl.BrImpl;
import com.torvatec.esys.domain.base.odxcc.impl.CATALOGImpl;
import com.torvatec.esys.domain.base.odxcc.impl.CATALOGTypeImpl;
import com.torvatec.esys.domain.base.odxcc.impl.COMPANYDATAImpl;
import com.torvatec.esys.domain.base.odxcc.impl.COMPANYDOCINFOImpl;
import com.torvatec.esys.domain.base.odxcc.impl.COMPANYDOCINFOSImpl;
import com.torvatec.esys.domain.base.odxcc.impl.COMPANYREVISIONINFOImpl;
import com.torvatec.esys.domain.base.odxcc.impl.COMPANYREVISIONINFOSImpl;
import com.torvatec.esys.domain.base.odxcc.impl.COMPANYSPECIFICINFOImpl;
import com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl;
import com.torvatec.esys.domain.base.odxcc.impl.DOCREVISIONImpl;
import com.torvatec.esys.domain.base.odxcc.impl.DOCREVISIONSImpl;
import com.torvatec.esys.domain.base.odxcc.impl.FILEImpl;
import com.torvatec.esys.domain.base.odxcc.impl.FlowImpl;
import com.torvatec.esys.domain.base.odxcc.impl.IImpl;
import com.torvatec.esys.domain.base.odxcc.impl.ITypeImpl;
import com.torvatec.esys.domain.base.odxcc.impl.InlineImpl;
import com.torvatec.esys.domain.base.odxcc.impl.JAXBVersion;
import com.torvatec.esys.domain.base.odxcc.impl.LiImpl;
import com.torvatec.esys.domain.base.odxcc.impl.LiTypeImpl;
import com.torvatec.esys.domain.base.odxcc.impl.MODIFICATIONImpl;
import com.torvatec.esys.domain.base.odxcc.impl.MODIFICATIONSImpl;
import com.torvatec.esys.domain.base.odxcc.impl.ODXLINKImpl;
import com.torvatec.esys.domain.base.odxcc.impl.OlImpl;
import com.torvatec.esys.domain.base.odxcc.impl.OlTypeImpl;
import com.torvatec.esys.domain.base.odxcc.impl.PImpl;
import com.torvatec.esys.domain.base.odxcc.impl.RELATEDDOCImpl;
import com.torvatec.esys.domain.base.odxcc.impl.RELATEDDOCSImpl;
import com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl;
import com.torvatec.esys.domain.base.odxcc.impl.SDGCAPTIONImpl;
import com.torvatec.esys.domain.base.odxcc.impl.SDGSImpl;
import com.torvatec.esys.domain.base.odxcc.impl.SDGTypeImpl;
import com.torvatec.esys.domain.base.odxcc.impl.SDImpl;
import com.torvatec.esys.domain.base.odxcc.impl.SPECIALDATAImpl;
import com.torvatec.esys.domain.base.odxcc.impl.SubImpl;
import com.torvatec.esys.domain.base.odxcc.impl.SubTypeImpl;
import com.torvatec.esys.domain.base.odxcc.impl.SupImpl;
import com.torvatec.esys.domain.base.odxcc.impl.SupTypeImpl;
import com.torvatec.esys.domain.base.odxcc.impl.TEAMMEMBERImpl;
import com.torvatec.esys.domain.base.odxcc.impl.TEAMMEMBERSImpl;
import com.torvatec.esys.domain.base.odxcc.impl.TEXTImpl;
import com.torvatec.esys.domain.base.odxcc.impl.UlImpl;
import com.torvatec.esys.domain.base.odxcc.impl.UlTypeImpl;
import com.torvatec.esys.domain.base.odxcc.impl.XDOCImpl;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.DefaultJAXBContextImpl;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.GrammarInfo;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * Serves two roles at once: a context that the superclass configures from grammarInfo, and a plain
 * factory whose create methods return new implementation objects without going through that
 * context.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

    /**
     * Maps each interface Class to the fully qualified name of its implementation, stored as a
     * String rather than a Class. HashMap rounds the requested capacity of 75 up to a 128-slot
     * table with a resize threshold of 96 (128 × 0.75), so the 55 entries put in the static block
     * fit without a rehash.
     */
    @SuppressWarnings("unchecked")
	private static HashMap defaultImplementations = new HashMap(75, 0.75f);
    /**
     * Maps root tag QNames to element interfaces. Every key has an empty namespace URI, so only
     * tags without a namespace have a key here. QName comparison is case-sensitive, so "CATALOG"
     * and "catalog" would be different keys.
     */
    @SuppressWarnings("unchecked")
	private static HashMap rootTagMap = new HashMap();

	/**
	 * Built once in the static block and, being final, never replaced; every constructor call
	 * hands this same object to the superclass.
	 */
	public static final GrammarInfo grammarInfo;

    /**
     * Holds the JAXBVersion class object itself, not an instance of it; like grammarInfo, it is
     * assigned in the static block.
     */
    public static final Class version;

    static {
        // A static final field without an initializer must be definitely assigned in a static
        // block, so both assignments sit here and each happens exactly once.
        version = JAXBVersion.class;
        // grammarInfo is handed the two map objects while both are still empty, and every put
        // below goes into those same objects. Reassigning either field afterwards would leave
        // grammarInfo holding the old map, so the maps must stay the same instances.
        grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
        // All 55 entries follow one pattern, with the interface as key and the implementation name
        // as value. The create methods below cover the same 55 types in the same order and
        // construct the class named here. A new type therefore needs both an entry and a matching
        // create method to keep the two lists consistent.
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SPECIALDATA.class, "com.torvatec.esys.domain.base.odxcc.impl.SPECIALDATAImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Block.class, "com.torvatec.esys.domain.base.odxcc.impl.BlockImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.UlType.class, "com.torvatec.esys.domain.base.odxcc.impl.UlTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SDGCAPTION.class, "com.torvatec.esys.domain.base.odxcc.impl.SDGCAPTIONImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.RELATEDDOCS.class, "com.torvatec.esys.domain.base.odxcc.impl.RELATEDDOCSImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.RELATEDDOC.class, "com.torvatec.esys.domain.base.odxcc.impl.RELATEDDOCImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SubType.class, "com.torvatec.esys.domain.base.odxcc.impl.SubTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.MODIFICATION.class, "com.torvatec.esys.domain.base.odxcc.impl.MODIFICATIONImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.MODIFICATIONS.class, "com.torvatec.esys.domain.base.odxcc.impl.MODIFICATIONSImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.TEXT.class, "com.torvatec.esys.domain.base.odxcc.impl.TEXTImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Inline.class, "com.torvatec.esys.domain.base.odxcc.impl.InlineImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.DOCREVISION.class, "com.torvatec.esys.domain.base.odxcc.impl.DOCREVISIONImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Ul.class, "com.torvatec.esys.domain.base.odxcc.impl.UlImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.COMPANYDOCINFO.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYDOCINFOImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.I.class, "com.torvatec.esys.domain.base.odxcc.impl.IImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.COMPANYREVISIONINFO.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYREVISIONINFOImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.XDOC.class, "com.torvatec.esys.domain.base.odxcc.impl.XDOCImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Ol.class, "com.torvatec.esys.domain.base.odxcc.impl.OlImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.ODXLINK.class, "com.torvatec.esys.domain.base.odxcc.impl.ODXLINKImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Br.class, "com.torvatec.esys.domain.base.odxcc.impl.BrImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SDGType.class, "com.torvatec.esys.domain.base.odxcc.impl.SDGTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SDGS.class, "com.torvatec.esys.domain.base.odxcc.impl.SDGSImpl");
        // Nested interfaces such as SDGType.SDG are keyed by their own Class object. Their
        // implementations are nested inside the matching outer implementation class, which here is
        // SDGTypeImpl.
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SDGType.SDG.class, "com.torvatec.esys.domain.base.odxcc.impl.SDGTypeImpl.SDGImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.DESCRIPTION.class, "com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.AnyType.class, "com.torvatec.esys.domain.base.odxcc.impl.AnyTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.B.class, "com.torvatec.esys.domain.base.odxcc.impl.BImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.ROLES.class, "com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.P.class, "com.torvatec.esys.domain.base.odxcc.impl.PImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Li.class, "com.torvatec.esys.domain.base.odxcc.impl.LiImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.COMPANYREVISIONINFOS.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYREVISIONINFOSImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.Sub.class, "com.torvatec.esys.domain.base.odxcc.impl.SubImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.COMPANYDATA.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYDATAImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.TEAMMEMBERS.class, "com.torvatec.esys.domain.base.odxcc.impl.TEAMMEMBERSImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.odxcc.SDGType.SD.class, "com.torvatec.esys.domain.base.odxcc.impl.SDGTypeImpl.SDImpl");
        // From here on the keys use simple names. They resolve to the interfaces of this package,
        // because ObjectFactory is declared in that package and imports no other types with these
        // names.
        defaultImplementations.put(CATALOG.class, "com.torvatec.esys.domain.base.odxcc.impl.CATALOGImpl");
        defaultImplementations.put(CATALOGType.COMPANYDATASType.class, "com.torvatec.esys.domain.base.odxcc.impl.CATALOGTypeImpl.COMPANYDATASTypeImpl");
        defaultImplementations.put(Sup.class, "com.torvatec.esys.domain.base.odxcc.impl.SupImpl");
        defaultImplementations.put(COMPANYSPECIFICINFO.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYSPECIFICINFOImpl");
        defaultImplementations.put(CATALOGType.class, "com.torvatec.esys.domain.base.odxcc.impl.CATALOGTypeImpl");
        defaultImplementations.put(SupType.class, "com.torvatec.esys.domain.base.odxcc.impl.SupTypeImpl");
        defaultImplementations.put(LiType.class, "com.torvatec.esys.domain.base.odxcc.impl.LiTypeImpl");
        defaultImplementations.put(IType.class, "com.torvatec.esys.domain.base.odxcc.impl.ITypeImpl");
        defaultImplementations.put(Flow.class, "com.torvatec.esys.domain.base.odxcc.impl.FlowImpl");
        defaultImplementations.put(ADMINDATA.class, "com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl");
        defaultImplementations.put(DOCREVISIONS.class, "com.torvatec.esys.domain.base.odxcc.impl.DOCREVISIONSImpl");
        defaultImplementations.put(ABLOCK.class, "com.torvatec.esys.domain.base.odxcc.impl.ABLOCKImpl");
        // This top-level SD is a different type from SDGType.SD, registered earlier, even though
        // both are named SD. Each has its own entry and its own implementation class.
        defaultImplementations.put(SD.class, "com.torvatec.esys.domain.base.odxcc.impl.SDImpl");
        defaultImplementations.put(OlType.class, "com.torvatec.esys.domain.base.odxcc.impl.OlTypeImpl");
        defaultImplementations.put(BlockP.class, "com.torvatec.esys.domain.base.odxcc.impl.BlockPImpl");
        defaultImplementations.put(TEAMMEMBER.class, "com.torvatec.esys.domain.base.odxcc.impl.TEAMMEMBERImpl");
        defaultImplementations.put(CATALOGType.ABLOCKSType.class, "com.torvatec.esys.domain.base.odxcc.impl.CATALOGTypeImpl.ABLOCKSTypeImpl");
        defaultImplementations.put(ABLOCK.FILESType.class, "com.torvatec.esys.domain.base.odxcc.impl.ABLOCKImpl.FILESTypeImpl");
        defaultImplementations.put(COMPANYDOCINFOS.class, "com.torvatec.esys.domain.base.odxcc.impl.COMPANYDOCINFOSImpl");
        defaultImplementations.put(FILE.class, "com.torvatec.esys.domain.base.odxcc.impl.FILEImpl");
        defaultImplementations.put(BType.class, "com.torvatec.esys.domain.base.odxcc.impl.BTypeImpl");
        // Nine root tags follow, each mapped to an interface that is also a key in
        // defaultImplementations. Only CATALOG is uppercase; br, sub, b, ul, i, li, ol and sup are
        // lowercase, and the QName keys compare that case exactly.
        rootTagMap.put(new QName("", "br"), com.torvatec.esys.domain.base.odxcc.Br.class);
        rootTagMap.put(new QName("", "sub"), com.torvatec.esys.domain.base.odxcc.Sub.class);
        rootTagMap.put(new QName("", "b"), com.torvatec.esys.domain.base.odxcc.B.class);
        rootTagMap.put(new QName("", "CATALOG"), CATALOG.class);
        rootTagMap.put(new QName("", "ul"), com.torvatec.esys.domain.base.odxcc.Ul.class);
        rootTagMap.put(new QName("", "i"), com.torvatec.esys.domain.base.odxcc.I.class);
        rootTagMap.put(new QName("", "li"), Li.class);
        rootTagMap.put(new QName("", "ol"), com.torvatec.esys.domain.base.odxcc.Ol.class);
        // sup is the last root tag registered; any tag absent from this map has no root interface
        // here.
        rootTagMap.put(new QName("", "sup"), Sup.class);
    }

    /**
     * The static block has finished before any constructor runs, so the grammarInfo passed up
     * already has both maps filled.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Only delegates: the object returned for the given interface, and any JAXBException, come
     * from DefaultJAXBContextImpl. The create methods below are the direct alternative that does
     * not go through the superclass.
     */
    @Override
	public Object newInstance(@SuppressWarnings("unchecked") Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Delegates unchanged: the superclass decides which property names are accepted and when
     * PropertyException is thrown.
     */
    @Override
	public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    /**
     * Delegates unchanged to the superclass, which decides whether the name and value are
     * accepted.
     */
    @Override
	public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Every create method has this shape: it calls the implementation's no-argument constructor
     * and returns a new object on each call, never consulting defaultImplementations or the
     * superclass. The declared JAXBException keeps all the signatures alike.
     */
    public SPECIALDATA createSPECIALDATA()
        throws JAXBException
    {
        return new SPECIALDATAImpl();
    }

    public Block createBlock()
        throws JAXBException
    {
        return new BlockImpl();
    }

    public UlType createUlType()
        throws JAXBException
    {
        return new UlTypeImpl();
    }

    public SDGCAPTION createSDGCAPTION()
        throws JAXBException
    {
        return new SDGCAPTIONImpl();
    }

    public RELATEDDOCS createRELATEDDOCS()
        throws JAXBException
    {
        return new RELATEDDOCSImpl();
    }

    public RELATEDDOC createRELATEDDOC()
        throws JAXBException
    {
        return new RELATEDDOCImpl();
    }

    public SubType createSubType()
        throws JAXBException
    {
        return new SubTypeImpl();
    }

    public MODIFICATION createMODIFICATION()
        throws JAXBException
    {
        return new MODIFICATIONImpl();
    }

    public MODIFICATIONS createMODIFICATIONS()
        throws JAXBException
    {
        return new MODIFICATIONSImpl();
    }

    public TEXT createTEXT()
        throws JAXBException
    {
        return new TEXTImpl();
    }

    public Inline createInline()
        throws JAXBException
    {
        return new InlineImpl();
    }

    public DOCREVISION createDOCREVISION()
        throws JAXBException
    {
        return new DOCREVISIONImpl();
    }

    /**
     * Ul extends both UlType and javax.xml.bind.Element. createUlType above returns the type-only
     * UlTypeImpl, so pick the method that matches the interface the caller needs.
     */
    public Ul createUl()
        throws JAXBException
    {
        return new UlImpl();
    }

    public COMPANYDOCINFO createCOMPANYDOCINFO()
        throws JAXBException
    {
        return new COMPANYDOCINFOImpl();
    }

    public I createI()
        throws JAXBException
    {
        return new IImpl();
    }

    public COMPANYREVISIONINFO createCOMPANYREVISIONINFO()
        throws JAXBException
    {
        return new COMPANYREVISIONINFOImpl();
    }

    public XDOC createXDOC()
        throws JAXBException
    {
        return new XDOCImpl();
    }

    public Ol createOl()
        throws JAXBException
    {
        return new OlImpl();
    }

    public ODXLINK createODXLINK()
        throws JAXBException
    {
        return new ODXLINKImpl();
    }

    public Br createBr()
        throws JAXBException
    {
        return new BrImpl();
    }

    public SDGType createSDGType()
        throws JAXBException
    {
        return new SDGTypeImpl();
    }

    public SDGS createSDGS()
        throws JAXBException
    {
        return new SDGSImpl();
    }

    /**
     * Creates the nested SDGImpl without any SDGTypeImpl instance, which Java permits only for a
     * static nested class. The returned SDG is therefore not bound to any SDGType object.
     */
    public SDGType.SDG createSDGTypeSDG()
        throws JAXBException
    {
        return new SDGTypeImpl.SDGImpl();
    }

    public DESCRIPTION createDESCRIPTION()
        throws JAXBException
    {
        return new DESCRIPTIONImpl();
    }

    public AnyType createAnyType()
        throws JAXBException
    {
        return new AnyTypeImpl();
    }

    public B createB()
        throws JAXBException
    {
        return new BImpl();
    }

    public ROLES createROLES()
        throws JAXBException
    {
        return new ROLESImpl();
    }

    public P createP()
        throws JAXBException
    {
        return new PImpl();
    }

    public Li createLi()
        throws JAXBException
    {
        return new LiImpl();
    }

    public COMPANYREVISIONINFOS createCOMPANYREVISIONINFOS()
        throws JAXBException
    {
        return new COMPANYREVISIONINFOSImpl();
    }

    public Sub createSub()
        throws JAXBException
    {
        return new SubImpl();
    }

    public COMPANYDATA createCOMPANYDATA()
        throws JAXBException
    {
        return new COMPANYDATAImpl();
    }

    public TEAMMEMBERS createTEAMMEMBERS()
        throws JAXBException
    {
        return new TEAMMEMBERSImpl();
    }

    /**
     * Builds SDGTypeImpl.SDImpl, the implementation of the nested SDGType.SD, not the top-level
     * SDImpl that createSD returns.
     */
    public SDGType.SD createSDGTypeSD()
        throws JAXBException
    {
        return new SDGTypeImpl.SDImpl();
    }

    /**
     * CATALOG is one of the nine root tags, but this method builds its implementation directly
     * rather than through rootTagMap.
     */
    public CATALOG createCATALOG()
        throws JAXBException
    {
        return new CATALOGImpl();
    }

    /**
     * CATALOGTypeImpl.COMPANYDATASTypeImpl is a static nested class, as the constructor call
     * without an outer instance shows. The ABLOCKSType and FILESType implementations further down
     * are created the same way.
     */
    public CATALOGType.COMPANYDATASType createCATALOGTypeCOMPANYDATASType()
        throws JAXBException
    {
        return new CATALOGTypeImpl.COMPANYDATASTypeImpl();
    }

    public Sup createSup()
        throws JAXBException
    {
        return new SupImpl();
    }

    public COMPANYSPECIFICINFO createCOMPANYSPECIFICINFO()
        throws JAXBException
    {
        return new COMPANYSPECIFICINFOImpl();
    }

    /**
     * CATALOGType and the root CATALOG have separate implementations: CATALOGTypeImpl here, and
     * CATALOGImpl from createCATALOG.
     */
    public CATALOGType createCATALOGType()
        throws JAXBException
    {
        return new CATALOGTypeImpl();
    }

    /**
     * Type-only counterpart of createSup; SupTypeImpl is a different class from SupImpl, which
     * createSup returns as the root element interface Sup.
     */
    public SupType createSupType()
        throws JAXBException
    {
        return new SupTypeImpl();
    }

    public LiType createLiType()
        throws JAXBException
    {
        return new LiTypeImpl();
    }

    public IType createIType()
        throws JAXBException
    {
        return new ITypeImpl();
    }

    public Flow createFlow()
        throws JAXBException
    {
        return new FlowImpl();
    }

    public ADMINDATA createADMINDATA()
        throws JAXBException
    {
        return new ADMINDATAImpl();
    }

    public DOCREVISIONS createDOCREVISIONS()
        throws JAXBException
    {
        return new DOCREVISIONSImpl();
    }

    public ABLOCK createABLOCK()
        throws JAXBException
    {
        return new ABLOCKImpl();
    }

    /**
     * Builds the top-level SDImpl; callers that want the SD nested in SDGType must use
     * createSDGTypeSD instead.
     */
    public SD createSD()
        throws JAXBException
    {
        return new SDImpl();
    }

    public OlType createOlType()
        throws JAXBException
    {
        return new OlTypeImpl();
    }

    public BlockP createBlockP()
        throws JAXBException
    {
        return new BlockPImpl();
    }

    public TEAMMEMBER createTEAMMEMBER()
        throws JAXBException
    {
        return new TEAMMEMBERImpl();
    }

    public CATALOGType.ABLOCKSType createCATALOGTypeABLOCKSType()
        throws JAXBException
    {
        return new CATALOGTypeImpl.ABLOCKSTypeImpl();
    }

    /**
     * ABLOCKImpl.FILESTypeImpl is nested in the ABLOCK implementation and, like the other nested
     * ones, is created without an outer instance.
     */
    public ABLOCK.FILESType createABLOCKFILESType()
        throws JAXBException
    {
        return new ABLOCKImpl.FILESTypeImpl();
    }

    public COMPANYDOCINFOS createCOMPANYDOCINFOS()
        throws JAXBException
    {
        return new COMPANYDOCINFOSImpl();
    }

    public FILE createFILE()
        throws JAXBException
    {
        return new FILEImpl();
    }

    public BType createBType()
        throws JAXBException
    {
        return new BTypeImpl();
    }

}
