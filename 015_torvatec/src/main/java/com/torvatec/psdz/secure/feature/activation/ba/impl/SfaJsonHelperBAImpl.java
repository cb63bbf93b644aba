/*
 * Builds the JSON request body sent to the SFA backend, and turns its parsed OK response back into
 * sets of internal statuses and tokens. createJsonRequest groups every feature request by link
 * type and always stamps MessageFormatVersion 1 and a UTC timestamp. Each convert method first
 * checks the mandatory elements, then dispatches on the response's MessageFormatVersion to a
 * version-1 or a version-2 parser. Missing elements, negative numeric fields and undecodable
 * numbers surface as PSdZRuntimeException with FAILED_TO_CONVERT__JSON__. The class keeps no state
 * besides its logger.
 */
package com.torvatec.psdz.secure.feature.activation.ba.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.ba.SfaJsonHelperBA;
import com.torvatec.psdz.secure.feature.activation.data.DetailedStatus;
import com.torvatec.psdz.secure.feature.activation.data.FeatureRequest;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequest;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequestType;
import com.torvatec.psdz.secure.feature.activation.data.SfaLinkType;
import com.torvatec.psdz.secure.feature.activation.data.TokenDetailedStatus;
import com.torvatec.psdz.secure.feature.activation.data.json.JsonSfaOkResponse;
import com.torvatec.psdz.secure.feature.activation.data.json.SfaDetailedStatus;
import com.torvatec.psdz.secure.feature.activation.data.json.Token;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * This class converts JSon objects to internal objects and vice versa.
 * Currently two file formats of the SFA-response are used (MessageFormatVersion 1 and MessageFormatVersion 2). Both are handled in this class. 
 */
public class SfaJsonHelperBAImpl implements SfaJsonHelperBA {

	private static final Logger LOGGER = LoggerFactory.create();

	/**
	 * Produces one TokenRequests entry for each SfaLinkType that has at least one matching
	 * feature, in the enum's declaration order. Types with no features are left out, and if
	 * nothing matches, an empty TokenRequests array is still written. The outer loop rescans every
	 * ECU's feature set for each link type, so each feature is placed under its own type only.
	 */
	@Override
	public String createJsonRequest(SecureTokenRequest pSecureTokenRequest, SecureTokenRequestType pSecureTokenRequestType, String pClient, String pSystem) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("VIN17", pSecureTokenRequest.getVIN().getVIN());
		jsonObject.addProperty("HOST", pClient);
		jsonObject.addProperty("SYSTEM", pSystem);
		jsonObject.addProperty("Request", pSecureTokenRequestType.toString());

		// check features
		JsonArray tokenRequests = new JsonArray();

