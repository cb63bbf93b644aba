/*
 * Pairs a KDS ID with the outcome of a quick check, and a static factory returns a parser that
 * builds a set of these from a diagnostic response. For each child parameter, the parser maps the
 * numeric KDS_ID_RESULT to an enum constant, reads KDS_ID, and stores both in a new instance.
 */
package com.torvatec.psdz.vehicle.connection.data.kds;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.HashSet;
import java.util.Set;

public class KdsQuickCheckResult {
	private static final long serialVersionUID = -6998488439861088344L;
	/**
	 * Both fields are final but may be null, because the constructor does no checks.
	 */
	private final KdsId mKdsId;
	private final KdsQuickCheckResultEnum mQuickCheckResult;

	public KdsQuickCheckResult(KdsId pKdsId, KdsQuickCheckResultEnum pQuickCheckResult) {
		this.mKdsId = pKdsId;
		this.mQuickCheckResult = pQuickCheckResult;
	}

	public KdsId getKdsId() {
		return mKdsId;
	}

	public KdsQuickCheckResultEnum getQuickCheckResult() {
		return mQuickCheckResult;
	}

	public static ResponseParameterParser<Set<KdsQuickCheckResult>> asKdsQuickCheckResult() {
		return new ReadPublicKeyResultParser();
	}

	private static class ReadPublicKeyResultParser implements ResponseParameterParser<Set<KdsQuickCheckResult>> {

		public ReadPublicKeyResultParser() {
		}

		@Override
		public Set<KdsQuickCheckResult> parseResponseParameter(MCDResponseParameter respParam) throws MCDException {
			MCDResponseParameters respParams = respParam.getParameters();
			int size = (int) respParams.getCount();
			// Entries are compared by identity because equals is not overridden, so duplicate
			// children remain separate entries.
			Set<KdsQuickCheckResult> resultSet = new HashSet<>();

			for (int i = 0; i < size; i++) {
				KdsQuickCheckResult entry = getFromResponseParameter(respParams.getItemByIndex(i));
				resultSet.add(entry);
			}
			return resultSet;
		}

		private static KdsQuickCheckResult getFromResponseParameter(MCDResponseParameter pRespParam)
				throws MCDException {
			MCDResponseParameters respParams = pRespParam.getParameters();

			int status = (int)respParams.getItemByName("KDS_ID_RESULT").getValue().getUint32();
			// valueOf returns null for any number other than 1, 2 or 3, such as 0, and that null
			// is stored as the result without an error.
			KdsQuickCheckResultEnum resultEnum = KdsQuickCheckResultEnum.valueOf(status);

			long id = respParams.getItemByName("KDS_ID").getValue().getUint32();
			// Cast from the uint32 value, so numbers above 2147483647 wrap to negative.
			KdsId kdsId = new KdsId((int)id);
			KdsQuickCheckResult result = new KdsQuickCheckResult(kdsId, resultEnum);

			return result;
		}
	}
}
