package com.torvatec.psdz.vehicle.connection.bci;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.exceptions.PSdZInterfaceException;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.wrapper.DServer;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Session-scoped registry type implemented by DServer.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = DServer.class)
public interface DServerBCI {

	/**
	 * Configures the given formen.
	 * 
	 * @param formen       the name of the formen to configure
	 * @param formenBase   the name of the base variant of the formen to configure
	 * @param formenVCI    the name of the Vci type to use for the formen to
	 *                     configure
	 */
	public void configure(String formen, String formenBase, String formenVCI) throws MCDException;

	/**
	 * Declares the checked PSdZInterfaceException, while deselect declares none.
	 */
	public String select(InterfaceConfigurator interfaceConfig, TargetSelector ts) throws PSdZInterfaceException;

	public void deselect(InterfaceConfigurator interfaceConfig);

	/**
	 * These three lookups have the same signatures as OdxDataAccessBCI, so change both interfaces
	 * together.
	 */
	public DiagAddress getVcmDiagAddress(@Nonnull TargetSelector targetSelector);

	List<DiagAddress> getDiagAddressesForProgrammingProtocol(@Nonnull ProgrammingProtocol programmingProtocol,
			@Nonnull TargetSelector target, @Nonnull SVT svt);

	ProgrammingProtocol getProgrammingProtocolForApplicationNumber(@Nonnull TargetSelector target,
			@Nonnull int applicationNumber);
}
