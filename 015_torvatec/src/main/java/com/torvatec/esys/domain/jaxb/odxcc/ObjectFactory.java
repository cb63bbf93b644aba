package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.torvatec.esys.domain.jaxb.odxcc package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model
 * groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * These names use the empty namespace, so the elements are unqualified. Each must match the
     * name in its XmlElementDecl below, or lookups by element name will not find the declaration.
     */
    private final static QName _Br_QNAME = new QName( "", "br" );
    private final static QName _CATALOG_QNAME = new QName( "", "CATALOG" );
    /**
     * "p" is bound here only for the Flow scope declared on createFlowP. Outside Flow content,
     * this declaration does not apply.
     */
    private final static QName _FlowP_QNAME = new QName( "", "p" );

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.torvatec.esys.domain.jaxb.odxcc
     * 
     */
    public ObjectFactory( ) {
    }

    /**
     * Create an instance of {@link ABLOCK }
     * 
     */
    public ABLOCK createABLOCK( ) {
        // Every create method returns a new, empty instance and keeps no state, so one factory can
        // serve any number of callers.
        return new ABLOCK();
    }

    /**
     * Create an instance of {@link CATALOGType }
     * 
     */
    public CATALOGType createCATALOGType( ) {
        return new CATALOGType();
    }

    /**
     * Create an instance of {@link Ul }
     * 
     */
    public Ul createUl( ) {
        return new Ul();
    }

    /**
     * Create an instance of {@link Li }
     * 
     */
    public Li createLi( ) {
        return new Li();
    }

    /**
     * Create an instance of {@link Flow }
     * 
     */
    public Flow createFlow( ) {
        return new Flow();
    }

    /**
     * Create an instance of {@link P }
     * 
     */
    public P createP( ) {
        return new P();
    }

    /**
     * Create an instance of {@link Ol }
     * 
     */
    public Ol createOl( ) {
        return new Ol();
    }

    /**
     * Create an instance of {@link I }
     * 
     */
    public I createI( ) {
        return new I();
    }

    /**
     * Create an instance of {@link Inline }
     * 
     */
    public Inline createInline( ) {
        return new Inline();
    }

    /**
     * Create an instance of {@link B }
     * 
     */
    public B createB( ) {
        return new B();
    }

    /**
     * Create an instance of {@link Sub }
     * 
     */
    public Sub createSub( ) {
        return new Sub();
    }

    /**
     * Create an instance of {@link Sup }
     * 
     */
    public Sup createSup( ) {
        return new Sup();
    }

    /**
     * Create an instance of {@link Block }
     * 
     */
    public Block createBlock( ) {
        return new Block();
    }

    /**
     * Create an instance of {@link FILE }
     * 
     */
    public FILE createFILE( ) {
        return new FILE();
    }

    /**
     * Create an instance of {@link ADMINDATA }
     * 
     */
    public ADMINDATA createADMINDATA( ) {
        return new ADMINDATA();
    }

    /**
     * Create an instance of {@link COMPANYDOCINFO }
     * 
     */
    public COMPANYDOCINFO createCOMPANYDOCINFO( ) {
        return new COMPANYDOCINFO();
    }

    /**
     * Create an instance of {@link COMPANYDOCINFOS }
     * 
     */
    public COMPANYDOCINFOS createCOMPANYDOCINFOS( ) {
        return new COMPANYDOCINFOS();
    }

    /**
     * Create an instance of {@link COMPANYREVISIONINFO }
     * 
     */
    public COMPANYREVISIONINFO createCOMPANYREVISIONINFO( ) {
        return new COMPANYREVISIONINFO();
    }

    /**
     * Create an instance of {@link COMPANYREVISIONINFOS }
     * 
     */
    public COMPANYREVISIONINFOS createCOMPANYREVISIONINFOS( ) {
        return new COMPANYREVISIONINFOS();
    }

    /**
     * Create an instance of {@link DOCREVISIONS }
     * 
     */
    public DOCREVISIONS createDOCREVISIONS( ) {
        return new DOCREVISIONS();
    }

    /**
     * Create an instance of {@link DOCREVISION }
     * 
     */
    public DOCREVISION createDOCREVISION( ) {
        return new DOCREVISION();
    }

    /**
     * Create an instance of {@link MODIFICATION }
     * 
     */
    public MODIFICATION createMODIFICATION( ) {
        return new MODIFICATION();
    }

    /**
     * Create an instance of {@link MODIFICATIONS }
     * 
     */
    public MODIFICATIONS createMODIFICATIONS( ) {
        return new MODIFICATIONS();
    }

    /**
     * Create an instance of {@link COMPANYDATA }
     * 
     */
    public COMPANYDATA createCOMPANYDATA( ) {
        return new COMPANYDATA();
    }

    /**
     * Create an instance of {@link COMPANYSPECIFICINFO }
     * 
     */
    public COMPANYSPECIFICINFO createCOMPANYSPECIFICINFO( ) {
        return new COMPANYSPECIFICINFO();
    }

    /**
     * Create an instance of {@link RELATEDDOC }
     * 
     */
    public RELATEDDOC createRELATEDDOC( ) {
        return new RELATEDDOC();
    }

    /**
     * Create an instance of {@link RELATEDDOCS }
     * 
     */
    public RELATEDDOCS createRELATEDDOCS( ) {
        return new RELATEDDOCS();
    }

    /**
     * Create an instance of {@link ROLES }
     * 
     */
    public ROLES createROLES( ) {
        return new ROLES();
    }

    /**
     * Create an instance of {@link TEAMMEMBERS }
     * 
     */
    public TEAMMEMBERS createTEAMMEMBERS( ) {
        return new TEAMMEMBERS();
    }

    /**
     * Create an instance of {@link TEAMMEMBER }
     * 
     */
    public TEAMMEMBER createTEAMMEMBER( ) {
        return new TEAMMEMBER();
    }

    /**
     * Create an instance of {@link XDOC }
     * 
     */
    public XDOC createXDOC( ) {
        return new XDOC();
    }

    /**
     * Create an instance of {@link SD }
     * 
     */
    public SD createSD( ) {
        return new SD();
    }

    /**
     * Create an instance of {@link SDGType }
     * 
     */
    public SDGType createSDGType( ) {
        // This returns the odxcc package's own SDGType. It is a separate class from the odx
        // package's SDGType of the same shape, and neither can stand in for the other.
        return new SDGType();
    }

    /**
     * Create an instance of {@link SDGCAPTION }
     * 
     */
    public SDGCAPTION createSDGCAPTION( ) {
        return new SDGCAPTION();
    }

    /**
     * Create an instance of {@link SDGS }
     * 
     */
    public SDGS createSDGS( ) {
        return new SDGS();
    }

    /**
     * Create an instance of {@link SPECIALDATA }
     * 
     */
    public SPECIALDATA createSPECIALDATA( ) {
        return new SPECIALDATA();
    }

    /**
     * Create an instance of {@link DESCRIPTION }
     * 
     */
    public DESCRIPTION createDESCRIPTION( ) {
        return new DESCRIPTION();
    }

    /**
     * Create an instance of {@link TEXT }
     * 
     */
    public TEXT createTEXT( ) {
        return new TEXT();
    }

    /**
     * Create an instance of {@link ODXLINK }
     * 
     */
    public ODXLINK createODXLINK( ) {
        return new ODXLINK();
    }

    /**
     * Create an instance of {@link ABLOCK.FILES }
     * 
     */
    public ABLOCK.FILES createABLOCKFILES( ) {
        // Nested static classes get methods named after the outer and inner class, as with
        // ABLOCK.FILES and the two CATALOGType wrappers below.
        return new ABLOCK.FILES();
    }

    /**
     * Create an instance of {@link CATALOGType.COMPANYDATAS }
     * 
     */
    public CATALOGType.COMPANYDATAS createCATALOGTypeCOMPANYDATAS( ) {
        return new CATALOGType.COMPANYDATAS();
    }

    /**
     * Create an instance of {@link CATALOGType.ABLOCKS }
     * 
     */
    public CATALOGType.ABLOCKS createCATALOGTypeABLOCKS( ) {
        return new CATALOGType.ABLOCKS();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "br")
    public JAXBElement<Object> createBr( Object value ) {
        // The declared type is Object, so the br element carries no typed content. The null scope
        // makes it a global declaration.
        return new JAXBElement<Object>( _Br_QNAME, Object.class, null, value );
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CATALOGType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CATALOG")
    public JAXBElement<CATALOGType> createCATALOG( CATALOGType value ) {
        // CATALOGType carries only a type name, not an element name. To marshal a catalog as a
        // CATALOG element, wrap it with this method first.
        return new JAXBElement<CATALOGType>( _CATALOG_QNAME, CATALOGType.class, null, value );
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link P }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "p", scope = Flow.class)
    public JAXBElement<P> createFlowP( P value ) {
        // Passing Flow.class as scope limits this mapping of p to P to content inside a Flow.
        return new JAXBElement<P>( _FlowP_QNAME, P.class, Flow.class, value );
    }

}
