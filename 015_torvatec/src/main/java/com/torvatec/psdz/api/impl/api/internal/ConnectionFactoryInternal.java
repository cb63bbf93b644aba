/*
 * Declares the singleton connection-factory service that the registry binds to the named
 * implementor. It lists target selectors and available vehicles, registers a vehicle to get a
 * VehicleSessionId, deregisters it with that id, and configures trace output for an optional
 * connection.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;
import com.torvatec.psdz.api.data.NetworkType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.net.InetAddress;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeAPI(
  scope = ServiceConfiguration.ServiceScope.SINGLETON,
  implementor = "com.torvatec.psdz.connection.facade.ConnectionFactoryImpl"
)
public abstract interface ConnectionFactoryInternal
{
  public abstract TargetSelector[] getTargetSelectors();
  
  public abstract VehicleId[] requestAvailableVehicles();
  
  public abstract void configureDSystemTrace(@Nullable ConnectionInternal connection, @Nonnull String traceLevel, @Nonnull String traceFile, @Nonnull String traceComponents);
  
  /**
   * Only vehicleName and address are required, while vin, baureihe and networkType may be null;
   * the returned VehicleSessionId is the value deregisterVehicle takes.
   */
  public abstract VehicleSessionId registerVehicle(@Nullable String vin, @Nullable String baureihe, @Nonnull String vehicleName, @Nullable NetworkType networkType, @Nonnull InetAddress address);
  
  public abstract void deregisterVehicle(@Nonnull VehicleSessionId vehicleSessionId);
  
  public abstract BusName[] getAvailableBusses(@Nullable TargetSelector targetSelector);
}
