/*
 * Fills the fields shared by generation and execution contexts: connection details, PSdZ, MCD,
 * CodeSysLib and KIS versions from the configuration service, Java runtime and OS properties, host
 * name, job library version and template versions. Subclasses call setBaseContext on a freshly
 * created context before adding their own fields. Each source is optional; a missing value leaves
 * its field untouched, and a missing connection or job version is logged as a warning instead of
 * failing.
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

    /**
     * Sets the base context of the TAL, therefore the following information is
     * added: <li>Connection information</li> <li>Services information such as
     * Core, Api, Mcd</li> <li>System information</li> <li>JobLib information</li>
     * <li>Template information</li>
     *
     * @param pContext
     *            context to fill
     * @param pConnectionInternal
     *            connection to read the information from, may be null
     */
    public void setBaseContext(Context pContext, ConnectionInternal pConnectionInternal) {
        // A null connection only logs a warning; the configuration, system and template steps
        // still run, though KIS WB, job library and project template then stay unset.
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

        // The configuration service may be absent from the registry, in which case every version
        // and template field is skipped.
        ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);

        if (configuration != null) {
            VersionInfo psdzVersion = configuration.getVersion();
            if (psdzVersion != null) {
                if (psdzVersion.requestPSdZApiVersion() != null) {
                    pContext.setApi(psdzVersion.requestPSdZApiVersion());
                }

                if (psdzVersion.requestPSdZVersion() != null) {
                    pContext.setCore(psdzVersion.requestPSdZVersion());
                }

                // Unlike the API and core versions, these two are set without a null check, so a
                // null version is written through.
                pContext.setMcd(psdzVersion.requestMCDVersion());
                pContext.setCodeSysLib(psdzVersion.requestCodeSysLibVersion());

                KISVersion kisVersion = psdzVersion.requestKISVersion();

                // A missing or unknown KIS version marks both AL and WB as "unknown".
                if (kisVersion == null || kisVersion.isUnknown()) {
                    pContext.setKisAL("unknown");
                    pContext.setKisWB("unknown");
                } else {
                    // The AL version is rebuilt from its three parts and formatted with
                    // parametersAsThreeDecimalDigits.
                    Version kisAlVersion = new Version(kisVersion.getALHauptversion(), kisVersion.getALUnterversion(),
                            kisVersion.getALPatchversion());
                    pContext.setKisAL(kisAlVersion.parametersAsThreeDecimalDigits());

                    // Picks the WB version whose Baureihenverbund matches the connection's;
                    // invalid strings are skipped and the first match wins. With no connection or
                    // no match, the WB field stays unset while AL is already set.
                    for (KISWBVersion kisWbVersion : kisVersion.getWBVersions()) {
                        String baureihenverbundString = kisWbVersion.getBaureihenverbund();
                        if (Baureihenverbund.isValid(baureihenverbundString)) {
                            Baureihenverbund baureihenverbund = Baureihenverbund.valueOf(baureihenverbundString);
                            if (pConnectionInternal == null || !baureihenverbund
                                    .equals(BaureihenverbundManager.determineBaureihenverbund(pConnectionInternal.getConnectionSessionData()))) {
                                continue;
                            }
                            Version versionkisWb = new Version(kisWbVersion.getHauptversion(),
                                    kisWbVersion.getUnterversion(), kisWbVersion.getPatchversion());
                            pContext.setKisWB(versionkisWb.parametersAsThreeDecimalDigits());
                            break;
                        }
                    }
                }
            }
        }

        // Each property may be null; sun.arch.data.model in particular is not set by every JVM.
        String javaRte = System.getProperty("java.version");
        String os = System.getProperty("os.name");
        String osVersion = System.getProperty("os.version");
        String osArch = System.getProperty("os.arch");
        String bitInfo = System.getProperty("sun.arch.data.model");
        String hostname = null;

        try {
            hostname = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // A failed host name lookup is logged and leaves the host name unset.
            S_LOGGER.warn("Error while reading local host name of the system.", e);
        }

        if (javaRte != null) {
            if (bitInfo != null) {
                // For example, version "17" and data model "64" give "17 64Bit".
                pContext.setJavaRTE(javaRte + " " + bitInfo + "Bit");
            } else {
                pContext.setJavaRTE(javaRte);
            }
        }

        if (os != null) {
            // For example, "Linux" with version "5.4" gives "Linux: 5.4"; with no version only
            // "Linux" is stored.
            String osNameAndVersion = osVersion == null ? os : (os + ": " + osVersion);
            pContext.setOs(osNameAndVersion);
        }

        if (osArch != null) {
            pContext.setOsArch(osArch);
        }

        if (hostname != null) {
            pContext.setHostname(hostname);
        }

        // The ODX access service is looked up per connection session, and only when an access link
        // to the master gateway exists.
        if (pConnectionInternal != null && pConnectionInternal.getAccessLinkToMasterGateway() != null) {
            OdxAccessBCI odxAccessBCI = Registry.getInstance().get(OdxAccessBCI.class,
                    pConnectionInternal.getConnectionSessionData());

            if (odxAccessBCI != null) {
                JobVersion jobVersion = odxAccessBCI.getJobVersion();
                // The job library is set only when the whole chain down to the formatted version
                // is non-null.
                if (jobVersion != null && jobVersion.getVersion() != null
                        && jobVersion.getVersion().parametersAsThreeDecimalDigits() != null) {
                    pContext.setJobLib(jobVersion.getVersion().parametersAsThreeDecimalDigits());
                }
            }
        } else {
            S_LOGGER.warn("Could not set jobVersion for Generation/ExecutionContext due missing connection");
        }

        // The global template version needs only the configuration, while the project template
        // version also needs the connection's target selector.
        if (configuration != null) {
            pContext.setTemplateGlobal(configuration.getTemplateGlobalVersion());

            if (pConnectionInternal != null && pConnectionInternal.getTargetSelector() != null) {
                pContext.setTemplateProject(configuration.getTemplateLocalVersion(pConnectionInternal.getTargetSelector()));
            }
        }
    }
}
