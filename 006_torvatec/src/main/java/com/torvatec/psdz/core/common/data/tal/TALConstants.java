/*
 * Gathers short string prefixes as public constants on a class whose private constructor blocks
 * instances.
 */
package com.torvatec.psdz.core.common.data.tal;

import javax.annotation.concurrent.Immutable;

@Immutable
public class TALConstants {

	/**
	 * TAL_PREFIX and PREFIX_SEPARATOR are both an underscore, so code using either one gets the
	 * same character.
	 */
	public static final String TAL_PREFIX = "_";

	public static final String PREFIX_SEPARATOR = "_";

	public static final String TAL_LINE_PREFIX = "tl";

	public static final String TRANSACTION_PREFIX = "ta";

	public static final String TA_GROP_PREFIX = "tg";

	public static final String AUTHENTICATION_PREFIX = "auth";

	public static final String FINALIZATION_PREFIX = "final";

	public static final String POSTPREPROCESSOR_PREFIX = "ps";

	public static final String WARNING_EVENT_PREFIX = "warn";

	public static final String EXCEPTION_PREFIX = "excep";

	public static final String PREPARATION_PREFIX = "prep";

	public static final String TECHNICAL_TAL_EXECUTION_ACTION_PREFIX = "tech";
	
	public static final String PREPROCESSOR_PREFIX = "pr";

	private TALConstants() {
	}
}
