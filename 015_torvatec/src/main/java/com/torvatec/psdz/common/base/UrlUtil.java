package com.torvatec.psdz.common.base;

/**
 * Class with utility methods to handle SFA URLs.
 * 
 *
 */
public final class UrlUtil {

	/**
	 * Enum for endpoints on SFA server.
	 */
	public enum SfaEndpoint {
		TOKEN_DIRECT("tokenDirect"), //$NON-NLS-1$
		PACKAGE_FOR_ORDER("packageForOrder"), //$NON-NLS-1$
		NEWEST_PACKAGE_FOR_VEHICLE("newestPackageForVehicle"), //$NON-NLS-1$
		NEWEST_PACKAGE_FOR_ECU("newestPackageForEcu"); //$NON-NLS-1$

		String extension;

		private SfaEndpoint(String extension) {
			this.extension = extension;
		}

		@Override
		public String toString() {
			// The path segment is returned here because addUrlExtension appends the enum through
			// toString.
			return extension;
		}
	}

	/**
	 * Adds an {@link com.torvatec.psdz.common.base.UrlUtil.SfaEndpoint SfaEndpoint} onto a SFA server base URL.
	 * 
	 * @param pUrl
	 * @param pExtension
	 * @return the extended URL
	 */
	public static String addUrlExtension(String pUrl, SfaEndpoint pExtension) {
		StringBuilder extendedUrl = new StringBuilder();
		extendedUrl.append(pUrl);
		// A slash is added only when missing, so "base" and "base/" both give "base/tokenDirect".
		if (!pUrl.endsWith("/")) { //$NON-NLS-1$
			extendedUrl.append("/"); //$NON-NLS-1$
		}
		extendedUrl.append(pExtension);
		return extendedUrl.toString();
	}

}
