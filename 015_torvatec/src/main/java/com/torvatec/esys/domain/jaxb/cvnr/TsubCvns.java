package com.torvatec.esys.domain.jaxb.cvnr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TsubCvns", propOrder = {"subCvn"})
public class TsubCvns {

    protected List<TsubCvn> subCvn;

    public List<TsubCvn> getSubCvn() {
        if (subCvn == null) {
            subCvn = new ArrayList<TsubCvn>();
        }
        return this.subCvn;
    }

}
