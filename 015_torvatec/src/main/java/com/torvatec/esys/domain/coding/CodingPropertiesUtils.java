/*
 * Static accessors over PropertyManager for the settings the secure coding backends use: backend
 * URL lists, retry counts, timeouts, the access point and authentication types, a stored username
 * and a VIN. Each getter reads one property key and passes a fallback value. The two setters write
 * exactly the keys that getSwlSecAccessPointType and isAuthTypeCertificate later read. The class
 * holds no state of its own.
 */
package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.securecoding.BackendNcdCalculationEto;

import java.util.List;

public class CodingPropertiesUtils {
	
	private CodingPropertiesUtils() {
		// only statics
	}
	
	/**
	 * Get SCB necessary information from property file.
	 */
	public static List<String> getScbUrlListFromProperties() {
		// Unlike the SWL-SEC URL getters below, the fallback here is an empty string rather than a
		// URL.
		return PropertyManager.getURLListFromProperty("scb.backend.url", "");
	}
	
	/**
	 * Get SCB retries from property file.
	 */
	public static int getScbRetriesFromProperties() {
		// The fallback is 1 retry. The SCB timeout below falls back to 10000, the same default as
		// the SWL-SEC connection timeout.
		return PropertyManager.getPropertyAsInt("scb.backend.retries",
				Integer.parseInt("1"));
	}
	
	/**
	 * Get SCB connection timeout from property file.
	 */
	public static int getScbConnectionTimeoutFromProperties() {
		return PropertyManager.getPropertyAsInt("scb.backend.timeout",
				Integer.parseInt("10000"));
	}
	
	/**
	 * Writes the key that getSwlSecAccessPointType reads back.
	 */
	public static void setSwlSecAccessPointType(String val) {
		PropertyManager.setProperty("swl.sec.connection.type", val);
	}
	
	public static String getSwlSecAccessPointType() {
		// The intranet access point type is the fallback when no value has been stored.
		return PropertyManager.getProperty("swl.sec.connection.type", "BMW_INTRANET");
	}
	
	/**
	 * Writes the key that isAuthTypeCertificate evaluates.
	 */
	public static void setSwlSecAuthType(String val) {
		PropertyManager.setProperty("swl.sec.auth.type", val);
	}
	
	public static boolean isAuthTypeCertificate() {
		String type = PropertyManager.getProperty("swl.sec.auth.type", "basic");
		// The comparison ignores case, so "cert", "CERT" or "Cert" give true, while the fallback
		// "basic" and any other value give false.
		return "cert".equalsIgnoreCase(type);
	}
	
	/**
	 * Keys 01 to 04 pair as Basic-Intern, Basic-Extern, SSL-Intern and SSL-Extern, both here and
	 * in the signNCDs getters below. Each fallback is a single URL ending in a semicolon.
	 */
	public static List<String> getSwlSecBasicUrlsCheckPermissionsIntern() {
		String defaultVal = "https://b2b-swl-sec2.intern.example/asbcswlsec2/smr/api/v1/service/checkSwlSecurityPermissions;";
		return PropertyManager.getURLListFromProperty("swl.sec.backend.01.url.check.permission",
				defaultVal);
	}
	
	public static List<String> getSwlSecBasicUrlsCheckPermissionsExtern() {
		String defaultVal = "https://b2b-swl-sec2.extern.example/asbcswlsec2/smr/api/v1/service/checkSwlSecurityPermissions;";
		return PropertyManager.getURLListFromProperty("swl.sec.backend.02.url.check.permission",
				defaultVal);
	}
	
	public static List<String> getSwlSecSSLUrlsCheckPermissionsIntern() {
		String defaultVal = "https://swl-sec2.intern.example/asbcswlsec2/2way/api/v1/service/checkSwlSecurityPermissions;";
		return PropertyManager.getURLListFromProperty("swl.sec.backend.03.url.check.permission",
				defaultVal);
	}
	
