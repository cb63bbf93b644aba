/*
 * Converts a quick KDS check result between the API-side PerformQuickKdsCheckResultCto and the
 * vehicle-connection PerformQuickKdsCheckResult, in both directions. Each method takes the four
 * parts (KDS id, action status, failure response and the set of quick check results), hands each
 * one to its matching mapper's shared INSTANCE, and passes the converted parts to the target's
 * four-argument constructor. Mappers.getMapper loads the empty
 * PerformQuickKdsCheckResultMapperImpl subclass, so the hand-written methods here are the code
 * that runs.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kds.KdsActionStatusEto;
import com.torvatec.psdz.api.data.kds.KdsFailureResponseCto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.KdsQuickCheckResultCto;
import com.torvatec.psdz.api.data.kds.PerformQuickKdsCheckResultCto;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatus;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsQuickCheckResult;
import com.torvatec.psdz.vehicle.connection.data.kds.PerformQuickKdsCheckResult;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * MapStruct mapper for PerformQuickKdsCheckResult POJOs.<br>
 */
@Mapper
public class PerformQuickKdsCheckResultMapper {

  /**
   * Default mapper instance.
   */
  public static final PerformQuickKdsCheckResultMapper INSTANCE =
      Mappers.getMapper(PerformQuickKdsCheckResultMapper.class);

  /**
   * Map to internal POJO.
   */
  public PerformQuickKdsCheckResult mapToInternal(PerformQuickKdsCheckResultCto
                                                      pPerformQuickKdsCheckResultCto) {
    // A null input gives a null result rather than an exception, so callers must check for null.
    if (pPerformQuickKdsCheckResultCto == null) {
      return null;
    }

    // Each part is converted by its own mapper, so changes to how one part maps belong in that
    // mapper rather than here.
    KdsId id = KdsIdMapper.INSTANCE.mapToInternal(pPerformQuickKdsCheckResultCto.getKdsId());
    KdsActionStatus status = KdsActionStatusMapper.INSTANCE.mapToInternal(
        pPerformQuickKdsCheckResultCto.getKdsActionStatus());
    KdsFailureResponse failure = KdsFailureResponseMapper.INSTANCE.mapToInternal(
        pPerformQuickKdsCheckResultCto.getKdsFailureResponse());
    Set<KdsQuickCheckResult> resultCto = KdsQuickCheckResultMapper.INSTANCE.mapSetToInternal(
        pPerformQuickKdsCheckResultCto.getKdsQuickCheckResults());

    // The arguments go in the order id, status, failure, results, which must match the
    // constructor's parameter order.
    PerformQuickKdsCheckResult result = new PerformQuickKdsCheckResult(id,
        status, failure, resultCto);
    return result;
  }

  /**
   * Map to external POJO.
   */
  public PerformQuickKdsCheckResultCto mapToCto(PerformQuickKdsCheckResult
                                                    pPerformQuickKdsCheckResultCto) {
    // Null in gives null out, the same as in mapToInternal.
    if (pPerformQuickKdsCheckResultCto == null) {
      return null;
    }

    KdsIdCto id = KdsIdMapper.INSTANCE.mapToCto(pPerformQuickKdsCheckResultCto.getKdsId());
    // The external side holds the action status as an Eto, so this call uses mapToEto rather than
    // a mapToCto method.
    KdsActionStatusEto status = KdsActionStatusMapper.INSTANCE.mapToEto(
        pPerformQuickKdsCheckResultCto.getKdsActionStatus());
    KdsFailureResponseCto failure = KdsFailureResponseMapper.INSTANCE.mapToCto(
        pPerformQuickKdsCheckResultCto.getKdsFailureResponse());
    // mapSetToExternal is the reverse of the mapSetToInternal call used in mapToInternal, and it
    // converts the whole set in one call.
    Set<KdsQuickCheckResultCto> resultCto =
        KdsQuickCheckResultMapper.INSTANCE.mapSetToExternal(
            pPerformQuickKdsCheckResultCto.getKdsQuickCheckResults());

    PerformQuickKdsCheckResultCto result =
        new PerformQuickKdsCheckResultCto(id, status, failure, resultCto);
    return result;
  }
}
