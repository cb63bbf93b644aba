package com.torvatec.psdz.tal.behavior;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.SVTDiff;
import com.torvatec.psdz.tal.behavior.impl.TalGenerationReportServiceBAImpl;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Registered as a singleton with TalGenerationReportServiceBAImpl as implementor; the session data
 * may be null, so implementations must work without a live connection.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TalGenerationReportServiceBAImpl.class)
public interface TalGenerationReportServiceBA {

	/**
	 * Adds a TAL generation report to the TAL if the {@link SVTDiff} shows that
	 * the SVT-IST contains surplus
	 */
	void updateTalWithTalGenerationReportIfSvtIstContainsSurplus(@Nonnull TAL pTal, @Nonnull SVTDiff pSvtDiff,
			@Nullable ConnectionSessionData pConnectionSessionData);
}
