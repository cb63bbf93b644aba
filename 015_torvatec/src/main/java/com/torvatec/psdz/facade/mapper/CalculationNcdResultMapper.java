/*
 * Converts an internal NCD calculation result into its transfer form in two ways. mapToCto sorts
 * each entry by its status: entries without a status become calculated NCDs, and entries with a
 * status become failure NCDs that carry its error code, app error id and message, so partial
 * success is kept. mapToCtoWithoutPartialSuccess accepts only a fully successful result, and the
 * first entry with a null NCD turns the whole result into an error. Both methods convert the
 * nested SCB and SWL-sec results through their own mappers and pass the VIN through.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.securecoding.CalculatedNcdEto;
import com.torvatec.psdz.api.data.securecoding.CalculatedNcdsEto;
import com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto;
import com.torvatec.psdz.api.data.securecoding.FailureNcdEto;
import com.torvatec.psdz.api.data.securecoding.ScbResultCto;
import com.torvatec.psdz.api.data.securecoding.ScbResultStatusCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecResultCto;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.sad.data.NcdResponseStatus;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.data.ScbResultStatus;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for CalculationNcdResult and CalculationNcdResultCto
 *
 */
@Mapper
public abstract class CalculationNcdResultMapper {

  public static final CalculationNcdResultMapper INSTANCE = Mappers.getMapper(CalculationNcdResultMapper.class);

  private static final Logger LOGGER = LoggerFactory.create();

  /**
   * map internal calculation ncd result to cto
   *
   * @param pCalculationNcdResult CalculationNcdResult to map
   * @return mapped CalculationNcdResultCto
   */
  public CalculationNcdResultCto mapToCto(final CalculationNcdResult pCalculationNcdResult) {
    if (pCalculationNcdResult == null) {
      return null;
    }
    ScbResultCto scbResultCto = ScbResultMapper.INSTANCE.mapToCto(pCalculationNcdResult.getScbResult());
    SwlSecResultCto swlsecResult = SwlSecResultMapper.INSTANCE.mapToCto(pCalculationNcdResult.getSwlSecResult());
    // Distinguish between calculated ncds and failure ncds
    List<CalculatedNcdEto> calculatedNcdList = new ArrayList<>();
    List<FailureNcdEto> failureNcdEtoList = new ArrayList<>();
    for (RequestSignatureNcd entry : pCalculationNcdResult.getCalculatedNcds()) {
      // The split keys on the status, not on the NCD value, so an entry with a null status goes to
      // the calculated list even if its NCD is null; both branches call getBtld().getID(), so
      // every entry needs a BTLD.
      if (entry.getStatus() == null) {
        final CalculatedNcdEto calculatedNcdEto =
          new CalculatedNcdEto(entry.getNcd(), entry.getBtld().getID(), entry.getCafdId());
        // Add calculated ncd to calculatedNcdList
        LOGGER.debug("Add calculated ncd to calculatedNcdList: " + calculatedNcdEto.toString());
        calculatedNcdList.add(calculatedNcdEto);
      } else {
        // status is available
        NcdResponseStatus status = entry.getStatus();
        FailureNcdEto failureNcdEto = new FailureNcdEto(entry.getNcd(), entry.getBtld().getID(), entry.getCafdId(),
          status.getErrorCode(), status.getAppErrorId(), status.getErrorMessage());
        // Add failure ncd to failureNcdList
        LOGGER.debug("Add failure ncd to failureNcdList: " + failureNcdEto.toString());
        failureNcdEtoList.add(failureNcdEto);
      }
    }

    // Both lists are always passed, even when empty; for example three entries with statuses null,
    // set and null give two calculated NCDs and one failure NCD.
    return new CalculationNcdResultCto(calculatedNcdList, pCalculationNcdResult.getVin(), scbResultCto, swlsecResult,
      failureNcdEtoList);
  }

  /**
   * map internal calculation ncd result to cto; any entry without ncd turns the whole result into an error
   *
   * @param pCalculationNcdResult CalculationNcdResult to map
   * @return mapped CalculationNcdResultCto
   * @deprecated Mapping to CTO without partial success
   */
  @Deprecated
  public CalculationNcdResultCto mapToCtoWithoutPartialSuccess(final CalculationNcdResult pCalculationNcdResult) {
    if (pCalculationNcdResult == null) {
      return null;
    }
    final ScbResultCto scbResultCto = ScbResultMapper.INSTANCE.mapToCto(pCalculationNcdResult.getScbResult());
    final SwlSecResultCto swlsecResult = SwlSecResultMapper.INSTANCE.mapToCto(pCalculationNcdResult.getSwlSecResult());
    List<CalculatedNcdsEto> calculatedNcdsList = new ArrayList<>();
    for (RequestSignatureNcd entry : pCalculationNcdResult.getCalculatedNcds()) {
      // Here the test is the NCD itself, so a null NCD counts as a failure; the entry's status is
      // then read with no null check, so such an entry must carry a status.
      if (entry.getNcd() == null) {
        LOGGER.warn(
          "Mapping to CtoWithoutPartialSuccess found entry with \"null\" ncd.Return error of this element and no calculated ncd over all");
        ScbResultStatus statusOfentry =
          new ScbResultStatus(entry.getStatus().getErrorCode(), entry.getStatus().getErrorMessage(),
            entry.getStatus().getAppErrorId());
        ScbResultStatusCto statusOfentryCto = ScbResultStatusMapper.INSTANCE.mapToCto(statusOfentry);
        // The SCB result built by the nested mapper is changed in place and must be non-null here;
        // its status and progress now describe the failed entry instead of the backend's outcome.
        scbResultCto.setScbResultStatus(statusOfentryCto);
        scbResultCto.setScbProgressStatus(SecurityBackendRequestProgressStatusTo.ERROR);
        LOGGER.info(
          "NCD could possibly be partially calculated, but in this context partial results are not allowed and are mapped to error.");
        // NCDs already collected for earlier entries are dropped and later entries are never
        // examined, so only the first failing entry's status is reported.
        return new CalculationNcdResultCto(new ArrayList<>(), pCalculationNcdResult.getVin(), scbResultCto,
          swlsecResult);
      } else {
        CalculatedNcdsEto calculatedNcd = new CalculatedNcdsEto(entry.getNcd(), entry.getBtld().getID(), entry.getCafdId());
        calculatedNcdsList.add(calculatedNcd);
      }

    }
    LOGGER.debug("Mapping to CtoWithoutPartialSuccess: all ncds were calculated.");
    return new CalculationNcdResultCto(calculatedNcdsList, pCalculationNcdResult.getVin(), scbResultCto,
      swlsecResult);
  }

}