	public static List<String> getSwlSecSSLUrlsCheckPermissionsExtern() {
		String defaultVal = "https://swl-sec2.extern.example/asbcswlsec2/2way/api/v1/service/checkSwlSecurityPermissions;";
		return PropertyManager.getURLListFromProperty("swl.sec.backend.04.url.check.permission",
				defaultVal);
	}
	
	/**
	 * Uses the same 01 to 04 numbering as the permission-check getters, with .url.sign.ncd in
	 * place of .url.check.permission.
	 */
	public static List<String> getSwlSecBasicUrlsSignNcdIntern() {
		String defaultVal = "https://b2b-swl-sec2.intern.example/asbcswlsec2/smr/api/v1/service/signNCDs;";
		return PropertyManager.getURLListFromProperty("swl.sec.backend.01.url.sign.ncd", defaultVal);
	}
	
	public static List<String> getSwlSecBasicUrlsSignNcdExtern() {
		String defaultVal = "https://b2b-swl-sec2.extern.example/asbcswlsec2/smr/api/v1/service/signNCDs;";
		return PropertyManager.getURLListFromProperty("swl.sec.backend.02.url.sign.ncd", defaultVal);
	}
	
	public static List<String> getSwlSecSSLUrlsSignNcdIntern() {
		String defaultVal = "https://swl-sec2.intern.example/asbcswlsec2/2way/api/v1/service/signNCDs;";
		return PropertyManager.getURLListFromProperty("swl.sec.backend.03.url.sign.ncd", defaultVal);
	}
	
	public static List<String> getSwlSecSSLUrlsSignNcdExtern() {
		String defaultVal = "https://swl-sec2.extern.example/asbcswlsec2/2way/api/v1/service/signNCDs;";
		return PropertyManager.getURLListFromProperty("swl.sec.backend.04.url.sign.ncd", defaultVal);
	}
	
	/**
	 * Get retries from property file.
	 */
	public static int getRetriesFromProperties() {
		// This key is upper-case BACKEND_CONNECTION_RETRIES, unlike the dotted lower-case keys
		// elsewhere. The fallback is 1.
		return PropertyManager.getPropertyAsInt("BACKEND_CONNECTION_RETRIES",
				Integer.parseInt("1"));
	}
	
	public static int getSwlSecConnectionTimeoutFromProperties() {
		return PropertyManager.getPropertyAsInt("swl.sec.backend.connection.timeout",
				Integer.parseInt("10000"));
	}
	
	/**
	 * The fallback is 5000, half the 10000 fallback of the connection timeouts.
	 */
	public static int getSwlSecTimeBetweenRetriesFromProperties() {
		return PropertyManager.getPropertyAsInt("swl.sec.backend.time.between.retries",
				Integer.parseInt("5000"));
	}
	
	public static String getSwlSecUsernameFromProperties() {
		// Returns an empty string when no username has been stored.
		return PropertyManager.getProperty("swl.sec.backend.username", "");
	}
	
	public static boolean isRememberUsernameForSwlSecSet() {
		// Uses the single-argument boolean lookup, so no explicit fallback is passed, unlike the
		// other getters here.
		return PropertyManager.getPropertyAsBoolean("swl.sec.backend.rememberUsername");
	}
	
	/**
	 * Get the BackendNcdCalculationEto to use (always MUST_NOT).
	 */
	public static BackendNcdCalculationEto getBackendNcdCalculationFromProperties() {
		// No property key is read despite the method name. valueOf resolves the constant by its
		// exact name.
		return BackendNcdCalculationEto.valueOf("MUST_NOT");
	}
	
	/**
	 * Get FAT Vin from property file
	 *
	 * @return FAT Vin as {@link VIN}
	 */
	public static VIN getFatVinFromProperties() {
		// The literal VIN is used only when fat.vin is unset. Either way the raw string goes
		// straight into the VIN constructor.
		return new VIN(PropertyManager.getProperty("fat.vin", "WBA0000150TSVPG3Z"));
	}
}
