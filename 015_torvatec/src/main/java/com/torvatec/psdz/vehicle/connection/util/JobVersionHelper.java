package com.torvatec.psdz.vehicle.connection.util;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;

import java.text.MessageFormat;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Gates features on the session's psdz job version. The check methods throw PSdZResourceException
 * when the version is null or fails the matching isPSdZ...JobVersion predicate. The is methods
 * return false and log at info instead.
 */
public final class JobVersionHelper {

  /** The {0} contains the used job version. {1} the function which is not available, because
   * the job parameters are not supported. {2} the minimum required job version. */
  private static final String MESSAGE_PATTERN_JOB_VERSION_FOR_REQUIRED_FEATURE =
      "The currently used psdz job version [{0}] does not support {1}."
          + " Miniumum required psdz job version for {1} is: [{2}].";

  private static final String VCM_BACKUP_FOR_SP021 = "VCM Backup for SP2021";
  private static final String VCM_FOR_SP025 = "VCM for SP2025";

  private static final Logger S_LOGGER = LoggerFactory.create();

  private JobVersionHelper() {
    // no instantiations
  }

  public static JobVersion getJobVersion(@Nonnull final ConnectionSessionData pConnection) {
    Precondition.notNull(pConnection, "Connection");

    // The OdxAccessBCI is resolved from the registry for the given session on every call. Nothing
    // is cached in this class.
    final OdxAccessBCI mOdxAccessBCI
        = Registry.getInstance().get(OdxAccessBCI.class, pConnection);

    JobVersion mCurrentJobVersion = mOdxAccessBCI.getJobVersion();
    return mCurrentJobVersion;
  }

  public static Version getVersionFromJobVersion(@Nonnull final JobVersion pJobVersion) {
    Precondition.notNull(pJobVersion, "JobVersion");

    return pJobVersion.getVersion();
  }

  /**
   * <p>
   * Determines the KDS system function to use based on the jobversion used.
   * <p>
   * If the jobversion is 5360 or greater, the {@code KDS_MASTER} should be used. Otherwise the
   * systemfunction {@code ZSG} is returned.
   */
  public static SystemFunction determineKdsSystemFunctionToUse(
      @Nonnull final ConnectionSessionData pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // An older job version does not throw here. The caller gets ZSG instead, and the info log
    // names KDS_MASTER as the unavailable feature with PSDZ5360_JOB_VERSON as its minimum.
    if (jobVersion != null && jobVersion.isPSdZ5360JobVersion()) {
      return SystemFunction.KDS_MASTER;
    }
    S_LOGGER.info(MessageFormat.format(MESSAGE_PATTERN_JOB_VERSION_FOR_REQUIRED_FEATURE,
        jobVersion, SystemFunction.KDS_MASTER, JobVersion.PSDZ5360_JOB_VERSON));
    return SystemFunction.ZSG;
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkSecurityManagementAvailable(@Nonnull final ConnectionSessionData
      pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // A null job version counts as unsupported, so a session without one fails the check too.
    if (jobVersion != null && jobVersion.isPSdZ592JobVersion()) {
      return;
    }

    // The arguments are {found, minimum}. The found value is the JobVersion object itself and may
    // be null, while the minimum is formatted as three decimal digits.
    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {jobVersion, JobVersion.PSDZ592_JOB_VERSION.parametersAsThreeDecimalDigits()});
  }

