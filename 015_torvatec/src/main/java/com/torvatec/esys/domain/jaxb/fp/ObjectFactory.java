package com.torvatec.esys.domain.jaxb.fp;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory for the binding classes of this package; also declares the root elements.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Fp_QNAME = new QName("http://torvatec.com/2005/psdz.data.fp", "fp");

    public ObjectFactory() {
    }

    public TFzgProfil createTFzgProfil() {
        return new TFzgProfil();
    }

    public TFzgProfil.StandardFP createTFzgProfilStandardFP() {
        return new TFzgProfil.StandardFP();
    }

    public THeader createTHeader() {
        return new THeader();
    }

    public TStandardFP createTStandardFP() {
        return new TStandardFP();
    }

    public TCategory createTCategory() {
        return new TCategory();
    }

    public TCategory.Crit createTCategoryCrit() {
        return new TCategory.Crit();
    }

    @XmlElementDecl(namespace = "http://torvatec.com/2005/psdz.data.fp", name = "fp")
    public JAXBElement<TFzgProfil> createFp(TFzgProfil value) {
        return new JAXBElement<TFzgProfil>(_Fp_QNAME, TFzgProfil.class, null, value);
    }


}
