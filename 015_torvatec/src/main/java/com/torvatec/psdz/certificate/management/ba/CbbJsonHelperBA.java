/*
 * Declares the singleton service, bound to CbbJsonHelperBAImpl, that builds JSON request strings
 * from a set of SecurityMemoryObject plus client, system and VIN, in a plain form and a key-list
 * form. It also turns a JsonCbbOkResponse back into sets of SecurityCalculatedObject. The
 * conversion comes as one general method and three methods split by bindings, certificates and
 * keypacks, and each of them also takes a SecurityMemoryObjectType.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.certificate.management.ba.impl.CbbJsonHelperBAImpl;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.data.json.JsonCbbOkResponse;

import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CbbJsonHelperBAImpl.class)
public interface CbbJsonHelperBA {
    String createJsonRequest(Set<SecurityMemoryObject> set, String client, String system, VIN vin);

    String createJsonRequestWithKeyLists(Set<SecurityMemoryObject> set, String client, String system, VIN vin);

    Set<SecurityCalculatedObject> convertJsonResultToInternalObject(JsonCbbOkResponse jsonCbbOkResponse,
            SecurityMemoryObjectType securityMemoryObjectType);

    Set<SecurityCalculatedObject> convertJsonResultForBindingsToInternalObject(JsonCbbOkResponse jsonCbbOkResponse,
            SecurityMemoryObjectType securityMemoryObjectType);

    Set<SecurityCalculatedObject> convertJsonResultForCertificatesToInternalObject(JsonCbbOkResponse jsonCbbOkResponse,
            SecurityMemoryObjectType securityMemoryObjectType);

    Set<SecurityCalculatedObject> convertJsonResultForKeypacksToInternalObject(JsonCbbOkResponse jsonCbbOkResponse,
            SecurityMemoryObjectType securityMemoryObjectType);
}
