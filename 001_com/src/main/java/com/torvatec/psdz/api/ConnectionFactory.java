/*
 * Declares the singleton service for finding and registering vehicles. It lists TargetSelectors
 * and available buses, requests available vehicles, configures tracing, and registers or
 * deregisters vehicles. registerVehicle hands back the VehicleSessionId that deregisterVehicle
 * takes, so the two calls work as a pair.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.NetworkType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.net.InetAddress;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeAPI(scope=ServiceConfiguration.ServiceScope.SINGLETON, implementor="com.torvatec.psdz.facade.connection.ConnectionFactoryBF")
public abstract interface ConnectionFactory
  extends Service
{
  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  public abstract TargetSelector[] getTargetSelectors();
  
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  public abstract VehicleId[] requestAvailableVehicles();
  
  /**
   * Takes a plain int timeout; no unit is stated in this interface.
   */
  public abstract void changeVehicleFinderBroadcastTimeout(int paramInt);
  
  /**
   * The connection may be null, but level, targets and filter must be given.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA})
  public abstract void configureDSystemTrace(@Nullable Connection connection, @Nonnull String level, @Nonnull String targets, @Nonnull String filter);
  
  /**
   * Only iStufe and hostAddress are required; vin, brand and networkType may be null.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  public abstract VehicleSessionId registerVehicle(@Nullable String vin, @Nullable String brand, @Nonnull String iStufe, @Nullable NetworkType networkType, @Nonnull InetAddress hostAddress);
  
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
  public abstract void deregisterVehicle(@Nonnull VehicleSessionId vehicleSessionId);
  
  /**
   * The TargetSelector may be null here.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  public abstract BusName[] getAvailableBusses(@Nullable TargetSelector targetSelector);
}
