/*
 * Holds string prefixes and the "_" separator as static final constants for the TAL package. The
 * class has no instance state, and its only constructor is private, so it is used through its
 * constants alone.
 */
package com.torvatec.psdz.core.common.data.tal;

import javax.annotation.concurrent.Immutable;

/**
 * Constants for the TAL package.
 *
 */
@Immutable
public class TALConstants {

    public static final String AUTHENTICATION_PREFIX = "auth";
    public static final String EXCEPTION_PREFIX = "excep";
    public static final String TAL_GENERATION_REPORT_EXCEPTION_PREFIX = "talgenexcep";
    public static final String TAL_GENERATION_REPORT_EVENT_PREFIX = "talgenevent";
    public static final String FINALIZATION_PREFIX = "final";
    public static final String PREFIX_SEPARATOR = "_";
    public static final String PREPARATION_PREFIX = "prep";
    public static final String TA_GROP_PREFIX = "tg";
    public static final String TAL_LINE_PREFIX = "tl";
    public static final String TECHNICAL_TAL_EXECUTION_ACTION_PREFIX = "tech";
    public static final String TRANSACTION_PREFIX = "ta";
    public static final String WARNING_EVENT_PREFIX = "warn";
    public static final String PREVIOUS_RUN_PREFIX = "prun";

    /**
     * With the constructor private, the constants can be read only statically, and no other class
     * can create an instance.
     */
    private TALConstants() {
        // Do not instantiate the class.
    }
}