  /** The certificate management jobs are the security management jobs of the older job libraries. */
  public static void checkCertificateManagementAvailable(@Nonnull final ConnectionSessionData
      pConnectionSessionData) {
    checkSecurityManagementAvailable(pConnectionSessionData);
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkSecureEcuModeJobsAvailable(@Nonnull final ConnectionSessionData
                                                         pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // Secure ECU mode jobs are gated on PSDZ5170_JOB_VERSON.
    if (jobVersion != null && jobVersion.isPSdZ5170JobVersion()) {
      return;
    }

    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {jobVersion, JobVersion.PSDZ5170_JOB_VERSON.parametersAsThreeDecimalDigits()});
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkSfaJobsAvailable(@Nonnull final ConnectionSessionData
      pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // SFA jobs are gated on PSDZ5224_JOB_VERSON.
    if (jobVersion != null && jobVersion.isPSdZ5224JobVersion()) {
      return;
    }

    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {jobVersion, JobVersion.PSDZ5224_JOB_VERSON.parametersAsThreeDecimalDigits()});
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkBatHafJobsAvailable(@Nonnull final ConnectionSessionData
      pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // BatHaf jobs are gated on PSDZ5370_JOB_VERSON.
    if (jobVersion != null && jobVersion.isPSdZ5370JobVersion()) {
      return;
    }

    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {jobVersion, JobVersion.PSDZ5370_JOB_VERSON.parametersAsThreeDecimalDigits()});
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkKdsJobsAvailable(@Nonnull final ConnectionSessionData
      pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // KDS jobs are gated on PSDZ5250_JOB_VERSON. This is a separate gate from the
    // PSDZ5360_JOB_VERSON test that determineKdsSystemFunctionToUse uses to pick KDS_MASTER.
    if (jobVersion != null && jobVersion.isPSdZ5250JobVersion()) {
      return;
    }

    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {jobVersion, JobVersion.PSDZ5250_JOB_VERSON.parametersAsThreeDecimalDigits()});
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkIpSecJobsAvailable(@Nonnull final ConnectionSessionData
      pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // IPsec jobs, RSU activation and ECU polling all use the isPSdZ5240JobVersion predicate, so a
    // change to it moves all three gates together.
    if (jobVersion != null && jobVersion.isPSdZ5240JobVersion()) {
      return;
    }

    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {jobVersion, JobVersion.PSDZ5240_JOB_VERSON.parametersAsThreeDecimalDigits()});
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkRsuActivationAvailable(@Nonnull final ConnectionSessionData
      pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // This is the same PSDZ5240_JOB_VERSON gate as checkIpSecJobsAvailable.
    if (jobVersion != null && jobVersion.isPSdZ5240JobVersion()) {
      return;
    }

    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {jobVersion, JobVersion.PSDZ5240_JOB_VERSON.parametersAsThreeDecimalDigits()});
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkEcuPollJobAvailable(@Nonnull final ConnectionSessionData
                                                  pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // This is the same PSDZ5240_JOB_VERSON gate as checkIpSecJobsAvailable.
    if (jobVersion != null && jobVersion.isPSdZ5240JobVersion()) {
      return;
    }

    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {jobVersion, JobVersion.PSDZ5240_JOB_VERSON.parametersAsThreeDecimalDigits()});
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkFetchEcuSecChecking2Available(@Nonnull final ConnectionSessionData
                                                            pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // FetchEcuSecChecking2 is gated on PSDZ5130_JOB_VERSON.
    if (jobVersion != null && jobVersion.isPSdZ5130JobVersion()) {
      return;
    }

    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {jobVersion, JobVersion.PSDZ5130_JOB_VERSON.parametersAsThreeDecimalDigits()});
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkProgrammingPreconditionsAvailable(@Nonnull final ConnectionSessionData
                                                            pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion currentJobVersion = getJobVersion(pConnectionSessionData);
    // This is the same PSDZ592_JOB_VERSION gate as checkSecurityManagementAvailable.
    if (currentJobVersion != null && currentJobVersion.isPSdZ592JobVersion()) {
      return;
    }

    // Unlike most checks, the found version is formatted as three decimal digits from
    // getVersion(). The literal "null" is used when no job version is present, so both message
    // arguments share one format.
    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {
            currentJobVersion != null ? currentJobVersion.getVersion().parametersAsThreeDecimalDigits() : "null",
            JobVersion.PSDZ592_JOB_VERSION.parametersAsThreeDecimalDigits()
        }
    );
  }

  /** Check if swtStatus as byte array is supported.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkSwtStatusAsByteArrayAvailable(ConnectionSessionData pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion currentJobVersion = getJobVersion(pConnectionSessionData);
    // SWT status as a byte array is gated on PSDZ5114_JOB_VERSON. The error message uses the same
    // formatting as checkProgrammingPreconditionsAvailable.
    if (currentJobVersion != null && currentJobVersion.isPSdZ5114JobVersion()) {
      return;
    }

    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {
            currentJobVersion != null ? currentJobVersion.getVersion().parametersAsThreeDecimalDigits() : "null",
            JobVersion.PSDZ5114_JOB_VERSON.parametersAsThreeDecimalDigits()
        }
    );
  }

  /**
   * Check if VCM backup for SP2021 is supported.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @return true if VCM backup for SP2021 is supported
   */
  public static boolean isVCMBackupSP2021Available(ConnectionSessionData pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion currentJobVersion = getJobVersion(pConnectionSessionData);
    // An older or missing job version gives false rather than an exception, and each such call
    // writes one info line.
    if (currentJobVersion != null && currentJobVersion.isPSdZ5270JobVersion()) {
      return true;
    }
    S_LOGGER.info(MessageFormat.format(MESSAGE_PATTERN_JOB_VERSION_FOR_REQUIRED_FEATURE,
        currentJobVersion, VCM_BACKUP_FOR_SP021, JobVersion.PSDZ5270_JOB_VERSON));
    return false;
  }

