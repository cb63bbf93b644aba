/*
 * Session-scoped internal contract, registered with ModeChange as its implementor, for switching
 * ECUs into programming mode and back into application mode. Both operations pass a TAL element id
 * on to the topology update and return a ModeChangeResult.
 */
package com.torvatec.psdz.tasks.extensions.modechange.bci;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.extensions.modechange.bf.ModeChange;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ModeChange.class)
public interface ModeChangeInternalBCI {

    ModeChangeResult activateProgrammingMode(@Nonnull List<DiagAddress> pProgrammingModeWhiteList,
            @Nonnull List<DiagAddress> pECUsNotToSwitchToProgrammingMode, @Nonnull final TAL pTAL,
            String pTaskExtensionTalElementId/* needed to update topology */);

    /**
     * The TAL may be null here, unlike in activateProgrammingMode.
     */
    ModeChangeResult activateApplicationModeOnAll(@Nullable TAL pTal,
            final String pTaskExtensionTalElementId/* needed to update topology */,
            List<DiagAddress> pECUsNotToSwitchToProgrammingMode);
}
