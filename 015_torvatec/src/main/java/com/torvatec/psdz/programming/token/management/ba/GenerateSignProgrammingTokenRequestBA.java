package com.torvatec.psdz.programming.token.management.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programming.token.management.ba.impl.GenerateSignProgrammingTokenRequestBAImpl;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Singleton. Every token needs a BTLD entry for its ECUIdentifier in the map. A null or empty
 * token list is rejected.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = GenerateSignProgrammingTokenRequestBAImpl.class)
public interface GenerateSignProgrammingTokenRequestBA {

   /**
    * Generates a mirror deploy request file.
    *
    * @param pTokensToSign the tokens to put in the file
    * @param pBtldForECUIdentifier the map that will be used to fill the BTLD attribute for the request jaxb classes
    * @param pRequestFile the file to write the request information to
    */
   void generateSignProgrammingTokenRequest(List<ProgrammingToken> pTokensToSign, Map<ECUIdentifier, SGBMID> pBtldForECUIdentifier, File pRequestFile);
}
