/*
 * Converts an internal overall result into its transfer form. It maps each contained result with
 * ExtendedGenericPSdZResultMapper and translates the function type and the overall status with the
 * shared enum mappers. The payload type T is the same on both sides.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ExtendedGenericPSdZResultCto;
import com.torvatec.psdz.api.data.to.PSdZOverallResultCto;
import com.torvatec.psdz.core.common.data.ExtendedGenericPSdZResult;
import com.torvatec.psdz.core.common.data.PSdZOverallResult;

import java.util.ArrayList;
import java.util.List;

public class PSdZOverallResultMapper {

	public static <T> PSdZOverallResultCto<T> mapToCto(PSdZOverallResult<T> pPSdZOverallResult) {
		if (pPSdZOverallResult == null) {
			return null;
		}

		List<ExtendedGenericPSdZResult<T>> pSdZResults = pPSdZOverallResult.getPSdZResults();

		// The new list keeps the order of the source results, so an empty source list gives an
		// empty list.
		List<ExtendedGenericPSdZResultCto<T>> extendedGenericPSdZResultList = new ArrayList<>();
		for (ExtendedGenericPSdZResult<T> result : pSdZResults) {
			extendedGenericPSdZResultList.add(ExtendedGenericPSdZResultMapper.mapToCto(result));
		}

		// A null function type becomes null here. The status goes through PsdzResultStatusMapper's
		// shared instance.
		return new PSdZOverallResultCto<>(PSdZFunctionTypeMapper.INSTANCE.mapToEto(pPSdZOverallResult.getPSdZFunctionType()),
				PsdzResultStatusMapper.INSTANCE.mapToEto(pPSdZOverallResult.getOverallStatus()), extendedGenericPSdZResultList);
	}

}
