package com.torvatec.esys.domain.jaxb.sweseq;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUIdentifier", propOrder = {"baseVariantName", "diagnosticAddress"})
public class TECUIdentifier {

    protected TBaseVariant baseVariantName;
    protected TDiagnosticAddress diagnosticAddress;

    public TBaseVariant getBaseVariantName() {
        return baseVariantName;
    }

    public void setBaseVariantName(TBaseVariant value) {
        this.baseVariantName = value;
    }

    public TDiagnosticAddress getDiagnosticAddress() {
        return diagnosticAddress;
    }

    public void setDiagnosticAddress(TDiagnosticAddress value) {
        this.diagnosticAddress = value;
    }

}
