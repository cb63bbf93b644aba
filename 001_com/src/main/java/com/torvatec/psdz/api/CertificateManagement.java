/*
 * Declares a singleton certificate service. It reads and writes ECU certificate memory objects
 * over a Connection against an SVT. It requests binding calculations and fetches their results,
 * either online through a returned request id or offline through files. It also requests and then
 * fetches ECU certificate checks with the same arguments. Two methods take no Connection and
 * derive a new set of CertMemoryObjectEto from sets passed in.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.BindingCalculationFailureCto;
import com.torvatec.psdz.api.data.certificate.BindingCalculationRequestIdEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchBindingCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuCertCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.ReadCertMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuCertCheckingResultCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

@RegistryTypeAPI(scope=ServiceConfiguration.ServiceScope.SINGLETON, implementor="com.torvatec.psdz.facade.CertificateManagementBF")
public abstract interface CertificateManagement
  extends Service
{
  /**
   * Reading filters by one CertMemoryObjectTypeEto and a set of ECUs. The write counterpart below
   * takes no ECU set and returns per-ECU failures as a set, not a result object.
   */
  public abstract ReadCertMemoryObjectResultCto readCertMemoryObjects(@Nonnull Connection paramConnection, @Nonnull SVT paramSVT, @Nonnull Set<ECUIdentifier> ecus, @Nonnull CertMemoryObjectTypeEto paramCertMemoryObjectTypeEto);
  
  public abstract Set<EcuFailureResponseCto> writeCertMemoryObjects(@Nonnull Connection paramConnection, @Nonnull SVT paramSVT, @Nonnull Set<CertMemoryObjectEto> certificates);
  
  public abstract BindingCalculationRequestIdEto requestBindingCalculation(@Nonnull Set<CertMemoryObjectEto> certificates, @Nonnull List<String> cbbUrls, @Nonnull String client, @Nonnull String system, VIN paramVIN, int retries, int timeout);
  
  public abstract FetchBindingCalculationResultCto fetchBindingCalculation(@Nonnull BindingCalculationRequestIdEto paramBindingCalculationRequestIdEto);
  
  /**
   * In this offline form, a request File replaces the URL list, retries and timeout. Failures come
   * back directly instead of a request id, and the result is later fetched by passing a bindings
   * File.
   */
  public abstract Set<BindingCalculationFailureCto> requestBindingCalculationOffline(@Nonnull Set<CertMemoryObjectEto> certificates, @Nonnull File requestFile, @Nonnull String client, @Nonnull String system, VIN paramVIN);
  
  public abstract FetchBindingCalculationResultCto fetchBindingCalculationOffline(@Nonnull File bindingsFile);
  
  public abstract RequestEcuCertCheckingResultCto requestEcuCertChecking(@Nonnull Connection paramConnection, @Nonnull SVT paramSVT, @Nonnull Set<ECUIdentifier> ecus, int retries);
  
  public abstract FetchEcuCertCheckingResultCto fetchEcuCertChecking(@Nonnull Connection paramConnection, @Nonnull SVT paramSVT, @Nonnull Set<ECUIdentifier> ecus, int retries);

  public abstract Set<CertMemoryObjectEto> calculateBindingDistribution(@Nonnull Set<CertMemoryObjectEto> getCertMemoryObjectEtos, @Nonnull Set<CertMemoryObjectEto> distributedCerts);

  public abstract Set<CertMemoryObjectEto> deleteCertificatesWithRole(@Nonnull String role, @Nonnull Set<ECUIdentifier> ecuList, @Nonnull Set<CertMemoryObjectEto> preSelection);
}
