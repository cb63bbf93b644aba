/*
 * Holds the result of a SwlSec backend request: the duration of the last request, a set of
 * failures and a progress status. The constructor runs Precondition.notNull on the failure set and
 * the status, then stores all three values in final fields. The getters return the stored values.
 * equals, hashCode and toString are all built from the same three fields.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.common.base.Precondition;

import java.util.HashSet;

import javax.annotation.Nonnull;

/**
 * SwlSecurity Result Cto encapsulates a SwlSecurity Result.
 */
public class SwlSecResultCto {

    /** SwlSecurity duration of last request */
    private final int swlSecDurationOfLastRequest;

    /** SwlSecurity failures */
    private final HashSet<SecurityBackendRequestFailureCto> swlSecFailures;

    /** SwlSecurity progress Status */
    private final SecurityBackendRequestProgressStatusTo swlSecProgressStatus;

    public SwlSecResultCto(int swlSecDurationOfLastRequest, @Nonnull HashSet<SecurityBackendRequestFailureCto>
            swlSecFailures, @Nonnull SecurityBackendRequestProgressStatusTo swlSecProgressStatus) {
        // The duration gets no check at all, so zero or negative values are stored exactly as
        // passed in.
        Precondition.notNull(swlSecFailures, "swlSecFailures");
        Precondition.notNull(swlSecProgressStatus, "swlSecProgressStatus");

        this.swlSecDurationOfLastRequest = swlSecDurationOfLastRequest;
        // The caller's HashSet is kept rather than copied, and getSwlSecFailures returns that same
        // instance. Adding to or removing from it later changes what equals and hashCode report
        // for this object.
        this.swlSecFailures = swlSecFailures;
        this.swlSecProgressStatus = swlSecProgressStatus;
    }

    public int getSwlSecDurationOfLastRequest() {
        return swlSecDurationOfLastRequest;
    }

    public HashSet<SecurityBackendRequestFailureCto> getSwlSecFailures() {
        return swlSecFailures;
    }

    public SecurityBackendRequestProgressStatusTo getSwlSecProgressStatus() {
        return swlSecProgressStatus;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: with duration 5, an empty failure set (hash 0) and a status whose hash is h,
        // the steps give 31*1+5 = 36, then 36*31+0 = 1116, then 1116*31+h = 34596+h.
        result = prime * result + swlSecDurationOfLastRequest;
        result = prime * result + ((swlSecFailures == null) ? 0 : swlSecFailures.hashCode());
        result = prime * result + ((swlSecProgressStatus == null) ? 0 : swlSecProgressStatus.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SwlSecResultCto other = (SwlSecResultCto) obj;
        if (swlSecDurationOfLastRequest != other.swlSecDurationOfLastRequest)
            return false;
        if (swlSecFailures == null) {
            if (other.swlSecFailures != null)
                return false;
        } else if (!swlSecFailures.equals(other.swlSecFailures))
            return false;
        // The progress status is compared with != (reference identity), while hashCode uses its
        // hashCode(). The two agree whenever equal statuses are the same instance.
        if (swlSecProgressStatus != other.swlSecProgressStatus)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "SwlSecResultCto [swlSecDurationOfLastRequest=" + swlSecDurationOfLastRequest + ", swlSecFailures="
                + swlSecFailures + ", swlSecProgressStatus=" + swlSecProgressStatus + "]";
    }
}
