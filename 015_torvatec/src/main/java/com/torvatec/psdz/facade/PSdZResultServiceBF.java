/*
 * Collects PSdZ results keyed by function type into one overall result held by this instance, and
 * later hands it back in external form. Each add call checks its arguments, maps the external
 * result and type to their internal forms, wraps the result with an optional tag, and stores it in
 * the shared accumulator. Reading the overall result maps that accumulator back out, or gives null
 * if nothing was added.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.PSdZResultService;
import com.torvatec.psdz.api.data.PSdZFunctionType;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;
import com.torvatec.psdz.api.data.to.PSdZOverallResultCto;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.data.ExtendedGenericPSdZResult;
import com.torvatec.psdz.core.common.data.GenericPsdzResultInternal;
import com.torvatec.psdz.core.common.data.PSdZOverallResult;
import com.torvatec.psdz.facade.mapper.GenericPSdZResultMapper;
import com.torvatec.psdz.facade.mapper.PSdZFunctionTypeMapper;
import com.torvatec.psdz.facade.mapper.PSdZOverallResultMapper;

import org.apache.log4j.Logger;

/**
 * This class provides you methods related to the accumulation of PSdZResult
 *
 */
@Logged
public class PSdZResultServiceBF implements PSdZResultService {

  /**
   * Single accumulator that every add call writes into and getPSdZOverallResult reads, so results
   * build up for the lifetime of this service instance.
   */
  private final PSdZOverallResult mPSdZOverallResult = new PSdZOverallResult<>();

  private static final Logger S_LOGGER = LoggerFactory.create();

  public PSdZResultServiceBF() {
    // no implementation needed here
  }

  @Override
  public <T> void addPSdZResult(PSdZFunctionTypeEto pType, GenericPsdzResult<T> pPsdzResult) {
    Precondition.notNull(pType, "pType");
    Precondition.notNull(pPsdzResult, "pPsdzResult");

    GenericPsdzResultInternal internalGenericResult = GenericPSdZResultMapper.mapEntityTo(pPsdzResult);
    // The untagged overload wraps the result with a null tag, which otherwise matches the tagged
    // overload below.
    ExtendedGenericPSdZResult extendedGenericPSdZResult = new ExtendedGenericPSdZResult<>(internalGenericResult, null);

    PSdZFunctionType internalType = PSdZFunctionTypeMapper.INSTANCE.mapToInternal(pType);
    mPSdZOverallResult.addPSdZResult(internalType, extendedGenericPSdZResult);
  }

  @Override
  public <T> void addPSdZResult(PSdZFunctionTypeEto pType, GenericPsdzResult<T> pPsdzResult, String pTagName) {
    Precondition.notNull(pType, "pType");
    Precondition.notNull(pPsdzResult, "pPsdzResult");

    GenericPsdzResultInternal internalGenericResult = GenericPSdZResultMapper.mapEntityTo(pPsdzResult);
    // pTagName is not checked by Precondition, unlike the other two arguments.
    ExtendedGenericPSdZResult extendedGenericPSdZResult =
        new ExtendedGenericPSdZResult<>(internalGenericResult, pTagName);

    PSdZFunctionType internalType = PSdZFunctionTypeMapper.INSTANCE.mapToInternal(pType);
    mPSdZOverallResult.addPSdZResult(internalType, extendedGenericPSdZResult);
  }

  @Override
  public <T> PSdZOverallResultCto<T> getPSdZOverallResult() {
    // With no results added, the method logs a warning and returns null instead of mapping an
    // empty result, so callers must handle null.
    if (mPSdZOverallResult.getPSdZResults().isEmpty()) {
      S_LOGGER.warn("PSdZOverallResult is empty. Overall status cannot be determined.");
      return null;
    }
    return PSdZOverallResultMapper.mapToCto(mPSdZOverallResult);
  }

}
