/*
 * Gives callers static entry points that each check their arguments with Precondition.notNull.
 * Each then looks up the registered Connections implementation in the Registry and asks it for a
 * builder for the chosen link type. Every static build method maps to one protected abstract
 * factory that the implementation supplies. The builders are fluent: setters return the builder,
 * and open, openByIStufe or openAndIdentify produce a Connection. IComBuilder and FunkBuilder
 * narrow the setter return types, so their extra options can follow the shared ones in one chain.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.net.URI;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeAPI(scope=ServiceConfiguration.ServiceScope.DEFAULT, implementor="com.torvatec.psdz.facade.connection.ConnectionsImpl")
public abstract class Connections
{
  /**
   * Protected, so instances come only from subclasses such as the registered implementation.
   * Callers go through the static build methods instead.
   */
  protected Connections()
  {
  }
  
  /**
   * Looks the instance up in the Registry on every call, with no field caching it. Each build
   * method therefore gets whatever implementation the Registry holds at that moment.
   */
  private static Connections getInstance()
  {
    return Registry.getInstance().get(Connections.class);
  }
  
  public static Builder buildEthernet(@Nonnull URI gatewayUri)
  {
    // The argument check runs before the Registry lookup, and every build method below keeps this
    // same order.
    Precondition.notNull(gatewayUri, "gatewayUri");
    return getInstance().newEthernetBuilder(gatewayUri);
  }
  
  public static Builder buildFlexRay(@Nonnull BusName busName)
  {
    Precondition.notNull(busName, "busName");
    return getInstance().newFlexRayBuilder(busName);
  }
  
  public static Builder buildVector(@Nonnull BusName busName)
  {
    Precondition.notNull(busName, "busName");
    return getInstance().newVectorBuilder(busName);
  }
  
  public static Builder buildOmitec(@Nonnull BusName busName)
  {
    Precondition.notNull(busName, "busName");
    return getInstance().newOmitecBuilder(busName);
  }
  
  /**
   * Returns the narrower IComBuilder, so ICom-only options stay reachable. For example,
   * buildICom(uri).baureihe(b).basePort(p).open() compiles because baureihe is redeclared there to
   * return IComBuilder.
   */
  public static Connections.IComBuilder buildICom(@Nonnull URI gatewayUri)
  {
    Precondition.notNull(gatewayUri, "gatewayUri");
    return getInstance().newIComBuilder(gatewayUri);
  }
  
  public static Builder buildPtt(@Nonnull BusName busName)
  {
    Precondition.notNull(busName, "busName");
    return getInstance().newPttBuilder(busName);
  }
  
  /**
   * This is the only build method with two arguments. Both are checked, busName first, before the
   * lookup.
   */
  public static Connections.FunkBuilder buildFunk(@Nonnull BusName busName, @Nonnull VIN vin)
  {
    Precondition.notNull(busName, "busName");
    Precondition.notNull(vin, "vin");
    return getInstance().newFunkBuilder(busName, vin);
  }
  
  /**
   * Each factory is called by its matching static build method after that method's argument
   * checks.
   */
  protected abstract Builder newEthernetBuilder(@Nonnull URI paramURI);
  
  protected abstract Builder newFlexRayBuilder(@Nonnull BusName paramBusName);
  
  protected abstract Builder newOmitecBuilder(@Nonnull BusName paramBusName);
  
  protected abstract Builder newVectorBuilder(@Nonnull BusName paramBusName);
  
  protected abstract Connections.IComBuilder newIComBuilder(@Nonnull URI paramURI);
  
  protected abstract Builder newPttBuilder(@Nonnull BusName paramBusName);
  
  protected abstract Connections.FunkBuilder newFunkBuilder(@Nonnull BusName paramBusName, @Nonnull VIN paramVIN);
  
  public static abstract interface Builder
  {
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract Builder additionalTransmissionTimeout(int paramInt);
    
    @PsdzCaller({PsdzCallerConstants.VIPR})
    public abstract Builder project(@Nonnull String paramString);
    
    @PsdzCaller({PsdzCallerConstants.VIPR})
    public abstract Builder vehicleInfoSpec(@Nonnull String paramString);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.VIPR})
    public abstract Builder baureihe(@Nonnull Baureihe paramBaureihe);
    
    /**
     * Unlike the other setters, bauIStufe accepts null.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.VIPR})
    public abstract Builder bauIStufe(@Nullable IStufe iStufe);
    
    public abstract Builder vin(@Nonnull VIN paramVIN);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.VIPR, PsdzCallerConstants.ISTA})
    public abstract Connection open();
    
    /**
     * Takes an IStufe directly, separate from the optional one that bauIStufe sets.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    public abstract Connection openByIStufe(@Nonnull IStufe paramIStufe);
    
    public abstract Connection openAndIdentify();
  }
  
  /**
   * Redeclares all six Builder setters with IComBuilder as the return type. Without these
   * covariant overrides, a shared setter would return plain Builder, and basePort or
   * setLinkPropertiesToDCan could no longer be chained after it.
   */
  public static abstract interface IComBuilder
    extends Connections.Builder
  {
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract IComBuilder additionalTransmissionTimeout(int paramInt);
    
    public abstract IComBuilder project(@Nonnull String paramString);
    
    public abstract IComBuilder vehicleInfoSpec(@Nonnull String paramString);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract IComBuilder baureihe(@Nonnull Baureihe paramBaureihe);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract IComBuilder bauIStufe(@Nullable IStufe iStufe);
    
    public abstract IComBuilder vin(@Nonnull VIN paramVIN);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract IComBuilder basePort(int paramInt);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract IComBuilder setLinkPropertiesToDCan();
  }
  
  /**
   * Uses the same covariant redeclaration as IComBuilder, then adds int retry and sleep settings,
   * a connection-check flag and an optional mdaNo.
   */
  public static abstract interface FunkBuilder
    extends Connections.Builder
  {
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract FunkBuilder additionalTransmissionTimeout(int paramInt);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract FunkBuilder project(@Nonnull String paramString);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract FunkBuilder vehicleInfoSpec(@Nonnull String paramString);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract FunkBuilder baureihe(@Nonnull Baureihe paramBaureihe);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract FunkBuilder bauIStufe(@Nullable IStufe iStufe);
    
    public abstract FunkBuilder vin(@Nonnull VIN paramVIN);
    
    public abstract FunkBuilder sleepAfterEndePruefungFailed(int paramInt);
    
    public abstract FunkBuilder repeatRequestRetries(int paramInt);
    
    public abstract FunkBuilder statusRetries(int paramInt);
    
    public abstract FunkBuilder checkConnection(boolean paramBoolean);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    public abstract FunkBuilder mdaNo(@Nullable String mdaNo);
  }
}
