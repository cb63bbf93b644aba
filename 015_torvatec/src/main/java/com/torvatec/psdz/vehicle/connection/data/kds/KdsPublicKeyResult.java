/*
 * Holds one public key read from an ECU together with its KDS ID, ECU UID and a numeric result
 * state. A static factory returns a parser that reads a set of these from a diagnostic response.
 * The parser visits each child parameter, reads four named fields from it and passes them to the
 * public constructor.
 */
package com.torvatec.psdz.vehicle.connection.data.kds;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.HashSet;
import java.util.Set;

public class KdsPublicKeyResult {
	private static final long serialVersionUID = -1105216560174327496L;
	private KdsId mKdsId;
	/**
	 * Stored and returned by reference; the bytes are not copied.
	 */
	private byte[] mPublicKey;
	private int mResultState;
	private String mEcuUid;

	@SuppressWarnings("unused")
	private KdsPublicKeyResult() {
	}

	/**
	 * Only the ID gets a default, KdsId(0) in place of null. The key, UID and state are stored as
	 * given.
	 */
	public KdsPublicKeyResult(KdsId pKdsId, byte[] pPublicKey, String pEcuUid, int pResultState) {
		if (pKdsId != null) {
			mKdsId = pKdsId;
		} else {
			mKdsId = new KdsId(0);
		}
		mPublicKey = pPublicKey;
		mEcuUid = pEcuUid;
		mResultState = pResultState;
	}

	public KdsId getKdsId() {
		return mKdsId;
	}

	public int getResultState() {
		return mResultState;
	}

	public String getEcuUid() {
		return mEcuUid;
	}

	public byte[] getPublicKey() {
		return mPublicKey;
	}

	public static ResponseParameterParser<Set<KdsPublicKeyResult>> asKdsPublicKeyResult() {
		return new ReadPublicKeyResultParser();
	}

	private static class ReadPublicKeyResultParser implements ResponseParameterParser<Set<KdsPublicKeyResult>> {

		public ReadPublicKeyResultParser() {
		}

		@Override
		public Set<KdsPublicKeyResult> parseResponseParameter(MCDResponseParameter respParam) throws MCDException {
			MCDResponseParameters respParams = respParam.getParameters();
			int size = (int) respParams.getCount();
			// The class keeps Object's equals and hashCode, so this set compares by identity. It
			// keeps every parsed child, even two whose fields are identical.
			Set<KdsPublicKeyResult> resultList = new HashSet<>();
			for (int i = 0; i < size; i++) {
				KdsPublicKeyResult entry = getFromResponseParameter(respParams.getItemByIndex(i));
				resultList.add(entry);
			}
			return resultList;
		}

		private static KdsPublicKeyResult getFromResponseParameter(MCDResponseParameter pRespParam)
				throws MCDException {
			MCDResponseParameters respParams = pRespParam.getParameters();

			byte[] data = respParams.getItemByName("KEY_DATA").getValue().getBytefield();
			long id = respParams.getItemByName("KDS_ID").getValue().getUint32();
			String ecuId = respParams.getItemByName("ECU_UID").getValue().getUnicode2string();
			// Both uint32 fields are cast to int, so values above 2147483647 turn negative.
			long resultState = respParams.getItemByName("RESULT_STATE").getValue().getUint32();
			KdsId kdsId = new KdsId((int)id);
			KdsPublicKeyResult result = new KdsPublicKeyResult(kdsId, data, ecuId, (int)resultState);
			
			return result;
		}
	}
}
