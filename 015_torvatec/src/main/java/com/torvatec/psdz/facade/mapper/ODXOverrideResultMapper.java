/*
 * Builds an ODXOverrideResultCto from an internal ODXOverrideResult by copying its error entries
 * one at a time through addError. A null input yields null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ODXOverrideResultCto;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;

public class ODXOverrideResultMapper {
	public static ODXOverrideResultCto mapToCto(ODXOverrideResult pODXOverrideResult) {
		if (pODXOverrideResult == null) {
			return null;
		}
		ODXOverrideResultCto result = new ODXOverrideResultCto();
		pODXOverrideResult.getErrors().forEach(entry -> result.addError(entry));
		return result;
	}
}