		// iterate for each SfaLinkType to make a request for it, whether if it has values
		for (SfaLinkType linkType : SfaLinkType.values()) {
			// features of the current link type
			JsonArray features = new JsonArray();

			// iterate all FeatureRequests for current ECU
			for (Map.Entry<ECUIdentifier, Set<FeatureRequest>> entry : pSecureTokenRequest.getEcuFeatureRequests().entrySet()) {

				for (FeatureRequest featureRequest : entry.getValue()) {

					// check for correct sfaLinktype
					if (linkType == featureRequest.getSfaLinkType()) {

						// single feature entry
						JsonObject feature = new JsonObject();
						feature.addProperty("Feature", featureRequest.getFeatureId().getAsHexString());
						// DiagAddr is written as the integer offset, while Feature uses the hex
						// string form of the id.
						feature.addProperty("DiagAddr", entry.getKey().getDiagAddress().getOffsetAsInt());
						// ECU-UID is emitted only when both the wrapper and its inner value are
						// non-null; otherwise the key is absent, not null.
						if (featureRequest.getEcuUid() != null) {
							if (featureRequest.getEcuUid().getEcuUid() != null) {
								feature.addProperty("ECU-UID", featureRequest.getEcuUid().getEcuUid());
							}
						}
						features.add(feature);
					}
				}
			}
			if (features.size() > 0) {
				JsonObject tokenRequest = new JsonObject();
				tokenRequest.addProperty("Type", linkType.toString());
				tokenRequest.add("Features", features);
				tokenRequests.add(tokenRequest);
			}
		}
		jsonObject.add("TokenRequests", tokenRequests);
		// The request always declares version 1, whichever version the backend answers with.
		jsonObject.addProperty("MessageFormatVersion", 1);
		jsonObject.addProperty("Date", formattedActualDate());
		return jsonObject.toString();
	}

	/**
	 * Formats the current instant in UTC as fourteen digits (year, month, day, hour, minute,
	 * second) followed by a literal Z. A new SimpleDateFormat is built per call because that class
	 * is not thread-safe, so no instance is shared.
	 */
	private static String formattedActualDate() {
		DateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		String date = dateFormatter.format(Calendar.getInstance().getTime()) + "Z";
		return date;
	}

	/**
	 * Status is checked before getStatus().getDetailed() is read, so a missing Status gives the
	 * conversion error instead of a NullPointerException. A negative version fails as not
	 * supplied, and 0 or any value above 2 falls to the default branch.
	 */
	@Override
	public Set<DetailedStatus> convertJsonResultStatusToInternalObject(JsonSfaOkResponse pResponse) {
		Set<DetailedStatus> result = new HashSet<>();
		try {

			// check if necessary values are available
			checkForNullObject(pResponse.getVIN17(), "VIN17");
			checkForNullObject(pResponse.getStatus(), "Status");
			checkForNullObject(pResponse.getStatus().getDetailed(), "Detailed");
			checkForNotInitializedLongOrIntValue(pResponse.getMessageFormatVersion(), "MessageFormatVersion");

			switch (pResponse.getMessageFormatVersion()) {
			case 1:
				result = parseOldJsonFormatStatus(pResponse);
				break;
			case 2:
				result = parseNewJsonFormatStatus(pResponse);
				break;
			default:
				throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, new Object[] { "SFA-Backend", "Retrieved SFA response is not valid. The element \"MessageFormatVersion\" has not been supplied." });
			}

		} catch (NumberFormatException e) {
			// Only NumberFormatException, as thrown by Long.decode or Integer.decode in the
			// version-2 parsers, is rewrapped here; other runtime exceptions pass through
			// unchanged.
			throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, new Object[] { "SFA-Backend", "Retrieved SFA response is not valid. One or more elements have not the correct format:" + e.getClass() + " ." });
		}

		return result;
	}

	/**
	 * Same structure as the status conversion, but it requires TokenPackage instead of Detailed.
	 */
	@Override
	public Set<SecureToken> convertJsonResultTokensToInternalObject(JsonSfaOkResponse pResponse) {
		Set<SecureToken> result = new HashSet<>();
		try {

			// check if necessary values are available
			checkForNullObject(pResponse.getVIN17(), "VIN17");
			checkForNullObject(pResponse.getStatus(), "Status");
			checkForNullObject(pResponse.getTokenPackage(), "TokenPackage");
			checkForNotInitializedLongOrIntValue(pResponse.getMessageFormatVersion(), "MessageFormatVersion");

			switch (pResponse.getMessageFormatVersion()) {
			case 1:
				result = parseOldJsonFormatToken(pResponse);
				break;
			case 2:
				result = parseNewJsonFormatToken(pResponse);
				break;
			default:
				throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, new Object[] { "SFA-Backend", "Retrieved SFA response is not valid. The element \"MessageFormatVersion\" has not been supplied." });
			}

		} catch (NumberFormatException e) {
			throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, new Object[] { "SFA-Backend", "Retrieved SFA response is not valid. One or more elements have not the correct format:" + e.getClass() + " ." });
		}

		return result;
	}

	/**
	 * Needed if old Format with MessageFormatVersion = 1 is received.
	 */
	private static Set<DetailedStatus> parseOldJsonFormatStatus(JsonSfaOkResponse pResponse) {
		// Version 1 reads DiagAddr and Status as numbers and rejects negatives as not supplied. A
		// null entry or a missing field aborts the whole conversion, so no partial set is
		// returned. Entries whose status maps to UNDEFINED are only logged and are still kept.
		Set<DetailedStatus> result = new HashSet<>();

		for (SfaDetailedStatus d : pResponse.getStatus().getDetailed()) {

			checkForNullObject(d, "Detailed");
			checkForNullObject(d.getFeature(), "Feature");
			checkForNotInitializedLongOrIntValue(d.getDiagAddr(), "DiagAddr");
			checkForNotInitializedLongOrIntValue(d.getStatus(), "Status");

			TokenDetailedStatus status = TokenDetailedStatus.forValue(d.getStatus());
			FeatureId fId = new FeatureId(d.getFeature());
			DiagAddress dA = new DiagAddress(d.getDiagAddr());
			if (status.equals(TokenDetailedStatus.UNDEFINED)) {

				LOGGER.info("Received undefined value in TokenDetailedStatus for FeatureId: 0x" + fId.getAsHexString() + " and DiagAddress: 0x" + dA.getOffsetAsHex() + ". Status value was: " + d.getStatus());

			}
			// The result is a HashSet, so entries that are equal under DetailedStatus.equals
			// collapse into one.
			result.add(new DetailedStatus(fId, dA, status));
		}
		return result;
	}

	/**
	 * Needed if new format with MessageFormatVersion = 2 is received.
	 */
	private static Set<DetailedStatus> parseNewJsonFormatStatus(JsonSfaOkResponse pResponse) {
		Set<DetailedStatus> result = new HashSet<>();

		for (SfaDetailedStatus d : pResponse.getStatus().getDetailed()) {

			checkForNullObject(d, "Detailed");
			checkForNullObject(d.getFeature(), "Feature");
			// Version 2 sends Feature and DiagnosisAddress as strings. decode accepts decimal,
			// 0x/0X/# hex and leading-zero octal, so "0x1A" gives 26 and "010" gives 8. A
			// malformed or empty string throws NumberFormatException, which the caller converts.
			FeatureId fId = new FeatureId(Long.decode(d.getFeature()));
			checkForNullObject(d.getDiagnosisAddress(), "DiagnosisAddress");
			DiagAddress dA = new DiagAddress(Integer.decode(d.getDiagnosisAddress()));
			// The feature and address are decoded before the status code is checked, so a bad
			// address is reported ahead of a missing status code.
			checkForNotInitializedLongOrIntValue(d.getStatusCode(), "StatusCode");
			TokenDetailedStatus status = TokenDetailedStatus.forValue(d.getStatusCode());
			if (status.equals(TokenDetailedStatus.UNDEFINED)) {

				LOGGER.info("Received undefined value in TokenDetailedStatus for FeatureId: 0x" + fId.getAsHexString() + " and DiagAddress: 0x" + dA.getOffsetAsHex() + ". Status value was: " + d.getStatusCode());

			}
			result.add(new DetailedStatus(fId, dA, status));
		}
		return result;
	}

	/**
	 * Needed if old format with MessageFormatVersion = 1 is received.
	 */
	private static Set<SecureToken> parseOldJsonFormatToken(JsonSfaOkResponse pResponse) {
		// Each token needs DiagAddr, Feature, TokenID and TokenWithCert. TokenWithCert is used
		// unchanged as the serialized token, whereas version 2 assembles it.
		Set<SecureToken> result = new HashSet<>();

		for (Token token : pResponse.getTokenPackage()) {
			checkForNullObject(token, "Token");
			checkForNotInitializedLongOrIntValue(token.getDiagAddr(), "DiagAddr");
			// The ECU is identified only by its diagnostic address; the second constructor
			// argument is an empty string.
			ECUIdentifier ecuIdentifier = new ECUIdentifier(new DiagAddress(token.getDiagAddr()), "");
			checkForNullObject(token.getFeature(), "Feature");
			FeatureId featureId = new FeatureId(token.getFeature());
			checkForNullObject(token.getTokenID(), "TokenID");
			String tokenId = token.getTokenID();
			checkForNullObject(token.getTokenWithCert(), "TokenWithCert");
			String serializedToken = token.getTokenWithCert();

			SecureToken secureToken = new SecureToken(ecuIdentifier, featureId, tokenId, serializedToken);
			result.add(secureToken);
		}
		return result;
	}

	/**
	 * Needed if new format with MessageFormatVersion = 2 is received.
	 */
	private static Set<SecureToken> parseNewJsonFormatToken(JsonSfaOkResponse pResponse) {
		String serializedToken;
		// Version 2 names the id TokenId rather than TokenID and splits the token into TokenRaw
		// and SigningCert.
		Set<SecureToken> result = new HashSet<>();

		for (Token token : pResponse.getTokenPackage()) {
			checkForNullObject(token.getDiagnosisAddress(), "DiagnosisAddress");
			ECUIdentifier ecuIdentifier = new ECUIdentifier(new DiagAddress(Integer.decode(token.getDiagnosisAddress())), "");
			checkForNullObject(token.getFeature(), "Feature");
			FeatureId featureId = new FeatureId(Long.decode(token.getFeature()));
			checkForNullObject(token.getTokenId(), "TokenId");
			String tokenId = token.getTokenId();

			checkForNullObject(token.getTokenRaw(), "TokenRaw");
			checkForNullObject(token.getSigningCert(), "SigningCert");

			// drop the first two characters of the signing certificate before appending it to the raw token
			String croppedCert = token.getSigningCert().substring(2);

			// Example: TokenRaw "AB" with SigningCert "xxCD" yields "ABCD". A SigningCert shorter
			// than two characters makes substring throw StringIndexOutOfBoundsException, which is
			// not converted here.
			serializedToken = token.getTokenRaw() + croppedCert;
			SecureToken secureToken = new SecureToken(ecuIdentifier, featureId, tokenId, serializedToken);
			result.add(secureToken);
		}

		return result;
	}

	/**
	 * Shared guard for required elements; the element name goes into the message so the missing
	 * field can be identified.
	 */
	private static void checkForNullObject(Object pOjectToCheckForNull, String pElementName) {
		if (pOjectToCheckForNull == null) {
			throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, new Object[] { "SFA-Backend", "Retrieved SFA response is not valid. The element \"" + pElementName + "\" has not been supplied." });
		}
	}

	/**
	 * Negative values mark a numeric field as not supplied, so 0 passes. Taking a long lets int
	 * and long getters share the check through widening.
	 */
	private static void checkForNotInitializedLongOrIntValue(long pIntValueToCheck, String pElementName) {
		if (pIntValueToCheck < 0) {
			throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, new Object[] { "SFA-Backend", "Retrieved SFA response is not valid. The element \"" + pElementName + "\" has not been supplied." });
		}
	}
}
