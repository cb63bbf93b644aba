/*
 * Reads ODX data for whatever a TargetSelector picks: diagnostic addresses, the programming
 * protocol for an application number, and ECU details written into a caller-supplied ECU. Unlike
 * the session-scoped interfaces beside it, the annotation gives it DEFAULT scope.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.OdxDataAccessImpl;

import java.util.List;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = OdxDataAccessImpl.class)
public interface OdxDataAccessBCI {

	DiagAddress getVcmDiagAddress(@Nonnull TargetSelector targetSelector);

	/**
	 * Protocol-based and high-voltage lookups return lists of addresses, and both also need the
	 * SVT, whereas the VCM lookup returns a single DiagAddress.
	 */
	List<DiagAddress> getDiagAddressesForProgrammingProtocol(@Nonnull ProgrammingProtocol programmingProtocol,
			@Nonnull TargetSelector targetSelector, @Nonnull SVT svt);

	List<DiagAddress> getDiagAddressesForHighVoltageSupportEcus(@Nonnull TargetSelector targetSelector,
			@Nonnull SVT svt);

	ProgrammingProtocol getProgrammingProtocolForApplicationNumber(@Nonnull TargetSelector targetSelector,
			@Nonnull int applicationNo);

	/**
	 * Load the ECU from odx db into a filled ECU object
	 */
	void fillEcu(@Nonnull TargetSelector targetSelector, @Nonnull ECU emptyEcuToFill);

}
