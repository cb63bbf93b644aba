/*
 * Declares a session-scoped connection handle, which the ECU and certificate services in this
 * package take as their first argument. Unlike the singleton services, it does not extend Service.
 * It changes or reports its TargetSelector, runs a check on the connection as a whole or per
 * listed ECU, exposes ECU statistics, and is ended through close().
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatistics;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

@RegistryTypeAPI(scope=ServiceConfiguration.ServiceScope.SESSION, implementor="com.torvatec.psdz.facade.connection.ConnectionBF")
public abstract interface Connection
{
  public abstract void changeProgrammingTarget(@Nonnull TargetSelector paramTargetSelector);
  
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  public abstract void close();
  
  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  public abstract TargetSelector getTargetSelector();
  
  /**
   * Deprecated per-ECU form. The no-argument check and checkECUsAvailable, which returns a Boolean
   * per DiagAddress, cover the same ground.
   */
  @Deprecated
  public abstract boolean check(@Nonnull ECUIdentifier paramECUIdentifier);
  
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  public abstract boolean check();
  
  /**
   * Both statistics maps are keyed by Integer. This one maps to Integer values, while
   * getEcuStatisticsMap maps to ECUStatistics objects.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  public abstract Map<Integer, Integer> getEcuStatistics();

  public abstract Map<Integer, ECUStatistics> getEcuStatisticsMap();

  @PsdzCaller({PsdzCallerConstants.VIPR})
  public abstract Map<DiagAddress, Boolean> checkECUsAvailable(@Nonnull List<ECUIdentifier> ecuList);
}
