package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ProgrammingTokenManagement;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.ProgrammingTokenMapper;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;
import com.torvatec.psdz.programming.token.management.spec.SignTokenOfflineBCI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Facade for the offline programming tokens: the unsigned tokens of a TAL are written to a request
 * file, the signed ones are read back from the backend's answer.
 */
public class ProgrammingTokenManagementBF implements ProgrammingTokenManagement {

   private final SignTokenOfflineBCI mSignTokenOffline;

   public ProgrammingTokenManagementBF(SignTokenOfflineBCI pSignTokenOffline) {
      mSignTokenOffline = pSignTokenOffline;
   }

   /**
    * The VIN of the tokens is read from the vehicle over the connection.
    */
   @SuppressWarnings("deprecation")
   @Override
   @APILogging
   public List<ProgrammingTokenCto> requestProgrammingTokensOffline(Connection pConnection, TAL pTal, SVT pSvtIst,
         SVT pSvtSoll, File pRequestFile) {
      Precondition.notNull(pConnection, "pConnection");
      Precondition.notNull(pTal, "pTal");
      Precondition.notNull(pSvtIst, "pSvtIst");
      Precondition.notNull(pSvtSoll, "pSvtSoll");
      Precondition.notNull(pRequestFile, "pRequestFile");
      return mapToCto(mSignTokenOffline.requestProgrammingTokensOffline(
            ConnectionBF.unwrapConnectionInternal(pConnection), pTal, pSvtIst, pSvtSoll, pRequestFile));
   }

   @Override
   @APILogging
   public List<ProgrammingTokenCto> fetchSignedProgrammingTokensOffline(
         List<ProgrammingTokenCto> pUnsignedProgrammingTokens, File pResponseFile) {
      Precondition.notNull(pUnsignedProgrammingTokens, "pUnsignedProgrammingTokens");
      Precondition.notNull(pResponseFile, "pResponseFile");
      List<ProgrammingToken> unsigned = new ArrayList<>();
      for (ProgrammingTokenCto token : pUnsignedProgrammingTokens) {
         unsigned.add(ProgrammingTokenMapper.INSTANCE.mapToInternal(token));
      }
      return mapToCto(mSignTokenOffline.fetchSignedProgrammingTokensOffline(unsigned, pResponseFile));
   }

   private static List<ProgrammingTokenCto> mapToCto(List<ProgrammingToken> pTokens) {
      List<ProgrammingTokenCto> result = new ArrayList<>();
      for (ProgrammingToken token : pTokens) {
         result.add(ProgrammingTokenMapper.INSTANCE.mapToCto(token));
      }
      return result;
   }
}
