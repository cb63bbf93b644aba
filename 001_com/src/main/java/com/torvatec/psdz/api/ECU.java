/*
 * Declares the singleton ECU service, in which every method takes a Connection first. Through that
 * connection it reads raw byte blocks, NCD objects, SVTs, the GWSZ, connected bus lists and
 * context information from ECUs. It also fills a passed ECU data object and runs an update against
 * a given SVT.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.GWSZ;
import com.torvatec.psdz.api.data.PSdZResponseCto;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.List;

import javax.annotation.Nonnull;

@RegistryTypeAPI(scope=ServiceConfiguration.ServiceScope.SINGLETON, implementor="com.torvatec.psdz.facade.ECUBF")
public abstract interface ECU
  extends Service
{
  /**
   * Like requestECUSerialNumber, requestECUSGBDID and requestDevelopmentInfo, this returns an
   * unparsed byte array for a single ECU.
   */
  @PsdzCaller({PsdzCallerConstants.ESYS})
  public abstract byte[] requestCPS(@Nonnull Connection paramConnection, @Nonnull ECUIdentifier ecuIdentifier);
  
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
  public abstract NCD requestNCD(@Nonnull Connection paramConnection, @Nonnull ECUIdentifier ecuIdentifier, @Nonnull SGBMID paramSGBMID);
  
  /**
   * Overload of requestNCD that takes an NCD instead of an SGBMID; both forms return an NCD for
   * the given ECU.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  public abstract NCD requestNCD(@Nonnull Connection paramConnection, @Nonnull ECUIdentifier ecuIdentifier, @Nonnull NCD paramNCD);
  
  /**
   * The parameter type is written fully qualified because, inside this file, the simple name ECU
   * refers to this interface itself.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
  public abstract void fillECU(@Nonnull Connection paramConnection, @Nonnull com.torvatec.psdz.api.data.ecu.ECU paramECU);
  
  /**
   * The overload below also takes a list of installed ECUs; both forms return a StandardSVT.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  public abstract StandardSVT requestSVT(@Nonnull Connection paramConnection);
  
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, PsdzCallerConstants.ISTA})
  public abstract StandardSVT requestSVT(@Nonnull Connection paramConnection, @Nonnull List<ECUIdentifier> installedECUList);
  
  @PsdzCaller({PsdzCallerConstants.ESYS})
  public abstract byte[] requestECUSerialNumber(@Nonnull Connection paramConnection, @Nonnull ECUIdentifier ecuIdentifier);
  
  public abstract byte[] requestECUSGBDID(@Nonnull Connection paramConnection, @Nonnull ECUIdentifier ecuIdentifier);
  
  @PsdzCaller({PsdzCallerConstants.ESYS})
  public abstract byte[] requestDevelopmentInfo(@Nonnull Connection paramConnection, @Nonnull ECUIdentifier ecuIdentifier, @Nonnull SGBMID paramSGBMID);
  
  @PsdzCaller({PsdzCallerConstants.ESYS})
  public abstract GWSZ requestGWSZ(@Nonnull Connection paramConnection);
  
  @PsdzCaller({PsdzCallerConstants.ESYS})
  public abstract List<BusName> requestECUConnectedBusses(@Nonnull Connection paramConnection, @Nonnull ECUIdentifier ecuIdentifier);
  
  @PsdzCaller({PsdzCallerConstants.ESYS})
  public abstract List<ECUIdentifier> checkECUConnectedBussesInSVT(@Nonnull Connection paramConnection, @Nonnull SVT svt);
  
  public abstract List<ECUContextInfo> requestContextInfoFromVehicle(@Nonnull Connection paramConnection, @Nonnull List<ECUIdentifier> ecus, @Nonnull List<ECUContextItem> contextItems);
  
  /**
   * This is the only method here that wraps its answer in PSdZResponseCto, parameterised by
   * ECUIdentifier.
   */
  public abstract PSdZResponseCto<ECUIdentifier> updatePiaPortierungsmaster(@Nonnull Connection paramConnection, @Nonnull SVT svt);
}
