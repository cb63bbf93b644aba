/*
 * Reads a signing response XML file and turns it into signed programming tokens by pairing each
 * response entry with an unsigned token that has the same btld. The file is parsed with StAX, with
 * DTDs and external entities switched off, and then unmarshalled by JAXB. Each matched token is
 * then given the signed bytes and marked as signed. The method rejects the whole response if it
 * has no entries, if an entry matches no unsigned token, or if an entry has no signed bytes.
 */
package com.torvatec.psdz.programming.token.management.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.programming.token.management.ba.ProcessSignTokenResultBA;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;
import com.torvatec.psdz.programming.token.management.data.jaxb.ProgrammingTokenResponse;
import com.torvatec.psdz.programming.token.management.data.jaxb.SignProgrammingTokensResponse;
import com.torvatec.psdz.programming.token.management.util.ProgrammingTokenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

public class ProcessSignTokenResultBAImpl implements ProcessSignTokenResultBA {

    private static final Logger S_LOGGER = LoggerFactory.create();

    @Override
    public List<ProgrammingToken> processSignTokenResponse(List<ProgrammingToken> pUnsingedProgrammingTokens,
        File pResponseFile) {
        // Holds the signed tokens in the order the response lists them; unsigned tokens that no
        // response entry names are left out.
        List<ProgrammingToken> result = new ArrayList<>();
        try {
            // A new JAXB context is built on every call, bound to the response root class.
            JAXBContext jaxbContext = JAXBContext.newInstance(SignProgrammingTokensResponse.class);
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            // DTDs and external entities are disabled for the response file
            XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
            xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            SignProgrammingTokensResponse response;
            // Closing an XMLStreamReader does not close its underlying stream, so the file stream
            // gets its own try-with-resources and the reader is closed separately in the inner
            // finally.
            try (InputStream responseStream = new FileInputStream(pResponseFile)) {
                XMLStreamReader xmlReader = xmlInputFactory.createXMLStreamReader(
                    new StreamSource(responseStream, pResponseFile.toURI().toString()));
                try {
                    // The cast assumes the root element maps to SignProgrammingTokensResponse; any
                    // other root gives a ClassCastException, which the catch below does not
                    // handle.
                    response = (SignProgrammingTokensResponse) jaxbUnmarshaller.unmarshal(xmlReader);
                }
                finally {
                    xmlReader.close();
                }
            }
            // A response file with no token entries is rejected with its file name rather than
            // returning an empty list.
            if (response.getProgrammingTokenResponse().isEmpty()) {
                throw new PSdZArgumentException(
                    PSdZErrorCodes.MIRROR_PROTOCOL_PROGRAMMING_TOKEN_PROCESSING_RESPONSE_INVALID_XML__,
                    new Object[] {pResponseFile.getName()});
            }
            // iterate response to create programming token
            for (ProgrammingTokenResponse resp : response.getProgrammingTokenResponse()) {
                String btld = resp.getBTLDSGBMNO();
                byte[] signedProgrammingToken = resp.getSignedProgrammingToken();
                // find unsigned programming token for btld
                Optional<ProgrammingToken> extractedProgrammingToken =
                    ProgrammingTokenHelper.getProgrammingTokenForBtld(pUnsingedProgrammingTokens, btld);
                // Every btld in the response must have an unsigned token; one unmatched entry
                // fails the whole call, and no partial result is returned.
                if (extractedProgrammingToken.isPresent()) {
                    S_LOGGER.debug("Found unsigned Programming Token for btld: [" + btld + "]");
                    ProgrammingToken foundToken = extractedProgrammingToken.get();
                    // check signed token
                    if (signedProgrammingToken == null || signedProgrammingToken.length <= 0) {
                        throw new PSdZArgumentException(
                            PSdZErrorCodes.MIRROR_PROTOCOL_PROGRAMMING_TOKEN_PROCESSING_RESPONSE_MISSING_SIGNED_TOKEN_FOR_BTLD__,
                            new Object[] {btld});
                    }
                    // The token that the helper returns is changed in place, so it now holds the
                    // signed bytes and is flagged as signed.
                    foundToken.setProgrammingTokenAsBytes(signedProgrammingToken);
                    foundToken.setIsSigned(true);
                    // add it
                    result.add(foundToken);
                }
                else {
                    throw new PSdZArgumentException(
                        PSdZErrorCodes.MIRROR_PROTOCOL_PROGRAMMING_TOKEN_PROCESSING_RESPONSE_MISSING_UNSIGNED_TOKEN_FOR_BTLD__,
                        new Object[] {btld});
                }
            }
        }
        catch (JAXBException | XMLStreamException | IOException e) {
            throw new PSdZArgumentException(
                PSdZErrorCodes.MIRROR_PROTOCOL_PROGRAMMING_TOKEN_PROCESSING_RESPONSE_FAILED_WITH_EXCEPTION__,
                new Object[] {e});
        }
        return result;
    }
}
