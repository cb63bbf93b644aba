/*
 * Declares a CRC-32 calculation that returns lowercase hex, with a fixed start of 0xFFFFFFFF or
 * one the caller gives; the registry annotation binds CvnCrc32BF as the singleton implementor.
 */
package com.torvatec.psdz.crc32.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.crc32.facade.CvnCrc32BF;

@RegistryTypeInternal(implementor = CvnCrc32BF.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface CvnCrc32BCI {

    public String calculateCvnCrcDefaultStartingValue ( byte[] pInputArray );

    public String calculateCvnCrcCustomStartingValue ( byte[] pInputArray,
            long pStartingValue );

}
