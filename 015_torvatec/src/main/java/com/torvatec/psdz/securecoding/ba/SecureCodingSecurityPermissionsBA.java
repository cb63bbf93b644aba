/*
 * Declares a singleton service, implemented by SecureCodingSecurityPermissionsBAImpl, with one
 * method that checks SWL security permissions for lists of SGBMIDs and VINs under a
 * SecureCodingConfig.
 */
package com.torvatec.psdz.securecoding.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.ba.impl.SecureCodingSecurityPermissionsBAImpl;
import com.torvatec.psdz.securecoding.backend.data.SwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;

import java.util.List;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureCodingSecurityPermissionsBAImpl.class)
public interface SecureCodingSecurityPermissionsBA {

    /**
     * Takes lists, so one call covers many SGBMIDs and VINs and answers with a single
     * SwlSecurityPermissionResponse.
     */
    SwlSecurityPermissionResponse checkSwlSecurityPermissions(SecureCodingConfig secureCodingConfig, List<SGBMID> sgbmids, List<VIN> vins);
}
