/*
 * Declares the connection service, registered with SESSION scope rather than SINGLETON like the
 * factory, configuration and logic services. It holds a TargetSelector, read through
 * getTargetSelector and replaced via changeProgrammingTarget, and it declares lock and unlock
 * calls for the programming target. It exposes per-ECU statistics, reports the Baureihe, IStufe
 * and cohort data, and accepts lifecycle listeners.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.common.base.data.VehicleCohortData;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatistics;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

@RegistryTypeAPI(
  scope = ServiceConfiguration.ServiceScope.SESSION,
  implementor = "com.torvatec.psdz.connection.facade.ConnectionImpl"
)
public abstract interface ConnectionInternal
{
  public abstract void changeProgrammingTarget(@Nonnull TargetSelector targetSelector);
  
  public abstract void close();
  
  public abstract TargetSelector getTargetSelector();
  
  public abstract boolean check();
  
  /**
   * Two statistics views are declared: this one maps Integer to Integer, while getEcuStatisticsMap
   * maps Integer to full ECUStatistics objects, the same pairing updateEcuComStatus takes as an
   * int diagAddress and an ECUStatistics.
   */
  public abstract Map<Integer, Integer> getEcuStatistics();
  
  public abstract Map<Integer, ECUStatistics> getEcuStatisticsMap();
  
  public abstract void setFzgSim(@Nonnull boolean fzgSim);
  
  public abstract IStufe getBauIStufe();
  
  public abstract Baureihe getBaureihe();
  
  public abstract InterfaceConfigurator getInterfaceConfigurator();
  
  public abstract BusName getMasterGatewayAccessBus();
  
  public abstract AccessLink getAccessLinkToMasterGateway();
  
  public abstract boolean isDirect();
  
  public abstract boolean isEthernet();
  
  public abstract void replaceTargetSelectorVehicleInfo(String vehicleInfo);
  
  public abstract void updateEcuComStatus(int diagAddress, ECUStatistics statistics);
  
  public abstract Baureihe identifyBaureihe();
  
  public abstract ConnectionSessionData getConnectionSessionData();
  
  public abstract void lockProgrammingTarget();
  
  public abstract void unlockProgrammingTarget();
  
  public abstract VehicleCohortData getVehicleCohortData();
  
  public abstract void addLifecycleListener(ConnectionLifecycleListener listener);
  
  /**
   * Takes ECUIdentifier values but returns availability keyed by DiagAddress, so callers look up
   * each result by diagnostic address and not by identifier.
   */
  public abstract Map<DiagAddress, Boolean> checkECUsAvailable(@Nonnull List<ECUIdentifier> ecus);
}
