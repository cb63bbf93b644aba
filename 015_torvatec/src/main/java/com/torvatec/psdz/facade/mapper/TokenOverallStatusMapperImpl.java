/*
 * Converts a token overall status between the API-side enum TokenOverallStatusEto and the internal
 * enum TokenOverallStatus by matching constant names. The two methods mirror each other: each
 * passes null through as null, maps each of the 21 listed constants to the same-named constant of
 * the other enum, and throws IllegalArgumentException for a constant it has no case for. The class
 * holds no fields of its own, so the two directions can be called in any order.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.TokenOverallStatusEto;
import com.torvatec.psdz.secure.feature.activation.data.TokenOverallStatus;

public class TokenOverallStatusMapperImpl extends TokenOverallStatusMapper {

	/**
	 * Converts an API status into the internal status, for example
	 * TokenOverallStatusEto.AUTH_FAILED into TokenOverallStatus.AUTH_FAILED.
	 */
	@Override
	public TokenOverallStatus mapToInternal(TokenOverallStatusEto pTokenOverallStatusEto) {
		// Null is checked before the switch because switching on a null enum reference throws
		// NullPointerException; here a missing status simply stays missing.
		if (pTokenOverallStatusEto == null) {
			return null;
		}

		TokenOverallStatus tokenOverallStatus;

		// Each case assigns the internal constant of the same name and breaks, so exactly one
		// assignment happens before the return.
		switch (pTokenOverallStatusEto) {
		case OK:
			tokenOverallStatus = TokenOverallStatus.OK;
			break;
		case ERROR:
			tokenOverallStatus = TokenOverallStatus.ERROR;
			break;
		case MALFORMED:
			tokenOverallStatus = TokenOverallStatus.MALFORMED;
			break;
		case UNKNOWN_VERSION:
			tokenOverallStatus = TokenOverallStatus.UNKNOWN_VERSION;
			break;
		case EMPTY:
			tokenOverallStatus = TokenOverallStatus.EMPTY;
			break;
		case CONFLICT:
			tokenOverallStatus = TokenOverallStatus.CONFLICT;
			break;
		case DETAILED:
			tokenOverallStatus = TokenOverallStatus.DETAILED;
			break;
		case VIN_MALFORMED:
			tokenOverallStatus = TokenOverallStatus.VIN_MALFORMED;
			break;
		case WRONG_FORMAT:
			tokenOverallStatus = TokenOverallStatus.WRONG_FORMAT;
			break;
		case DNS_NOT_AVAILABLE:
			tokenOverallStatus = TokenOverallStatus.DNS_NOT_AVAILABLE;
			break;
		case UNKNOWN_HOSTNAME:
			tokenOverallStatus = TokenOverallStatus.UNKNOWN_HOSTNAME;
			break;
		case INVALID_HOSTNAME:
			tokenOverallStatus = TokenOverallStatus.INVALID_HOSTNAME;
			break;
		case HOSTNAME_NOT_CORRECT:
			tokenOverallStatus = TokenOverallStatus.HOSTNAME_NOT_CORRECT;
			break;
		case AUTH_FAILED:
			tokenOverallStatus = TokenOverallStatus.AUTH_FAILED;
			break;
		case NOT_IN_WHITELIST:
			tokenOverallStatus = TokenOverallStatus.NOT_IN_WHITELIST;
			break;
		case TOKENPACKAGE_REBUILD_ERROR:
			tokenOverallStatus = TokenOverallStatus.TOKENPACKAGE_REBUILD_ERROR;
			break;
		case FEATURE_SET_REBUILD_ERROR:
			tokenOverallStatus = TokenOverallStatus.FEATURE_SET_REBUILD_ERROR;
			break;
		case NO_RIGHTS_ASSIGNED:
			tokenOverallStatus = TokenOverallStatus.NO_RIGHTS_ASSIGNED;
			break;
		case LINK_TO_ID_UNKNOWN:
			tokenOverallStatus = TokenOverallStatus.LINK_TO_ID_UNKNOWN;
			break;
		case OTHER_ERROR:
			tokenOverallStatus = TokenOverallStatus.OTHER_ERROR;
			break;
		case UNDEFINED:
			tokenOverallStatus = TokenOverallStatus.UNDEFINED;
			break;
		// Reached only by a TokenOverallStatusEto constant without a case above, so adding a
		// constant to the API enum needs a matching case here or conversion fails at run time
		// naming the constant.
		default:
			throw new IllegalArgumentException(

					"Unexpected enum constant: " + pTokenOverallStatusEto);
		}

		// Only reached after a case assigned the variable, since the default case throws instead.
		return tokenOverallStatus;
	}

	/**
	 * Converts an internal status back into the API enum; a value mapped by mapToInternal comes
	 * back as the same-named constant it started from.
	 */
	@Override
	public TokenOverallStatusEto mapToEto(TokenOverallStatus pTokenOverallStatus) {
		// As in mapToInternal, null gives null rather than a NullPointerException from the switch.
		if (pTokenOverallStatus == null) {
			return null;
		}

		TokenOverallStatusEto tokenOverallStatusEto;

		// The cases mirror those of mapToInternal one for one, so a constant added to one switch
		// needs the same case in the other to keep both directions in step.
		switch (pTokenOverallStatus) {
		case OK:
			tokenOverallStatusEto = TokenOverallStatusEto.OK;
			break;
		case ERROR:
			tokenOverallStatusEto = TokenOverallStatusEto.ERROR;
			break;
		case MALFORMED:
			tokenOverallStatusEto = TokenOverallStatusEto.MALFORMED;
			break;
		case UNKNOWN_VERSION:
			tokenOverallStatusEto = TokenOverallStatusEto.UNKNOWN_VERSION;
			break;
		case EMPTY:
			tokenOverallStatusEto = TokenOverallStatusEto.EMPTY;
			break;
		case CONFLICT:
			tokenOverallStatusEto = TokenOverallStatusEto.CONFLICT;
			break;
		case DETAILED:
			tokenOverallStatusEto = TokenOverallStatusEto.DETAILED;
			break;
		case VIN_MALFORMED:
			tokenOverallStatusEto = TokenOverallStatusEto.VIN_MALFORMED;
			break;
		case WRONG_FORMAT:
			tokenOverallStatusEto = TokenOverallStatusEto.WRONG_FORMAT;
			break;
		case DNS_NOT_AVAILABLE:
			tokenOverallStatusEto = TokenOverallStatusEto.DNS_NOT_AVAILABLE;
			break;
		case UNKNOWN_HOSTNAME:
			tokenOverallStatusEto = TokenOverallStatusEto.UNKNOWN_HOSTNAME;
			break;
		case INVALID_HOSTNAME:
			tokenOverallStatusEto = TokenOverallStatusEto.INVALID_HOSTNAME;
			break;
		case HOSTNAME_NOT_CORRECT:
			tokenOverallStatusEto = TokenOverallStatusEto.HOSTNAME_NOT_CORRECT;
			break;
		case AUTH_FAILED:
			tokenOverallStatusEto = TokenOverallStatusEto.AUTH_FAILED;
			break;
		case NOT_IN_WHITELIST:
			tokenOverallStatusEto = TokenOverallStatusEto.NOT_IN_WHITELIST;
			break;
		case TOKENPACKAGE_REBUILD_ERROR:
			tokenOverallStatusEto = TokenOverallStatusEto.TOKENPACKAGE_REBUILD_ERROR;
			break;
		case FEATURE_SET_REBUILD_ERROR:
			tokenOverallStatusEto = TokenOverallStatusEto.FEATURE_SET_REBUILD_ERROR;
			break;
		case NO_RIGHTS_ASSIGNED:
			tokenOverallStatusEto = TokenOverallStatusEto.NO_RIGHTS_ASSIGNED;
			break;
		case LINK_TO_ID_UNKNOWN:
			tokenOverallStatusEto = TokenOverallStatusEto.LINK_TO_ID_UNKNOWN;
			break;
		case OTHER_ERROR:
			tokenOverallStatusEto = TokenOverallStatusEto.OTHER_ERROR;
			break;
		case UNDEFINED:
			tokenOverallStatusEto = TokenOverallStatusEto.UNDEFINED;
			break;
		// Reached only by a TokenOverallStatus constant with no case above, so a new internal
		// constant fails here with IllegalArgumentException until a case is added.
		default:
			throw new IllegalArgumentException(

					"Unexpected enum constant: " + pTokenOverallStatus);
		}

		return tokenOverallStatusEto;
	}
}
