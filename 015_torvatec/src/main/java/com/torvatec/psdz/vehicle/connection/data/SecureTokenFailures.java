/*
 * Collects the failed features of a secure-token write from a diagnostic response into a map from
 * token ID to feature ID. The static factory returns a parser. The parser walks the response's
 * child parameters, reads two named values from each, and wraps the filled map in a new instance.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class SecureTokenFailures {
	/**
	 * Package-visible and returned as is by the getter, so a change made through either reference
	 * is seen by both.
	 */
	Map<String, String> mFailedFeatures;

	public SecureTokenFailures(Map<String, String> pFailedFeatures) {
		mFailedFeatures = pFailedFeatures;
	}

	public Map<String, String> getFailedFeatures() {
		return mFailedFeatures;
	}

	public static ResponseParameterParser<SecureTokenFailures> asWriteSecureTokenFailures() {
		return new SecureTokenFailuresParser();
	}

	private static class SecureTokenFailuresParser implements ResponseParameterParser<SecureTokenFailures> {

		@Override
		public SecureTokenFailures parseResponseParameter(MCDResponseParameter respParam) throws MCDException {
			MCDResponseParameters respParams = respParam.getParameters();
			int size = (int) respParams.getCount();
			Map<String, String> map = new HashMap<String, String>();
			// Each child holds one failure. A repeated token ID overwrites the earlier feature, so
			// the map can hold fewer entries than the response has children.
			for (int i = 0; i < size; i++) {
				Entry<String, String> entry = getFromResponseParameter(respParams.getItemByIndex(i));
				map.put(entry.getKey(), entry.getValue());
			}
			return new SecureTokenFailures(map);
		}

		private static Entry<String, String> getFromResponseParameter(MCDResponseParameter pRespParam)
				throws MCDException {
			MCDResponseParameters respParams = pRespParam.getParameters();
			// The token ID bytes become a String in the platform default charset. The feature ID
			// is upper-cased with the default locale, so "ab" and "AB" end up equal.
			Entry<String, String> item = new AbstractMap.SimpleEntry<String, String>(
					new String(respParams.getItemByName("FAILED_TOKEN_ID").getValue().getBytefield()),
					respParams.getItemByName("FAILED_FEATURE_ID").getValue().getUnicode2string().toUpperCase());
			return item;
		}
	}
}
