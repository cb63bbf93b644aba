/*
 * Declares the SWE lookup service, registered as a singleton whose implementor is SweBF. One
 * method returns SGBMIDs for a TAL, chosen by the installed-TAL flag; the other returns ECUs for
 * one IStufe.
 */
package com.torvatec.psdz.tal.specification;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.facade.SweBF;

import java.util.List;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SweBF.class)
public interface SweBCI {

    public List<SGBMID> requestSweList(@Nonnull TAL tal, @Nonnull boolean useInstalledTal);

	public List<ECU> getAllSWEsForOneIStufe(IStufe tuple);

}
