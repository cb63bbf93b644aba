/*
 * Wraps a KDS ID as an int value object with value-based equality and a hex form. A static factory
 * returns a parser that reads a list of IDs from a diagnostic response. The parser walks each
 * child parameter, reads its KDS_ID field and builds one KdsId per child.
 */
package com.torvatec.psdz.vehicle.connection.data.kds;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.ArrayList;
import java.util.List;

public class KdsId {
	private static final long serialVersionUID = -8399621169423374515L;
	private final int mKdsId;

	@SuppressWarnings("unused")
	private KdsId() {
		mKdsId = 0;
	}

	public KdsId(int pKdsId) {
		mKdsId = pKdsId;
	}

	public int getValue() {
		return mKdsId;
	}

	/**
	 * Prints lower-case hex without padding, so 255 gives 0xff. A negative value prints as its
	 * two's complement, so -1 gives 0xffffffff.
	 */
	public String getAsHexString() {
		return "0x" + Integer.toHexString(mKdsId);
	}

	public static ResponseParameterParser<List<KdsId>> asKdsIdList() {
		return new ReadPublicKeyResultParser();
	}

	private static class ReadPublicKeyResultParser implements ResponseParameterParser<List<KdsId>> {

		public ReadPublicKeyResultParser() {
		}

		@Override
		public List<KdsId> parseResponseParameter(MCDResponseParameter respParam) throws MCDException {
			MCDResponseParameters respParams = respParam.getParameters();
			int size = (int) respParams.getCount();
			List<KdsId> resultList = new ArrayList<>();
			// The response order is kept and duplicate IDs stay as separate entries. A response
			// with no children yields an empty list.
			for (int i = 0; i < size; i++) {
				KdsId entry = getFromResponseParameter(respParams.getItemByIndex(i));
				resultList.add(entry);
			}
			return resultList;
		}

		private static KdsId getFromResponseParameter(MCDResponseParameter pRespParam) throws MCDException {
			MCDResponseParameters respParams = pRespParam.getParameters();

			// The unsigned 32-bit value is read into a long and then cast to int, so values above
			// 2147483647 turn negative. For example, 4294967295 becomes -1, while getAsHexString
			// still prints 0xffffffff.
			long id = respParams.getItemByName("KDS_ID").getValue().getUint32();
			KdsId kdsId = new KdsId((int)id);
			return kdsId;
		}
	}

	@Override
	public int hashCode() {
		// Depends only on the ID, so ID 5 gives 31 + 5 = 36; this keeps it consistent with equals.
		final int prime = 31;
		int result = 1;
		result = prime * result + mKdsId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		KdsId other = (KdsId) obj;
		if (mKdsId != other.mKdsId)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "KdsId [mKdsId=" + mKdsId + "]";
	}
}
