package com.torvatec.esys.domain.swlcockpit;

import com.google.gson.annotations.SerializedName;

/**
 * The token answer of the software logistics OAuth endpoint, filled by Gson.
 */
public class SwlOAuthData {

	@SerializedName("access_token")
	private String accessToken;

	@SerializedName("token_type")
	private String tokenType;

	@SerializedName("expires_in")
	private long expiresIn;

	public String getAccessToken() {
		return accessToken;
	}

	public String getTokenType() {
		return tokenType;
	}

	public long getExpiresIn() {
		return expiresIn;
	}
}
