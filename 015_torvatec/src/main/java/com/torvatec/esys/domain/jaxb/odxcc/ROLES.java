package com.torvatec.esys.domain.jaxb.odxcc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ROLES", propOrder = {"ROLE"})
public class ROLES {

    @XmlElement(name = "ROLE")
    protected List<String> ROLE;

    public List<String> getROLE() {
        if (ROLE == null) {
            ROLE = new ArrayList<String>();
        }
        return this.ROLE;
    }

}
