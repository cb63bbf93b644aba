/*
 * The JAXB runtime consults this registry to create each bound class in this package and to map
 * three element names to their types. The no-argument create methods only construct beans. The
 * three element declarations wrap a value in a JAXBElement that carries its qualified name, so a
 * marshaller knows which tag to write. The "p" declaration is scoped to Flow and applies only
 * inside Flow content, while "BINARY-HEADER" and "br" are global declarations.
 */
package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * These qualified names use the empty namespace, which matches the unqualified names in the
     * element declarations below.
     */
    private final static QName _FlowP_QNAME            = new QName("", "p");
    private final static QName _BINARYHEADER_QNAME     = new QName("", "BINARY-HEADER");
    private final static QName _Br_QNAME               = new QName("", "br");

    public ObjectFactory() {
    }

    /**
     * Each create method here returns a new instance with all fields and lists unset, to be filled
     * by the caller or by unmarshalling.
     */
    public SDGS createSDGS() {
        return new SDGS();
    }

    public DESCRIPTION createDESCRIPTION() {
        return new DESCRIPTION();
    }

    public Flow createFlow() {
        return new Flow();
    }

    public EXTERNALDOC createEXTERNALDOC() {
        return new EXTERNALDOC();
    }

    public SD createSD() {
        return new SD();
    }

    public Sup createSup() {
        return new Sup();
    }

    public P createP() {
        return new P();
    }

    public Block createBlock() {
        return new Block();
    }

    public Inline createInline() {
        return new Inline();
    }

    public FLASHSEGMENT createFLASHSEGMENT() {
        return new FLASHSEGMENT();
    }

    public BINARYHEADER createBINARYHEADER() {
        return new BINARYHEADER();
    }

    public SDGCAPTION.LONGNAME createSDGCAPTIONLONGNAME() {
        return new SDGCAPTION.LONGNAME();
    }

    public SDG createSDG() {
        return new SDG();
    }

    public ADMINDATA createADMINDATA() {
        return new ADMINDATA();
    }

    public Ul createUl() {
        return new Ul();
    }

    public I createI() {
        return new I();
    }

    public Ol createOl() {
        return new Ol();
    }

    public B createB() {
        return new B();
    }

    public FLASHSEGMENTS createFLASHSEGMENTS() {
        return new FLASHSEGMENTS();
    }

    public BINARYFLASHBLOCK createBINARYFLASHBLOCK() {
        return new BINARYFLASHBLOCK();
    }

    public SDGCAPTION createSDGCAPTION() {
        return new SDGCAPTION();
    }

    public Li createLi() {
        return new Li();
    }

    public TEXT createTEXT() {
        return new TEXT();
    }

    public DOCREVISIONS createDOCREVISIONS() {
        return new DOCREVISIONS();
    }

    public EXTERNALDOCS createEXTERNALDOCS() {
        return new EXTERNALDOCS();
    }

    public Sub createSub() {
        return new Sub();
    }

    public DOCREVISION createDOCREVISION() {
        return new DOCREVISION();
    }

    @XmlElementDecl(namespace = "", name = "p", scope = Flow.class)
    public JAXBElement<P> createFlowP(P value) {
        // Passing Flow.class as the scope restricts this mapping to p elements that appear within
        // Flow content.
        return new JAXBElement<P>(_FlowP_QNAME, P.class, Flow.class, value);
    }

    @XmlElementDecl(namespace = "", name = "BINARY-HEADER")
    public JAXBElement<BINARYHEADER> createBINARYHEADER(BINARYHEADER value) {
        // A null scope makes BINARY-HEADER a global element declaration rather than a local one.
        return new JAXBElement<BINARYHEADER>(_BINARYHEADER_QNAME, BINARYHEADER.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "br")
    public JAXBElement<Object> createBr(Object value) {
        // The declared type is Object, so the content of br is not bound to any specific class.
        return new JAXBElement<Object>(_Br_QNAME, Object.class, null, value);
    }
}
