/*
 * Declares the session-scoped diagnostic server contract implemented by DServer. It configures the
 * server from configuration, project and vehicle info names. It selects and deselects an interface
 * configurator, and for a given TargetSelector it looks up diagnostic addresses and programming
 * protocols. configure may throw the ASAM MCDException and select a PSdZInterfaceException, while
 * the lookups mark their parameters @Nonnull.
 */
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

@RegistryTypeInternal(
   implementor = DServer.class,
   scope = ServiceConfiguration.ServiceScope.SESSION
)
public interface DServerBCI {
   void configure(String configurationName, String projectName, String vehicleInfoName) throws MCDException;

   void deselect(InterfaceConfigurator interfaceConfigurator);

   /**
    * Needs the target selector as well as the configurator, while deselect takes only the
    * configurator.
    */
   String select(InterfaceConfigurator interfaceConfigurator, TargetSelector targetSelector) throws PSdZInterfaceException;

   DiagAddress getVcmDiagAddress(@Nonnull TargetSelector targetSelector);

   List<DiagAddress> getDiagAddressesForProgrammingProtocol(@Nonnull ProgrammingProtocol programmingProtocol, @Nonnull TargetSelector targetSelector, @Nonnull SVT svt);

   List<DiagAddress> getDiagAddressesForHighVoltageSupportEcus(@Nonnull TargetSelector targetSelector, @Nonnull SVT svt);

   ProgrammingProtocol getProgrammingProtocolForApplicationNumber(@Nonnull TargetSelector targetSelector, @Nonnull int applicationNumber);

   /**
    * The only lookup here that takes no TargetSelector.
    */
   List<String> getAllLogicalLinkNames();
}
