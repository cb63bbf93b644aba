/*
 * Turns a list of programming tokens into a formatted SignProgrammingTokensRequest XML file. Each
 * token becomes one ProgrammingTokenRequest holding the BTLD SGBM number looked up by the token's
 * ECU and the token's byte form. The whole request is marshalled with JAXB only after every token
 * has passed its checks, so a failure on any token means nothing is marshalled.
 */
package com.torvatec.psdz.programming.token.management.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.programming.token.management.ba.GenerateSignProgrammingTokenRequestBA;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;
import com.torvatec.psdz.programming.token.management.data.jaxb.ObjectFactory;
import com.torvatec.psdz.programming.token.management.data.jaxb.ProgrammingTokenRequest;
import com.torvatec.psdz.programming.token.management.data.jaxb.SignProgrammingTokensRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class GenerateSignProgrammingTokenRequestBAImpl implements GenerateSignProgrammingTokenRequestBA {

  @Override
  public void generateSignProgrammingTokenRequest(List<ProgrammingToken> pTokenToSign, Map<ECUIdentifier, SGBMID> pBtldForECUIdentifier, File pRequestFile) {
    ObjectFactory factory = new ObjectFactory();

    SignProgrammingTokensRequest request = factory.createSignProgrammingTokensRequest();
    // A null or empty list is rejected before any token is processed, and the request object built
    // just above is then discarded.
    if (pTokenToSign == null || pTokenToSign.isEmpty()) {
      throw new PSdZArgumentException(PSdZErrorCodes.MIRROR_PROTOCOL_PROGRAMMING_TOKEN_REQUEST_NO_TOKEN_TO_SIGN);
    }

    // Tokens are added in list order, so the request entries follow the order of pTokenToSign.
    for (ProgrammingToken singleToken : pTokenToSign) {
      ProgrammingTokenRequest tokenRequest = new ProgrammingTokenRequest();
      // Checked first: a token whose ECU has no BTLD entry fails the whole call even if its bytes
      // are present.
      setBtldAttributeInRequest(pBtldForECUIdentifier, singleToken, tokenRequest);
      setProgrammingTokenInRequest(singleToken, tokenRequest);
      request.getProgrammingTokenRequest().add(tokenRequest);
    }

    // Any JAXBException, including one raised while writing the file, is rethrown as a
    // PSdZArgumentException carrying only its message.
    try {
      // A new JAXB context is built on each call, bound to the request root class.
      JAXBContext context = JAXBContext.newInstance(SignProgrammingTokensRequest.class);
      Marshaller marshaller = context.createMarshaller();
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
      marshaller.marshal(request, pRequestFile);
    } catch (JAXBException e) {
      // something went wrong while marshalling the request.
      throw new PSdZArgumentException(PSdZErrorCodes.MIRROR_PROTOCOL_PROGRAMMING_TOKEN_REQUEST_CREATION_FAILED_WITH_EXCEPTION__,
          new Object[] { e.getMessage() });
    }

  }

  /**
   * Helper method to fill the BTLD attribute of the request object.
   *
   * @param pBtldForECUIdentifier A map of SGBMID of type BTLD
   * @param pProgrammingTokenToSign the token to sign
   * @param pTokenRequest the request object to fill
   */
  private static void setBtldAttributeInRequest(Map<ECUIdentifier, SGBMID> pBtldForECUIdentifier, ProgrammingToken pProgrammingTokenToSign,
      ProgrammingTokenRequest pTokenRequest) {
    // The lookup yields null both when the ECU has no key and when its key maps to null; a null
    // map itself would throw NullPointerException here.
    if (pBtldForECUIdentifier.get(pProgrammingTokenToSign.getECUIdentifier()) == null) {
      throw new PSdZArgumentException(PSdZErrorCodes.MIRROR_PROTOCOL_PROGRAMMING_TOKEN_REQUEST_NO_BTLD_FOUND_FOR_GIVEN_ECU__,
          new Object[] { pProgrammingTokenToSign.getECUIdentifier() });
    }
    // Only the BTLD SGBMID's ID goes into the request, not its process class or versions.
    pTokenRequest.setBTLDSGBMNO(pBtldForECUIdentifier.get(pProgrammingTokenToSign.getECUIdentifier()).getID());
  }

  /**
   * Helper method to set the token content into the request object.
   *
   * @param pProgrammingTokenToSign the token to sign
   * @param pTokenRequest the request object to fill
   */
  private static void setProgrammingTokenInRequest(ProgrammingToken pProgrammingTokenToSign, ProgrammingTokenRequest pTokenRequest) {
    // Tokens from GenerateProgrammingTokenBAImpl already carry these bytes, since it sets them
    // before returning each token.
    if (pProgrammingTokenToSign.getProgrammingTokenAsBytes() == null) {
      throw new PSdZArgumentException(PSdZErrorCodes.MIRROR_PROTOCOL_PROGRAMMING_TOKEN_REQUEST_INVALID_BYTE_ARRAY_FOUND_FOR_ECU__,
          new Object[] { pProgrammingTokenToSign.getECUIdentifier() });
    }
    pTokenRequest.setProgrammingToken(pProgrammingTokenToSign.getProgrammingTokenAsBytes());
  }
}
