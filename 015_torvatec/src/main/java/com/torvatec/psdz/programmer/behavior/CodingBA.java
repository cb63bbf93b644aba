package com.torvatec.psdz.programmer.behavior;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.behavior.impl.CodingBAImpl;

import org.w3c.dom.Document;

/**
 * Reads the coding data (NCD) of a coding-2 ECU.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CodingBAImpl.class)
public interface CodingBA {

    NCD requestNCDfromECU2(ECUIdentifier pECUIdentifier, Document pCaf);

    NCD requestNCDfromECU2(ECUIdentifier pECUIdentifier, NCD pNcdPrepared);
}
