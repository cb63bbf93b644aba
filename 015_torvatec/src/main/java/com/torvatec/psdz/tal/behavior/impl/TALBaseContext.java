/*
 * Fills a TAL Context with descriptive environment data: connection details, version strings from
 * the registered ConfigurationBCI, Java and OS properties, the host name, the job library version
 * from OdxAccessBCI, and template versions. Each setter runs only when its source is present. A
 * null connection or missing configuration therefore leaves those fields untouched and at most
 * logs a warning, instead of failing. Matching the KIS WB version needs the connection's session
 * data.
 */
package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.api.data.KISWBVersion;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.tal.Context;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.BaureihenverbundManager;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public class TALBaseContext {
  private static final Logger S_LOGGER = LoggerFactory.create();

  public void setBaseContext(Context pContext, ConnectionInternal pConnectionInternal) {
    // With a null connection, only the connection fields are skipped. Configuration, system and
    // template-global data are still filled.
    if (pConnectionInternal != null) {
      if (pConnectionInternal.getTargetSelector() != null) {
        pContext.setMcdProjectName(pConnectionInternal.getTargetSelector().getProject());
        pContext.setVehicleInfo(pConnectionInternal.getTargetSelector().getVehicleInfo());
      }
      if (pConnectionInternal.getBaureihe() != null) {
        pContext.setBaureihe(pConnectionInternal.getBaureihe().toString());
      }
      if (pConnectionInternal.getBauIStufe() != null) {
        pContext.setBauIStufe(pConnectionInternal.getBauIStufe().toString());
      }
      if (pConnectionInternal.getAccessLinkToMasterGateway() != null) {
        pContext.setAccessLink(pConnectionInternal.getAccessLinkToMasterGateway().toString());
      }
      if (pConnectionInternal.getInterfaceConfigurator() != null) {
        pContext.setInterface(pConnectionInternal.getInterfaceConfigurator().getResourceName());
      }
    } else {
      S_LOGGER.warn("Could not set connection information for Generation/ExecutionContext due missing connection");
    }
    // Looked up without session data. A null result skips all version fields here and both
    // template fields at the end.
    ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
    if (configuration != null) {
      VersionInfo psdzVersion = configuration.getVersion();
      if (psdzVersion != null) {
        if (psdzVersion.requestCallerApplication() != null) {
          pContext.setApplication(psdzVersion.requestCallerApplication());
        }
        if (psdzVersion.requestPSdZApiVersion() != null) {
          pContext.setApi(psdzVersion.requestPSdZApiVersion());
        }
        if (psdzVersion.requestPSdZVersion() != null) {
          pContext.setCore(psdzVersion.requestPSdZVersion());
        }
        // Unlike the three values above, the MCD and CodeSysLib versions are set even when null.
        pContext.setMcd(psdzVersion.requestMCDVersion());
        pContext.setCodeSysLib(psdzVersion.requestCodeSysLibVersion());
        KISVersion kisVersion = psdzVersion.requestKISVersion();
        // A missing or unknown KIS version writes the literal "unknown" into both KIS fields.
        if (kisVersion != null && !kisVersion.isUnknown()) {
          Version kisAlVersion = new Version(kisVersion.getALHauptversion(), kisVersion.getALUnterversion(),
                  kisVersion.getALPatchversion());
          pContext.setKisAL(kisAlVersion.parametersAsThreeDecimalDigits());
          // Takes the first WB entry whose Baureihenverbund string is valid and equals the one
          // determined from the connection session, then stops. With no match, or with a null
          // connection, KisWB stays unset.
          for (KISWBVersion kisWbVersion : kisVersion.getWBVersions()) {
            String baureihenverbundString = kisWbVersion.getBaureihenverbund();
            if (Baureihenverbund.isValid(baureihenverbundString)) {
              Baureihenverbund baureihenverbund = Baureihenverbund.valueOf(baureihenverbundString);
              if (pConnectionInternal != null && baureihenverbund.equals(BaureihenverbundManager.determineBaureihenverbund(pConnectionInternal.getConnectionSessionData()))) {
                Version versionkisWb = new Version(kisWbVersion.getHauptversion(), kisWbVersion.getUnterversion(),
                        kisWbVersion.getPatchversion());
                pContext.setKisWB(versionkisWb.parametersAsThreeDecimalDigits());
                break;
              }
            }
          }
        } else {
          pContext.setKisAL("unknown");
          pContext.setKisWB("unknown");
        }
      }
    }

    // Any of these properties may be null, so each one is checked before use.
    String javaRte = System.getProperty("java.version");
    String os = System.getProperty("os.name");
    String osVersion = System.getProperty("os.version");
    String osArch = System.getProperty("os.arch");
    String bitInfo = System.getProperty("sun.arch.data.model");
    String hostname = null;
    try {
      // On failure the error is logged and hostname stays null, so the Hostname field is not set.
      hostname = InetAddress.getLocalHost().getHostName();
    } catch (UnknownHostException e) {
      S_LOGGER.warn("Error while reading local host name of the system.", e);
    }
    if (javaRte != null) {
      if (bitInfo != null) {
        // For example, java.version "17.0.2" with data model "64" gives "17.0.2 64Bit".
        pContext.setJavaRTE(new StringBuilder(javaRte).append(" ").append(bitInfo).append("Bit").toString());
      } else {
        pContext.setJavaRTE(javaRte);
      }
    }
    if (os != null) {
      // For example, "Linux" with version "5.15" gives "Linux: 5.15". Without a version, only the
      // name is used.
      String osNameAndVersion = (osVersion == null) ? os : new StringBuilder(os).append(": ").append(osVersion).toString();
      pContext.setOs(osNameAndVersion);
    }
    if (osArch != null) {
      pContext.setOsArch(osArch);
    }
    if (hostname != null) {
      pContext.setHostname(hostname);
    }

    // The job library version needs both a connection and an access link to the master gateway.
    // Otherwise a warning is logged.
    if (pConnectionInternal != null && pConnectionInternal.getAccessLinkToMasterGateway() != null) {
      OdxAccessBCI odxAccessBCI = Registry.getInstance().get(OdxAccessBCI.class, pConnectionInternal.getConnectionSessionData());
      if (odxAccessBCI != null) {
        JobVersion jobVersion = odxAccessBCI.getJobVersion();
        // Set only when the job version, its Version and the formatted string are all non-null.
        if (jobVersion != null && jobVersion.getVersion() != null && jobVersion.getVersion().parametersAsThreeDecimalDigits() != null) {
          pContext.setJobLib(jobVersion.getVersion().parametersAsThreeDecimalDigits());
        }
      }
    } else  {
      S_LOGGER.warn("Could not set jobVersion for Generation/ExecutionContext due missing connection");
    }

    if (configuration != null) {
      // The global template is set whenever configuration exists. The project template
      // additionally needs a target selector to look it up.
      pContext.setTemplateGlobal(configuration.getTemplateGlobalVersion());
      if (pConnectionInternal != null && pConnectionInternal.getTargetSelector() != null) {
        pContext.setTemplateProject(configuration.getTemplateLocalVersion(pConnectionInternal.getTargetSelector()));
      }
    }

  }
}
