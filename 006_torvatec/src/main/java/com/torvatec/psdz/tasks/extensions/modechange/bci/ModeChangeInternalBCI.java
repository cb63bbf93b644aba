package com.torvatec.psdz.tasks.extensions.modechange.bci;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.extensions.modechange.DeactivateCodingAndProgModeJobName;
import com.torvatec.psdz.tasks.extensions.modechange.ModeChange;
import com.torvatec.psdz.tasks.extensions.modechange.ModeChangeResult;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The Interface ModeChangeInternalBCI.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ModeChange.class)
public interface ModeChangeInternalBCI {

	/**
	 * Activate coding mode.
	 *
	 * @param pListOfEcusToBeSwitched the list of ecus to be switched
	 * @param pTal                    the tal
	 * @return the mode change result
	 */
	ModeChangeResult activateCodingMode(@Nonnull List<DiagAddress> pListOfEcusToBeSwitched, @Nonnull TAL pTal);

	/**
	 * Activate programming mode.
	 *
	 * @param pListOfEcusToBeSwitched the list of ecus to be switched
	 * @param pTal                    the tal
	 * @return the mode change result
	 */
	ModeChangeResult activateProgrammingMode(@Nonnull List<DiagAddress> pListOfEcusToBeSwitched, @Nonnull TAL pTal);

	/**
	 * Activate application mode on all.
	 *
	 * @param pJobName the job name
	 * @param pTal     the tal
	 * @return the mode change result
	 */
	ModeChangeResult activateApplicationModeOnAll(@Nonnull DeactivateCodingAndProgModeJobName pJobName,
			@Nullable TAL pTal);
}
