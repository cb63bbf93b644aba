package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory of the binary header (flash data description) binding; makes the package a JAXB context.
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _FlowP_QNAME = new QName("", "p");
    private static final QName _Br_QNAME = new QName("", "br");
    private static final QName _BINARYHEADER_QNAME = new QName("", "BINARY-HEADER");

    public BINARYHEADER createBINARYHEADER() {
        return new BINARYHEADER();
    }

    public SDG createSDG() {
        return new SDG();
    }

    @XmlElementDecl(namespace = "", name = "BINARY-HEADER")
    public JAXBElement<BINARYHEADER> createBINARYHEADER(BINARYHEADER value) {
        return new JAXBElement<BINARYHEADER>(_BINARYHEADER_QNAME, BINARYHEADER.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "p", scope = Flow.class)
    public JAXBElement<P> createFlowP(P value) {
        return new JAXBElement<P>(_FlowP_QNAME, P.class, Flow.class, value);
    }

    @XmlElementDecl(namespace = "", name = "br")
    public JAXBElement<Object> createBr(Object value) {
        return new JAXBElement<Object>(_Br_QNAME, Object.class, null, value);
    }
}
