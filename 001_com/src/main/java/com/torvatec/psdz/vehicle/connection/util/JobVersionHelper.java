/*
 * Static helpers for reading the job version that belongs to a diagnostic connection and rejecting
 * connections whose job version is too old. getJobVersion looks up the OdxAccessBCI registered for
 * the given connection and asks it for its version. Both check methods call it and throw a
 * PSdZResourceException unless the result exists and reports isPSdZ592JobVersion(). They return
 * nothing on success.
 */
package com.torvatec.psdz.vehicle.connection.util;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;

import javax.annotation.Nonnull;

public final class JobVersionHelper {
    
    /**
     * Used only to render the minimum required version, as three decimal digits, in the error
     * message. The pass/fail decision itself comes from JobVersion.isPSdZ592JobVersion().
     */
    private static final Version JOB_VERSION_592 = new Version(5, 9, 2);
    
    private JobVersionHelper() {
        super();
    }
    
    public static JobVersion getJobVersion(@Nonnull ConnectionSessionData pConnection) {
        Precondition.notNull(pConnection, "Connection");
        // The registry lookup is keyed by the connection, so each connection session reads the job
        // version from its own ODX access object.
        final OdxAccessBCI mOdxAccessBCI = Registry.getInstance().get(OdxAccessBCI.class, pConnection);
        return mOdxAccessBCI.getJobVersion();
    }
    
    public static Version getVersionFromJobVersion(@Nonnull JobVersion pJobVersion) {
        Precondition.notNull(pJobVersion, "JobVersion");
        return pJobVersion.getVersion();
    }
    
    public static void checkCertificateManagementAvailable(@Nonnull ConnectionSessionData pConnectionSessionData) {
        Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");
        final JobVersion jobVersion = getJobVersion(pConnectionSessionData);
        // A null job version is treated the same as an old one, so a connection that reports no
        // version fails the check.
        if (null == jobVersion || !jobVersion.isPSdZ592JobVersion()) {
            throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
                jobVersion, JOB_VERSION_592.parametersAsThreeDecimalDigits());
        }
    }
    
    public static void checkProgrammingPreconditionsAvailable(@Nonnull ConnectionSessionData pConnectionSessionData) {
        Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");
        final JobVersion currentJobVersion = getJobVersion(pConnectionSessionData);
        if (null == currentJobVersion || !currentJobVersion.isPSdZ592JobVersion()) {
            // Unlike the certificate check, this one passes the found version as a three-digit
            // string, or the literal "null" when no version was returned.
            throw new PSdZResourceException(PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
                (currentJobVersion != null ? currentJobVersion.getVersion().parametersAsThreeDecimalDigits() : "null"),
                JOB_VERSION_592.parametersAsThreeDecimalDigits());
        }
    }
    
}
