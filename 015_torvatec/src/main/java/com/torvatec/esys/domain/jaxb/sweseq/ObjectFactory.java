package com.torvatec.esys.domain.jaxb.sweseq;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory for the binding classes of this package; also declares the root elements.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _SWERBD_QNAME = new QName("http://torvatec.com/2005/psdz.data.sweseq", "SWERBD");

    public ObjectFactory() {
    }

    public SWERBD createSWERBD() {
        return new SWERBD();
    }

    public TDependency createTDependency() {
        return new TDependency();
    }

    public TECUIdentifier createTECUIdentifier() {
        return new TECUIdentifier();
    }

    public TBaseVariant createTBaseVariant() {
        return new TBaseVariant();
    }

    public TDiagnosticAddress createTDiagnosticAddress() {
        return new TDiagnosticAddress();
    }

    public TIDList createTIDList() {
        return new TIDList();
    }

    @XmlElementDecl(namespace = "http://torvatec.com/2005/psdz.data.sweseq", name = "SWERBD")
    public JAXBElement<SWERBD> createSWERBD(SWERBD value) {
        return new JAXBElement<SWERBD>(_SWERBD_QNAME, SWERBD.class, null, value);
    }

    private final static QName _SWERBDNoNamespace_QNAME = new QName("", "SWERBD");

    @XmlElementDecl(namespace = "", name = "SWERBD")
    public JAXBElement<SWERBD> createSWERBDNoNamespace(SWERBD value) {
        return new JAXBElement<SWERBD>(_SWERBDNoNamespace_QNAME, SWERBD.class, null, value);
    }

}
