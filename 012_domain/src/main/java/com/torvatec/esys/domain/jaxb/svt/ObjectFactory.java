package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.torvatec.esys.domain.jaxb.svt package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

    private final static QName _Svt_QNAME = new QName("http://torvatec.com/2005/psdz.data.svt", "svt");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.torvatec.esys.domain.jaxb.svt
     * 
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link TECUDetailInfo }
     * 
     */
    public TECUDetailInfo createTECUDetailInfo()
    {
        // A new, empty instance is returned on every call; nothing is shared between calls.
        return new TECUDetailInfo();
    }

    /**
     * Create an instance of {@link TStandardSVT.Ecu }
     * 
     */
    public TStandardSVT.Ecu createTStandardSVTEcu()
    {
        // Ecu is nested in TStandardSVT. TECU also names this class in @XmlSeeAlso, so the class
        // is bound whenever TECU is.
        return new TStandardSVT.Ecu();
    }

    /**
     * Create an instance of {@link TECU }
     * 
     */
    public TECU createTECU()
    {
        return new TECU();
    }

    /**
     * Create an instance of {@link TSVK }
     * 
     */
    public TSVK createTSVK()
    {
        return new TSVK();
    }

    /**
     * Create an instance of {@link TComparisonInfo }
     * 
     */
    public TComparisonInfo createTComparisonInfo()
    {
        return new TComparisonInfo();
    }

    /**
     * Create an instance of {@link TECU.DiagnosticAddresses }
     * 
     */
    public TECU.DiagnosticAddresses createTECUDiagnosticAddresses()
    {
        return new TECU.DiagnosticAddresses();
    }

    /**
     * Create an instance of {@link TSVK.PartIdentification }
     * 
     */
    public TSVK.PartIdentification createTSVKPartIdentification()
    {
        return new TSVK.PartIdentification();
    }

    /**
     * Create an instance of {@link TIdentifierHO }
     * 
     */
    public TIdentifierHO createTIdentifierHO()
    {
        return new TIdentifierHO();
    }

    /**
     * Create an instance of {@link TECU.EcuBusConnectionInfos }
     * 
     */
    public TECU.EcuBusConnectionInfos createTECUEcuBusConnectionInfos()
    {
        return new TECU.EcuBusConnectionInfos();
    }

    /**
     * Create an instance of {@link TStandardSVT }
     * 
     */
    public TStandardSVT createTStandardSVT()
    {
        return new TStandardSVT();
    }

    /**
     * Create an instance of {@link TDiagnosticAddress }
     * 
     */
    public TDiagnosticAddress createTDiagnosticAddress()
    {
        return new TDiagnosticAddress();
    }

    /**
     * Create an instance of {@link THeader }
     * 
     */
    public THeader createTHeader()
    {
        return new THeader();
    }

    /**
     * Create an instance of {@link TECUBusConnectionInfo }
     * 
     */
    public TECUBusConnectionInfo createTECUBusConnectionInfo()
    {
        return new TECUBusConnectionInfo();
    }

    /**
     * Create an instance of {@link TSVT }
     * 
     */
    public TSVT createTSVT()
    {
        return new TSVT();
    }

    /**
     * Create an instance of {@link TECUStatusInfo }
     * 
     */
    public TECUStatusInfo createTECUStatusInfo()
    {
        return new TECUStatusInfo();
    }

    /**
     * Create an instance of {@link TFingerprint }
     * 
     */
    public TFingerprint createTFingerprint()
    {
        return new TFingerprint();
    }

    /**
     * Create an instance of {@link TPartIdent }
     * 
     */
    public TPartIdent createTPartIdent()
    {
        return new TPartIdent();
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link TSVT}{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://torvatec.com/2005/psdz.data.svt", name = "svt")
    public JAXBElement<TSVT> createSvt(TSVT value)
    {
        // Wrapping TSVT here lets it be written as the svt element. A null scope makes this a
        // global element, the name comes from the QName rather than the value, and a null value
        // gives isNil() true.
        return new JAXBElement<TSVT>(_Svt_QNAME, TSVT.class, null, value);
    }

}
