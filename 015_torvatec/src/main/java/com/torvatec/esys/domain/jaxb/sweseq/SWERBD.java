package com.torvatec.esys.domain.jaxb.sweseq;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SWERBD", propOrder = {"ecuDependencies"})
public class SWERBD {

    protected List<TDependency> ecuDependencies;

    public List<TDependency> getEcuDependencies() {
        if (ecuDependencies == null) {
            ecuDependencies = new ArrayList<TDependency>();
        }
        return this.ecuDependencies;
    }

}
