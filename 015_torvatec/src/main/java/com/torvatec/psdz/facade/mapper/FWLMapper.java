package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.caf.FWLCto;
import com.torvatec.psdz.coding.coding2.data.FWL;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for FWL
 */
@Mapper
public abstract class FWLMapper {

	/**
	 * MapStruct's getMapper loads FWLMapperImpl by name, so that subclass must stay in this
	 * package.
	 */
	public static final FWLMapper INSTANCE = Mappers.getMapper(FWLMapper.class);

	/**
	 * Map the given FWLCto array to an internal FWL array
	 * @param pFwlCtoList FWLCto array
	 * @return the internal FWL array, empty if the given array is null
	 */
	public FWL[] mapToInternal(FWLCto[] pFwlCtoList) {
		// A null array yields an empty array rather than null, unlike the single-element overload.
		if (pFwlCtoList == null) {
			return new FWL[0];
		}
		// The result keeps the input length and order; a null element maps to a null entry.
		FWL[] fwlInternalList = new FWL[pFwlCtoList.length];
		for (int i = 0; i < pFwlCtoList.length; i++) {
			FWL fwlInternal = mapToInternal(pFwlCtoList[i]);
			fwlInternalList[i] = fwlInternal;
		}
		return fwlInternalList;
	}

	/**
	 * Map the given FWLCto to the internal FWL
	 * @param pFwlCto	FWLCto
	 * @return	the internal FWL
	 */
	public FWL mapToInternal(FWLCto pFwlCto) {
		if (pFwlCto == null) {
			return null;
		}
		FWL fwlInternal =
				new FWL(
						pFwlCto.getCAFID(),
					CodingFunctionMapper.INSTANCE.mapToInternal(
							pFwlCto.getFunctions()));
		return fwlInternal;
	}

	/**
	 * Map the given FWL to the FWLCto
	 * @param pFwl the FWL
	 * @return the FWLCto
	 */
	public FWLCto mapToExternal(FWL pFwl) {
		if (pFwl == null) {
			return null;
		}
		FWLCto fwlExternal =
				new FWLCto(
						pFwl.getCAFID(),
						CodingFunctionMapper.INSTANCE.mapToExternal(
								pFwl.getFunctions()));
		return fwlExternal;
	}
}
