package com.torvatec.esys.domain.jaxb.logconfig;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory for the binding classes of this package; also declares the root elements.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Logconfigs_QNAME = new QName("", "logconfigs");

    public ObjectFactory() {
    }

    public Logconfigs createLogconfigs() {
        return new Logconfigs();
    }

    public Logconfig createLogconfig() {
        return new Logconfig();
    }

    @XmlElementDecl(namespace = "", name = "logconfigs")
    public JAXBElement<Logconfigs> createLogconfigs(Logconfigs value) {
        return new JAXBElement<Logconfigs>(_Logconfigs_QNAME, Logconfigs.class, null, value);
    }


}
