/*
 * Declares one CRC in two forms, a long or four bytes with the most significant first; the
 * registry annotation binds AutosarCrc32BF as the singleton implementor.
 */
package com.torvatec.psdz.crc32.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.crc32.facade.AutosarCrc32BF;

@RegistryTypeInternal(implementor = AutosarCrc32BF.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface AutosarCrc32BCI {

    public long calculateCrcAsLong ( byte[] pInputArray );

    public byte[] calculateCrcAsByteArray ( byte[] pInputArray );

}
