/*
 * Fills a list-type MCD request parameter with secure tokens. It copies the tokens at
 * construction, then adds one child per token and writes FEATURE_ID as hex text plus TOKEN_ID and
 * TOKEN as byte fields, keeping list order.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;

import java.util.ArrayList;
import java.util.List;

public class SecureTokenRawTypeComposer implements RequestParameterComposer {

	private final List<SecureTokenRawType> mRawTypeTokens;
	
	public SecureTokenRawTypeComposer(List<SecureTokenRawType> pTokenRawType) {
		// Copying means later changes to the caller's list do not affect the request; a null list
		// fails here with a NullPointerException.
		mRawTypeTokens = new ArrayList<SecureTokenRawType>(pTokenRawType);
	}
	
	@Override
	public void composeRequestParameter(MCDRequestParameter pParameter) throws MCDException {
		int mRawTypeTokensSize = mRawTypeTokens.size();
		// The children must exist before getItemByIndex can address indices 0 to size-1; an empty
		// list adds none.
		pParameter.addParameters(mRawTypeTokensSize);

		// set secure token values
		MCDRequestParameters secureTokensRaw = pParameter.getParameters();
		for (int i = 0; i < mRawTypeTokensSize; ++i) {
			SecureTokenRawType secureTokenRawType = mRawTypeTokens.get(i);
			MCDRequestParameter secureTokenRoot = secureTokensRaw.getItemByIndex(i);
			setJobParamEcuId(secureTokenRoot, secureTokenRawType);
		}
		
	}
	
	/**
	 * Despite its name, this method fills the FEATURE_ID, TOKEN_ID and TOKEN fields of one token
	 * entry.
	 */
	private void setJobParamEcuId(MCDRequestParameter pRequestParameter, SecureTokenRawType pSecuretokenRaw) throws MCDException {
		MCDRequestParameters secureTokenField = pRequestParameter.getParameters(); // FEATURE_ID, TOKEN_ID, TOKEN
		
		final MCDRequestParameter featureIdParam = secureTokenField.getItemByName("FEATURE_ID");
		final MCDValue featureIdValue = featureIdParam.createValue();
		// Long.toHexString gives lowercase hex without leading zeros, e.g. 255 becomes "ff" and
		// 4096 becomes "1000"; a negative id such as -1 becomes the 16-digit two's-complement form
		// "ffffffffffffffff".
		featureIdValue.setUnicode2string(Long.toHexString(pSecuretokenRaw.getFeatureId()));
		
		final MCDRequestParameter tokenIdParam = secureTokenField.getItemByName("TOKEN_ID");
		final MCDValue tokenIdValue = tokenIdParam.createValue();
		tokenIdValue.setBytefield(pSecuretokenRaw.getTokenId().getBytes());
		
		final MCDRequestParameter tokenParam = secureTokenField.getItemByName("TOKEN");
		final MCDValue tokenValue = tokenParam.createValue();
		// The serialized token bytes are written unchanged as a byte field.
		tokenValue.setBytefield(pSecuretokenRaw.getSerializedSecureToken());
	}
}