  /**
   * Check if VCM for SP2025 is supported.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @return true if VCM for SP2025 is supported
   */
  public static boolean isVCMSP2025Available(ConnectionSessionData pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion currentJobVersion = getJobVersion(pConnectionSessionData);
    // VCM for SP2025 is gated on PSDZ5401_JOB_VERSON.
    if (currentJobVersion != null && currentJobVersion.isPSdZ5401JobVersion()) {
      return true;
    }
    S_LOGGER.info(MessageFormat.format(MESSAGE_PATTERN_JOB_VERSION_FOR_REQUIRED_FEATURE,
        currentJobVersion, VCM_FOR_SP025, JobVersion.PSDZ5401_JOB_VERSON));
    return false;
  }

  /**
   * Method checks if the extended programming counter check is available in the current psdz job version
   * and returns the read result.
   *
   * @param pConnectionSessionData - the connection to use
   * @return true if the extended programming counter check is available in the current psdz job version, else false.
   */
  public static boolean isCheckProgrammingCounterExtendedAvailable(
      final ConnectionSessionData pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion currentJobVersion = getJobVersion(pConnectionSessionData);
    // This shares the PSDZ5330_JOB_VERSON gate with the READ_PUBLIC_KEY request parameter. The log
    // uses the job name as the feature.
    if (currentJobVersion != null && currentJobVersion.isPSdZ5330JobVersion()) {
      return true;
    }
    S_LOGGER.info(MessageFormat.format(MESSAGE_PATTERN_JOB_VERSION_FOR_REQUIRED_FEATURE,
        currentJobVersion, "CHECK_PROGRAMMING_COUNTER_EXTENDED", JobVersion.PSDZ5330_JOB_VERSON));
    return false;
  }

  /**
   * Check if the new request parameter of the READ_PUBLIC_KEY job is available.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @return boolean signalizing information about job compatibility
   */
  public static boolean isCheckIfReadPublicKeyJobSupportsNewRequestParameter(
      ConnectionSessionData pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    JobVersion currentJobVersion = getJobVersion(pConnectionSessionData);
    // This is the same PSDZ5330_JOB_VERSON gate as isCheckProgrammingCounterExtendedAvailable.
    if (currentJobVersion != null && currentJobVersion.isPSdZ5330JobVersion()) {
      return true;
    }
    S_LOGGER.info(MessageFormat.format(MESSAGE_PATTERN_JOB_VERSION_FOR_REQUIRED_FEATURE,
        currentJobVersion, "READ_PUBLIC_KEY", JobVersion.PSDZ5330_JOB_VERSON));
    return false;
  }

  /**
   * Check if new ip recovery feature is supported.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @return true if ip recovery is supported
   */
  public static boolean isIPRecoveryAvailable(ConnectionSessionData pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion currentJobVersion = getJobVersion(pConnectionSessionData);
    // IP recovery is gated on PSDZ5340_JOB_VERSON.
    if (currentJobVersion != null && currentJobVersion.isPSdZ5340JobVersion()) {
      return true;
    }
    S_LOGGER.info(MessageFormat.format(MESSAGE_PATTERN_JOB_VERSION_FOR_REQUIRED_FEATURE,
        currentJobVersion, "IP-Recovery", JobVersion.PSDZ5340_JOB_VERSON));
    return false;
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkEcuAuthJobsAvailable(@Nonnull final ConnectionSessionData
                                                         pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // ECU authentication jobs are gated on PSDZ5350_JOB_VERSON.
    if (jobVersion != null && jobVersion.isPSdZ5350JobVersion()) {
      return;
    }

    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {jobVersion, JobVersion.PSDZ5350_JOB_VERSON.parametersAsThreeDecimalDigits()});
  }

  /** Check provided connection for currently used psdz job version. If not supported, an exception
   * is thrown.
   *
   * @param pConnectionSessionData connection to ask for job version
   * @throws PSdZResourceException is thrown if job version is not supported
   */
  public static void checkAdditionalResetJobParameterAvailable(@Nonnull final ConnectionSessionData
                                                         pConnectionSessionData) {
    Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");

    final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
    // The additional reset job parameter is gated on PSDZ5371_JOB_VERSON, which is separate from
    // the PSDZ5370_JOB_VERSON gate used for BatHaf jobs.
    if (jobVersion != null && jobVersion.isPSdZ5371JobVersion()) {
      return;
    }

    throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
        new Object[] {jobVersion, JobVersion.PSDZ5371_JOB_VERSON.parametersAsThreeDecimalDigits()});
  }
}
