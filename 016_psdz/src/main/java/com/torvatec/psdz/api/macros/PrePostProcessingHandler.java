/*
 * Deprecated callback contract for hooks around an ECU's TA category, with checks on whether pre-
 * or post-processing is forced.
 */
package com.torvatec.psdz.api.macros;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@Deprecated
public interface PrePostProcessingHandler {
	boolean onECUTACategoryStart(@Nonnull PreProcessingEvent preProcessingEvent);

	boolean onECUTACategoryFinished(@Nonnull PostProcessingEvent postProcessingEvent);

	/**
	 * Any argument may be null, so implementations must handle calls that give no ECU, type or
	 * category.
	 */
	boolean forcePreProcessingFor(@Nullable ECUIdentifier ecu, @Nullable String nctype,
			@Nullable TACategories taCategory);

	boolean forcePostProcessingFor(@Nullable ECUIdentifier ecu, @Nullable String nctype,
			@Nullable TACategories taCategory);
}
