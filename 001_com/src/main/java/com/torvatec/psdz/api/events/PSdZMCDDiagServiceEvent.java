/*
 * Event for a diagnostic service result, made of a numeric error id plus job, service, error and
 * link names. The constructors pass these to the parent under one fixed event code, stamp the time
 * and derive an ECU identifier by parsing a hex address out of the link name. getResponseType
 * decodes a ResponseType arithmetically from the error id. Equality and hashing use the id, the
 * names and the source, but not the timestamp, event ID or ECU id.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PSdZMCDDiagServiceEvent extends PSdZEvent {
    private final int mErrorId;
    private final String mJobName;
    private final String mServiceName;
    private final String mDescription;
    private final String mLinkName;
    private final String mErrorName;
    private final String mEventID;

    public enum ResponseType {
        UNDEFINED(0, "error: undefined"),
        ERROR(1, "error: response has error"),
        NEGATIVE(2, "error: negative response"),
        TIMEOUT(3, "error: timeout"),
        POS_RESPONSE_WITH_NEG_CONTENT(4, "error: positive response with negative content"),
        POSITIVE(5, "success: positive response"),
        TIMING(6, "warning: timing violation");
        
        private final String mName;
        private final int mId;

        ResponseType(int pId, String pName) {
            this.mId = pId;
            this.mName = pName;
        }

        public String getName() {
            return this.mName;
        }

        public int getId() {
            return this.mId;
        }

        /**
         * Linear search over the constants by numeric id. Any id without a match, such as 7 or a
         * negative value, yields UNDEFINED rather than an exception.
         */
        public static ResponseType valueOf(int pId) {
            ResponseType[] types = values();
            int count = types.length;

            for(int i = 0; i < count; ++i) {
                ResponseType type = types[i];
                if (type.getId() == pId) {
                    return type;
                }
            }

            return UNDEFINED;
        }
    }

    /**
     * Convenience form that stamps the event with the current system time. The base-variant name
     * may be null here, in which case no ECU id is derived.
     */
    public PSdZMCDDiagServiceEvent(@Nonnull Object pSource, int pErrorId, @Nonnull String pJobName, @Nonnull String pServiceName, @Nonnull String pErrorName, @Nonnull String pLinkName, @Nullable String pBaseVariantName, String pCurrentEventID) {
        this(pSource, pErrorId, pJobName, pServiceName, pErrorName, pLinkName, pBaseVariantName, System.currentTimeMillis(), pCurrentEventID);
    }

    public PSdZMCDDiagServiceEvent(@Nonnull Object pSource, int pErrorId, @Nonnull String pJobName, @Nonnull String pServiceName, @Nonnull String pErrorName, @Nonnull String pLinkName, @Nonnull String pBaseVariantName, long pTimeStamp, String pCurrentEventID) {
        super(pSource, PSdZEventCodes.MCD_EVENT_ID__JOB__SERVICE__DESCRIPTION__LINK__, pErrorId, pJobName, pServiceName, pErrorName, pLinkName);
        this.mErrorId = pErrorId;
        this.mErrorName = pErrorName;
        this.mJobName = pJobName;
        this.mServiceName = pServiceName;
        // The description is the error name itself, so getDescription and getErrorName return the
        // same string.
        this.mDescription = pErrorName;
        this.mLinkName = pLinkName;
        // Assigns the inherited ECU id field, which stays null when the base variant is missing or
        // the link name cannot be parsed.
        this.mEcuId = getEcuIdFromLinkName(this.mLinkName, pBaseVariantName);
        this.setTimeStamp(pTimeStamp);
        this.mEventID = pCurrentEventID;
    }

    @Override
    public PSdZEventType getType() {
        return PSdZEventType.DIAGSERVICE;
    }

    // Link name is expected as "<baseVariant>_<hexDiagAddress>_..."
    private static ECUIdentifier getEcuIdFromLinkName(String pLinkName, String pBaseVariantName) {
        if (pBaseVariantName == null || !pLinkName.startsWith(pBaseVariantName)) {
            return null;
        } else {
            try {
                // Skips the prefix and the one character after it, whatever that character is,
                // then reads up to the next underscore (char 95). Example: base "ABC" and link
                // "ABC_1F_X" give startPos 4 and an underscore at 6, so the substring is "1F" and
                // the address is 31.
                int startPos = pBaseVariantName.length() + 1;
                String diagAddressString = pLinkName.substring(startPos, pLinkName.indexOf(95, startPos));
                int diagAddress = Integer.parseInt(diagAddressString, 16);
                return new ECUIdentifier(new DiagAddress(diagAddress), pBaseVariantName);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public int getErrorId() {
        return this.mErrorId;
    }

    public String getJobName() {
        return this.mJobName;
    }

    public String getServiceName() {
        return this.mServiceName;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public String getLinkName() {
        return this.mLinkName;
    }

    public boolean isTimingEvent() {
        return getResponseType() == ResponseType.TIMING;
    }

    public ResponseType getResponseType() {
        // Keeps the remainder modulo 2000 and divides it into bands of 300 to get the ResponseType
        // id. Example: 2600 % 2000 = 600 and 600 / 300 = 2, giving NEGATIVE. 1800 gives 6, TIMING.
        // 100 gives 0, UNDEFINED. A negative id keeps its sign and also ends as UNDEFINED.
        return ResponseType.valueOf(this.mErrorId % 2000 / 300);
    }

    public String getErrorName() {
        return this.mErrorName;
    }

    @Override
    public String getEventID() {
        return this.mEventID;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            PSdZMCDDiagServiceEvent other = (PSdZMCDDiagServiceEvent)o;
            if (this.mErrorId != other.mErrorId) {
                return false;
            } else if (!this.mDescription.equals(other.mDescription)) {
                return false;
            } else if (!this.mErrorName.equals(other.mErrorName)) {
                return false;
            } else if (!this.mJobName.equals(other.mJobName)) {
                return false;
            } else if (!this.mLinkName.equals(other.mLinkName)) {
                return false;
            } else if (!this.mServiceName.equals(other.mServiceName)) {
                return false;
            } else {
                return this.getSource().equals(other.getSource());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, using the 31-multiplier scheme, so equal
        // events hash alike.
        int result = this.mErrorId;
        result = 31 * result + this.mJobName.hashCode();
        result = 31 * result + this.mServiceName.hashCode();
        result = 31 * result + this.mDescription.hashCode();
        result = 31 * result + this.mLinkName.hashCode();
        result = 31 * result + this.mErrorName.hashCode();
        result = 31 * result + this.getSource().hashCode();
        return result;
    }
}
