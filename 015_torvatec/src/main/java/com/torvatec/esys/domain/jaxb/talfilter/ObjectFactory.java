package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory for the binding classes of this package; also declares the root elements.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Talfilter_QNAME = new QName("", "talfilter");

    public ObjectFactory() {
    }

    public Talfilter createTalfilter() {
        return new Talfilter();
    }

    public Talfilter.EcuFilter createTalfilterEcuFilter() {
        return new Talfilter.EcuFilter();
    }

    public TCategoriesOrTAs createTCategoriesOrTAs() {
        return new TCategoriesOrTAs();
    }

    public TNormalFiltering createTNormalFiltering() {
        return new TNormalFiltering();
    }

    public TAcuterFilteringForSwDeploy createTAcuterFilteringForSwDeploy() {
        return new TAcuterFilteringForSwDeploy();
    }

    public TAcuterFilteringForSwDeployTA createTAcuterFilteringForSwDeployTA() {
        return new TAcuterFilteringForSwDeployTA();
    }

    public TAcuterFilteringForSwDeleteTA createTAcuterFilteringForSwDeleteTA() {
        return new TAcuterFilteringForSwDeleteTA();
    }

    @XmlElementDecl(namespace = "", name = "talfilter")
    public JAXBElement<Talfilter> createTalfilter(Talfilter value) {
        return new JAXBElement<Talfilter>(_Talfilter_QNAME, Talfilter.class, null, value);
    }

    private final static QName _SwDeployTA_QNAME = new QName("", "swDeployTA");
    private final static QName _SwDeleteTA_QNAME = new QName("", "swDeleteTA");

    @XmlElementDecl(namespace = "", name = "swDeployTA", scope = TAcuterFilteringForSwDeploy.class)
    public JAXBElement<TAcuterFilteringForSwDeployTA> createTAcuterFilteringForSwDeploySwDeployTA(TAcuterFilteringForSwDeployTA value) {
        return new JAXBElement<TAcuterFilteringForSwDeployTA>(_SwDeployTA_QNAME, TAcuterFilteringForSwDeployTA.class, TAcuterFilteringForSwDeploy.class, value);
    }

    @XmlElementDecl(namespace = "", name = "swDeleteTA", scope = TAcuterFilteringForSwDeploy.class)
    public JAXBElement<TAcuterFilteringForSwDeleteTA> createTAcuterFilteringForSwDeploySwDeleteTA(TAcuterFilteringForSwDeleteTA value) {
        return new JAXBElement<TAcuterFilteringForSwDeleteTA>(_SwDeleteTA_QNAME, TAcuterFilteringForSwDeleteTA.class, TAcuterFilteringForSwDeploy.class, value);
    }

}
