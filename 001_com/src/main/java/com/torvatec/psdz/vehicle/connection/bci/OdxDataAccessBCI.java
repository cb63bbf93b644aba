/*
 * Declares lookups for a target selector: the VCM diagnostic address, the addresses using a given
 * programming protocol within an SVT, and the protocol tied to an application number. Unlike the
 * session-scoped interfaces beside it, its annotation gives DEFAULT scope, with OdxDataAccessImpl
 * as implementor.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.OdxDataAccessImpl;

import java.util.List;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = OdxDataAccessImpl.class)
public interface OdxDataAccessBCI {

	public DiagAddress getVcmDiagAddress(@Nonnull TargetSelector targetSelector);

	List<DiagAddress> getDiagAddressesForProgrammingProtocol(@Nonnull ProgrammingProtocol programmingProtocol,
			@Nonnull TargetSelector target, @Nonnull SVT svt);

	ProgrammingProtocol getProgrammingProtocolForApplicationNumber(@Nonnull TargetSelector target,
			@Nonnull int applicationNumber);
}
