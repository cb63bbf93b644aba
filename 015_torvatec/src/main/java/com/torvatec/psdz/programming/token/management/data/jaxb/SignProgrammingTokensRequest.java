package com.torvatec.psdz.programming.token.management.data.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of the offline token signing file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SignProgrammingTokensRequest")
public class SignProgrammingTokensRequest {

    @XmlElement(name = "ProgrammingTokenRequest")
    protected List<ProgrammingTokenRequest> tokens = new ArrayList<ProgrammingTokenRequest>();

    public List<ProgrammingTokenRequest> getProgrammingTokenRequest() {
        return tokens;
    }
}
