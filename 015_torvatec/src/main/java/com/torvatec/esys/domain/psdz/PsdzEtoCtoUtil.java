/*
 * Turns PSdZ result objects into multi-line text for logging: ECU failure responses, security
 * backend request failures, feature status entries, ECU feature token relations and a single Kds
 * failure. In the set handlers, each written entry starts with a line of equals signs. A closing
 * line is added only when something was written, so empty input gives an empty result. Causes are
 * translated by Psdz.getLocalizedMessage using the default locale's three-letter ISO 639-2
 * language code in lower case.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.kds.KdsFailureResponseCto;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class PsdzEtoCtoUtil {

	private PsdzEtoCtoUtil() {
	}

	/**
	 * Entries with neither an ECU nor a cause are skipped. An entry with only an ECU prints the
	 * ECU line and then an empty line. An entry with only a cause prints "null" for the ECU and
	 * then the message. Output follows the set's iteration order.
	 */
	public static String handleEcuFailureResponseCto(final Set<EcuFailureResponseCto> failuresSet) {

		final StringBuilder sb = new StringBuilder();

		final Iterator<EcuFailureResponseCto> iterator = failuresSet.iterator();

		while (iterator.hasNext()) {
			final EcuFailureResponseCto ecuFailure = iterator.next();

			if ((ecuFailure.getEcu() != null) || (ecuFailure.getCause() != null)) {

				sb.append("============================================").append("\n");
				sb.append(ecuFailure.getEcu()).append("\n");
				if (ecuFailure.getCause() != null) {
					// The default locale is read again for each entry. A German default locale,
					// for example, gives "deu".
					final String language = Locale.getDefault().getISO3Language().toLowerCase();
					final String logMessage = Psdz.getLocalizedMessage(language, ecuFailure.getCause());
					sb.append(logMessage);
				}
				sb.append("\n");
			}
		}

		// If every entry was skipped, nothing was written and no closing line is added.
		if (sb.length() != 0) {
			sb.append("============================================").append("\n");
		}

		return sb.toString();
	}

	public static String handleSecurityBackendRequestFailureCto(
			final Set<SecurityBackendRequestFailureCto> failuresSet) {

		final StringBuilder sb = new StringBuilder();

		// A Set has no order to sort, so its entries are copied into a list. They are sorted
		// ascending by retry count, so retries 2, 0, 1 print as 0, 1, 2, and equal counts keep
		// their copied order. Every entry is printed, with no null filtering.
		final List<SecurityBackendRequestFailureCto> failureList = new ArrayList<>(failuresSet);
		failureList.sort((o1, o2) -> Integer.compare(o1.getRetry(), o2.getRetry()));
		final Iterator<SecurityBackendRequestFailureCto> iterator = failureList.iterator();

		while (iterator.hasNext()) {
			sb.append("============================================").append("\n");
			final SecurityBackendRequestFailureCto failure = iterator.next();
			final String language = Locale.getDefault().getISO3Language().toLowerCase();
			final String logMessage = Psdz.getLocalizedMessage(language, failure.getCause());
			// Retry count and URL share one line, and the localized cause follows on the next
			// line.
			sb.append("Retry=").append(failure.getRetry()).append(" Url=").append(failure.getUrl()).append("\n");
			sb.append(logMessage);
			sb.append("\n");
		}

		if (sb.length() != 0) {
			sb.append("============================================").append("\n");
		}

		return sb.toString();
	}

	/**
	 * @param featureStatusSet
	 *            Set<FeatureLongStatusCto>
	 * @return loggbare Zusammenfassung der FeatureLongStatusCtos
	 */
	public static String handleFeatureLongStatusCto(final Set<FeatureLongStatusCto> featureStatusSet) {
		final StringBuilder sb = new StringBuilder();
		final Iterator<FeatureLongStatusCto> iterFeatureLongStatusCto = featureStatusSet.iterator();
		while (iterFeatureLongStatusCto.hasNext()) {
			sb.append("============================================").append("\n");
			final FeatureLongStatusCto next = iterFeatureLongStatusCto.next();

			sb.append(next.getECUIdentifierCto());
			// The feature id is written twice: its value, then its hex string in parentheses after
			// a literal "0x". A null feature id throws NullPointerException here.
			sb.append("\n").append("mFeatureId=").append(next.getFeatureId().getValue()).append("(0x")
					.append(next.getFeatureId().getAsHexString()).append(")");
			sb.append("\n").append("mFeatureStatus=").append(next.getFeatureStatus());
			sb.append("\n").append("mValidationStatus=").append(next.getValidationStatus());
			sb.append("\n").append("mTokenId=").append(next.getTokenId());
			sb.append("\n").append("mMileageOfActivation=").append(next.getMileageOfActivation());
			sb.append("\n").append("mTimeOfActivation=").append(next.getTimeOfActivation());
			sb.append("\n").append("mFeatureConditions=").append(next.getFeatureConditions());
			sb.append("\n");
		}
		if (sb.length() != 0) {
			sb.append("============================================").append("\n");
		}
		return sb.toString();
	}

	/**
	 * @param set
	 *            Set<EcuFeatureTokenRelationCto>
	 * @return loggbare Zusammenfassung der EcuFeatureTokenRelationCtos
	 */
	public static String handleEcuFeatureTokenRelationCto(final Set<EcuFeatureTokenRelationCto> set) {
		final StringBuilder sb = new StringBuilder();
		final Iterator<EcuFeatureTokenRelationCto> iter = set.iterator();
		while (iter.hasNext()) {
			sb.append("============================================").append("\n");
			final EcuFeatureTokenRelationCto next = iter.next();
			// Each relation is one line: ECU identifier, feature group and feature id separated by
			// single spaces. Null parts print as "null".
			sb.append(next.getECUIdentifier()).append(" ").append(next.getFeatureGroup());
			sb.append(" ").append(next.getFeatureId());
			sb.append("\n");
		}
		if (sb.length() != 0) {
			sb.append("============================================").append("\n");
		}
		return sb.toString();
	}

	/**
	 * @param failure KdsFailureResponseCto
	 * @return log message from KdsFailure
	 */
	public static String handleKdsFailure(final KdsFailureResponseCto failure) {
		final StringBuilder sb = new StringBuilder();

		// A null failure gives an empty result. A present failure is framed by separators on both
		// sides, unlike the set handlers, which close only once at the end.
		if (Objects.nonNull(failure)) {
			final String language = Locale.getDefault().getISO3Language().toLowerCase();
			final String logMessage = Psdz.getLocalizedMessage(language, failure.getCause());
			sb.append("============================================").append("\n");

			// The Kds id must be non-null here, or getAsHexString throws. The localized cause
			// follows on its own line.
			sb.append("KdsId=").append(failure.getKdsId().getAsHexString());
			sb.append("\n").append(logMessage);
			sb.append("\n");
			sb.append("============================================").append("\n");
		}

		return sb.toString();

	}
}
