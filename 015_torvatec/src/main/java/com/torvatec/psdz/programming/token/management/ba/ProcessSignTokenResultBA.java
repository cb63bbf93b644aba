package com.torvatec.psdz.programming.token.management.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programming.token.management.ba.impl.ProcessSignTokenResultBAImpl;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;

import java.io.File;
import java.util.List;

/**
 * Singleton registered with ProcessSignTokenResultBAImpl as implementor. It takes the tokens sent
 * for signing and returns them with the signatures from the response file.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ProcessSignTokenResultBAImpl.class)
public interface ProcessSignTokenResultBA {

   /**
    * Processes the sign token response file and adds the signings to the given tokens.
    *
    * @param pTokensSigned List of tokens to add the signings to
    * @param pSignTokensResponseFile The response file which contains the signed programming tokens
    */
   List<ProgrammingToken> processSignTokenResponse(List<ProgrammingToken> pTokensSigned, File pSignTokensResponseFile);
}
