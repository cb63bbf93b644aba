package com.torvatec.psdz.programming.token.management.data.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the elements of the offline token signing files.
 */
@XmlRegistry
public class ObjectFactory {

    public SignProgrammingTokensRequest createSignProgrammingTokensRequest() {
        return new SignProgrammingTokensRequest();
    }

    public ProgrammingTokenRequest createProgrammingTokenRequest() {
        return new ProgrammingTokenRequest();
    }

    public SignProgrammingTokensResponse createSignProgrammingTokensResponse() {
        return new SignProgrammingTokensResponse();
    }

    public ProgrammingTokenResponse createProgrammingTokenResponse() {
        return new ProgrammingTokenResponse();
    }
}
