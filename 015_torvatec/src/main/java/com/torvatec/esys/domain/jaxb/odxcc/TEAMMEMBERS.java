package com.torvatec.esys.domain.jaxb.odxcc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEAM-MEMBERS", propOrder = {"TEAMMEMBER"})
public class TEAMMEMBERS {

    @XmlElement(name = "TEAM-MEMBER")
    protected List<TEAMMEMBER> TEAMMEMBER;

    public List<TEAMMEMBER> getTEAMMEMBER() {
        if (TEAMMEMBER == null) {
            TEAMMEMBER = new ArrayList<TEAMMEMBER>();
        }
        return this.TEAMMEMBER;
    }

}
