package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.ConditionTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * These are stateless helpers for SFA handling, and the private constructor prevents instances.
 */
public class SfaUtils {
  private SfaUtils() {}

  /**
   * Check preconditions for backend:
   * - SFA_SERVER_URL_LIST is not empty
   * Then the CBB key and trust store are reloaded.
   *
   * @throws EsysException
   */
  public static void checkBackendPreconditions() throws EsysException {
    // The URL list is checked before the key and trust store are touched, so an empty list throws
    // C656 without reloading anything.
    if (PropertyManager.getURLListFromProperty("SFA_SERVER_URL_LIST", "").isEmpty()) {
      throw new EsysException("C656");
    }
    CertificateAdministration.getInstance().unloadAndLoadCbbKeyAndTrustStore();
  }

  /**
   * Converts the given hex value to a {@link EcuMode}.
   *
   * @param modeAsHex The mode to convert
   * @return the {@link EcuMode}
   */
  public static EcuMode getSecureEcuModeAsString(final String modeAsHex) {
    // The string goes to hexStringToInt as given; no '0x' prefix is removed here.
    final long modeAsLong = HexUtils.hexStringToInt(modeAsHex);
    return EcuMode.valueOf(modeAsLong);
  }

  /**
   * Returns a set of {@link DiagAddressCto} from a {@link Collection} of {@link ECUIdentifierCto}.
   *
   * @param ecuSetCto The {@link Collection} of {@link ECUIdentifierCto}
   * @return set of Set<DiagAddressCto>
   */
  public static Set<DiagAddressCto> getDiagAdrSet(final Collection<ECUIdentifierCto> ecuSetCto) {
    // ECUs sharing a diagnosis address collapse into one entry. An empty collection gives an empty
    // set.
    final Set<DiagAddressCto> diagAdrSetCto = new HashSet<>();
    for (final Iterator<ECUIdentifierCto> iterator = ecuSetCto.iterator(); iterator.hasNext();) {
      final ECUIdentifierCto next = iterator.next();
      diagAdrSetCto.add(next.getDiagAddress());
    }
    return diagAdrSetCto;
  }

  public static ConditionTypeEto mapToEto(final String conditionType) {
    // A null condition type gives null rather than an exception.
    if (conditionType == null) {
      return null;
    }
    // Codes are matched after lower-casing, so '0X05' maps like '0x05'. Codes 0 to 7 accept one or
    // two hex digits, while 0x80 to 0x82 accept only their two-digit form. Any other text,
    // including plain decimals, throws IllegalArgumentException.
    switch (conditionType.toLowerCase()) {
      case "0x00":
      case "0x0":
        return ConditionTypeEto.END_OF_CONDITIONS;
      case "0x01":
      case "0x1":
        return ConditionTypeEto.UNLIMITED;
      case "0x02":
      case "0x2":
        return ConditionTypeEto.EXPIRATION_DATE;
      case "0x03":
      case "0x3":
        return ConditionTypeEto.TIME_PERIOD;
      case "0x04":
      case "0x4":
        return ConditionTypeEto.DAYS_AFTER_ACTIVATION;
      case "0x05":
      case "0x5":
        return ConditionTypeEto.START_AND_END_ODOMETER_READING;
      case "0x06":
      case "0x6":
        return ConditionTypeEto.KM_AFTER_ACTIVATION;
      case "0x07":
      case "0x7":
        return ConditionTypeEto.NUMBER_OF_EXECUTIONS;
      case "0x80":
        return ConditionTypeEto.LOCAL_RELATIVE_TIME;
      case "0x81":
        return ConditionTypeEto.NUMBER_OF_DRIVING_CYCLES;
      case "0x82":
        return ConditionTypeEto.SPEED_TRESHOLD;
      default:
        throw new IllegalArgumentException(
            "Unexpected enum constant: " + conditionType);
    }
  }

  /**
   * Get the calculation strategy for the ECU.
   *
   * @param disableDelete If true, the calculation strategy 'update without delete' is used, otherwise the 'update' calculation strategy is used.
   * @return The {@link CalculationStrategyEto}.
   */
  public static CalculationStrategyEto getCalculationStrategy(final boolean disableDelete) {
    if (disableDelete) {
      return CalculationStrategyEto.UPDATE_WITHOUT_DELETE;
    } else {
      return CalculationStrategyEto.UPDATE;
    }
  }


}
