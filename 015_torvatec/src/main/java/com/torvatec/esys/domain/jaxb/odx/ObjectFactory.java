package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory for the binding classes of this package; also declares the root elements.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ODX_QNAME = new QName("", "ODX");

    public ObjectFactory() {
    }

    public BASEVARIANT createBASEVARIANT() {
        return new BASEVARIANT();
    }

    public BASEVARIANTREF createBASEVARIANTREF() {
        return new BASEVARIANTREF();
    }

    public BASEVARIANTS createBASEVARIANTS() {
        return new BASEVARIANTS();
    }

    public COMPARAM createCOMPARAM() {
        return new COMPARAM();
    }

    public COMPARAMS createCOMPARAMS() {
        return new COMPARAMS();
    }

    public COMPARAMSPEC createCOMPARAMSPEC() {
        return new COMPARAMSPEC();
    }

    public DIAGCOMM createDIAGCOMM() {
        return new DIAGCOMM();
    }

    public DIAGCOMMS createDIAGCOMMS() {
        return new DIAGCOMMS();
    }

    public DIAGLAYERCONTAINER createDIAGLAYERCONTAINER() {
        return new DIAGLAYERCONTAINER();
    }

    public ECUSHAREDDATA createECUSHAREDDATA() {
        return new ECUSHAREDDATA();
    }

    public ECUSHAREDDATAS createECUSHAREDDATAS() {
        return new ECUSHAREDDATAS();
    }

    public ECUVARIANT createECUVARIANT() {
        return new ECUVARIANT();
    }

    public ECUVARIANTPATTERN createECUVARIANTPATTERN() {
        return new ECUVARIANTPATTERN();
    }

    public ECUVARIANTPATTERNS createECUVARIANTPATTERNS() {
        return new ECUVARIANTPATTERNS();
    }

    public ECUVARIANTS createECUVARIANTS() {
        return new ECUVARIANTS();
    }

    public FLASH createFLASH() {
        return new FLASH();
    }

    public FUNCTIONALGROUP createFUNCTIONALGROUP() {
        return new FUNCTIONALGROUP();
    }

    public FUNCTIONALGROUPS createFUNCTIONALGROUPS() {
        return new FUNCTIONALGROUPS();
    }

    public LINKCOMPARAMREF createLINKCOMPARAMREF() {
        return new LINKCOMPARAMREF();
    }

    public LINKCOMPARAMREFS createLINKCOMPARAMREFS() {
        return new LINKCOMPARAMREFS();
    }

    public LOGICALLINK createLOGICALLINK() {
        return new LOGICALLINK();
    }

    public LOGICALLINKS createLOGICALLINKS() {
        return new LOGICALLINKS();
    }

    public MULTIPLEECUJOBSPEC createMULTIPLEECUJOBSPEC() {
        return new MULTIPLEECUJOBSPEC();
    }

    public ODXLINK createODXLINK() {
        return new ODXLINK();
    }

    public ODXType createODXType() {
        return new ODXType();
    }

    public OUTPUTPARAM createOUTPUTPARAM() {
        return new OUTPUTPARAM();
    }

    public OUTPUTPARAMS createOUTPUTPARAMS() {
        return new OUTPUTPARAMS();
    }

    public PARENTREF createPARENTREF() {
        return new PARENTREF();
    }

    public PARENTREFS createPARENTREFS() {
        return new PARENTREFS();
    }

    public SD createSD() {
        return new SD();
    }

    public SDGCAPTION createSDGCAPTION() {
        return new SDGCAPTION();
    }

    public SDGType createSDGType() {
        return new SDGType();
    }

    public SINGLEECUJOB createSINGLEECUJOB() {
        return new SINGLEECUJOB();
    }

    public SPECIALDATA createSPECIALDATA() {
        return new SPECIALDATA();
    }

    public TEXT createTEXT() {
        return new TEXT();
    }

    public VEHICLEINFORMATION createVEHICLEINFORMATION() {
        return new VEHICLEINFORMATION();
    }

    public VEHICLEINFORMATIONS createVEHICLEINFORMATIONS() {
        return new VEHICLEINFORMATIONS();
    }

    public VEHICLEINFOSPEC createVEHICLEINFOSPEC() {
        return new VEHICLEINFOSPEC();
    }

    @XmlElementDecl(namespace = "", name = "ODX")
    public JAXBElement<ODXType> createODX(ODXType value) {
        return new JAXBElement<ODXType>(_ODX_QNAME, ODXType.class, null, value);
    }


}
