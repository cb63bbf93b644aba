/*
 * Maps numeric feature-status codes to enum constants, with valueOf(int) turning a raw code into a
 * constant and logging a warning when it applies the fallback for code 4.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.common.base.LoggerFactory;

import java.io.Serializable;
import java.text.MessageFormat;

import org.apache.log4j.Logger;

public enum FeatureStatusEnum implements Comparable<FeatureStatusEnum>, Serializable {
    INITIAL_DISABLED(0x00), ENABLED(0x01), DISABLED(0x02), EXPIRED(0x03), INVALID(0xFF);

    private static final Logger S_LOGGER = LoggerFactory.create();

    private static final int STATUS_INT_HEX_4 = 4;

    FeatureStatusEnum(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    private final int mNumericalValue;

    public int getNumericalValue() {
        return mNumericalValue;
    }

    /**
     * A linear search over values() runs first, so 0x00 to 0x03 and 0xFF map directly; a code such
     * as 5 or -1 falls through both checks and yields INVALID instead of an exception.
     */
    public static FeatureStatusEnum valueOf(int pNumericalValue) {
        for (FeatureStatusEnum entry : FeatureStatusEnum.values()) {
            if (entry.getNumericalValue() == pNumericalValue) {
                return entry;
            }
        }

        /* Status value 4 is treated as expired. */
        if (STATUS_INT_HEX_4 == pNumericalValue) {
            S_LOGGER.warn(MessageFormat.format("Value of feature status is [{0}]. Mapping it to {1} - equivalent to {2}", pNumericalValue, EXPIRED, EXPIRED.getNumericalValue()));
            return EXPIRED;
        }

        return INVALID;
    }

}
