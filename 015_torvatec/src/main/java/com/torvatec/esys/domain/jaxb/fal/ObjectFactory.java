package com.torvatec.esys.domain.jaxb.fal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory for the binding classes of this package; also declares the root elements.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _FaList_QNAME = new QName("", "faList");
    private final static QName _Fa_QNAME = new QName("http://torvatec.com/2005/psdz.data.fa", "fa");
    private final static QName _ObdCvnFaList_QNAME = new QName("", "obdCvnFaList");

    public ObjectFactory() {
    }

    public TFaList createTFaList() {
        return new TFaList();
    }

    public TFaList.Id createTFaListId() {
        return new TFaList.Id();
    }

    public TFzgAuftrag createTFzgAuftrag() {
        return new TFzgAuftrag();
    }

    public TFzgAuftrag.StandardFA createTFzgAuftragStandardFA() {
        return new TFzgAuftrag.StandardFA();
    }

    public THeader createTHeader() {
        return new THeader();
    }

    public TStandardFA createTStandardFA() {
        return new TStandardFA();
    }

    public TStandardFA.HoCodes createTStandardFAHoCodes() {
        return new TStandardFA.HoCodes();
    }

    public TStandardFA.ECodes createTStandardFAECodes() {
        return new TStandardFA.ECodes();
    }

    public TStandardFA.SaCodes createTStandardFASaCodes() {
        return new TStandardFA.SaCodes();
    }

    public TObdCvnFaList createTObdCvnFaList() {
        return new TObdCvnFaList();
    }

    public TObdCvnFaList.Id createTObdCvnFaListId() {
        return new TObdCvnFaList.Id();
    }

    public TObdCvnList createTObdCvnList() {
        return new TObdCvnList();
    }

    public TObdCvnList.Cvn createTObdCvnListCvn() {
        return new TObdCvnList.Cvn();
    }

    @XmlElementDecl(namespace = "", name = "faList")
    public JAXBElement<TFaList> createFaList(TFaList value) {
        return new JAXBElement<TFaList>(_FaList_QNAME, TFaList.class, null, value);
    }

    @XmlElementDecl(namespace = "http://torvatec.com/2005/psdz.data.fa", name = "fa")
    public JAXBElement<TFzgAuftrag> createFa(TFzgAuftrag value) {
        return new JAXBElement<TFzgAuftrag>(_Fa_QNAME, TFzgAuftrag.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "obdCvnFaList")
    public JAXBElement<TObdCvnFaList> createObdCvnFaList(TObdCvnFaList value) {
        return new JAXBElement<TObdCvnFaList>(_ObdCvnFaList_QNAME, TObdCvnFaList.class, null, value);
    }


}
