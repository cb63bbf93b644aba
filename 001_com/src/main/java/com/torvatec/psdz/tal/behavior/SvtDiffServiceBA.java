package com.torvatec.psdz.tal.behavior;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.SVTDiff;
import com.torvatec.psdz.tal.behavior.impl.SvtDiffServiceBAImpl;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Registered as a singleton with SvtDiffServiceBAImpl as implementor, so one instance serves every
 * connection session and must not hold per-session state between calls.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SvtDiffServiceBAImpl.class)
public interface SvtDiffServiceBA {

	/**
	 * The SVK-IST can contain surplus SGBM-IDs. Collects these surplus SGBM-IDs
	 * per ECU, but only if they are of a relevant ProcessClass.
	 *
	 * @param pTal
	 *            TAL that is checked for SW delete TAs
	 * @param pSvtDiff
	 *            SVT diff with the information which SGBM-IDs are surplus
	 * @param pConnectionSessionData
	 *            Information about the connection session, may be null
	 * @return map of ECUs to their surplus SGBM-IDs
	 */
	Map<ECU, List<SGBMID>> generateEcuMapWithSurplusSGBMID(@Nonnull TAL pTal, @Nonnull SVTDiff pSvtDiff,
			@Nullable ConnectionSessionData pConnectionSessionData);

}
