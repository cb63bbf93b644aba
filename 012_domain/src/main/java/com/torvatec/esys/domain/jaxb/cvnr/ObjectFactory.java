package com.torvatec.esys.domain.jaxb.cvnr;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.torvatec.esys.domain.jaxb.cvnr package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _CvnReport_QNAME = new QName("http://torvatec.com/2013/esys.data.cvnreport", "cvnReport");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.torvatec.esys.domain.jaxb.cvnr
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TsubCvn }
     * 
     */
    public TsubCvn createTsubCvn() {
        // Each create method returns a new, empty instance on every call; nothing is cached or
        // shared between calls.
        return new TsubCvn();
    }

    /**
     * Create an instance of {@link TcvnEcu }
     * 
     */
    public TcvnEcu createTcvnEcu() {
        return new TcvnEcu();
    }

    /**
     * Create an instance of {@link TcvncvnReadout }
     * 
     */
    public TcvncvnReadout createTcvncvnReadout() {
        return new TcvncvnReadout();
    }

    /**
     * Create an instance of {@link TcvnReport }
     * 
     */
    public TcvnReport createTcvnReport() {
        return new TcvnReport();
    }

    /**
     * Create an instance of {@link TsubCvns }
     * 
     */
    public TsubCvns createTsubCvns() {
        return new TsubCvns();
    }

    /**
     * Create an instance of {@link TcvnCalculated }
     * 
     */
    public TcvnCalculated createTcvnCalculated() {
        return new TcvnCalculated();
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link TcvnReport }
     * {@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://torvatec.com/2013/esys.data.cvnreport", name = "cvnReport")
    public JAXBElement<TcvnReport> createCvnReport(TcvnReport value) {
        // A null scope makes this a global element. The element name comes from the QName, not
        // from the value, and a null value gives an element whose isNil() is true.
        return new JAXBElement<TcvnReport>(_CvnReport_QNAME, TcvnReport.class, null, value);
    }

}
