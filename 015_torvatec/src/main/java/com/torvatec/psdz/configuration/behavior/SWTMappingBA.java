package com.torvatec.psdz.configuration.behavior;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.configuration.behavior.impl.SWTMappingBAImpl;

import java.io.File;
import java.util.Map;

/**
 * <b>SWTMappingBA</b>
 *
 * This class maps the application numbers of the FCFN entries
 * to the according diagnostic addresses.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SWTMappingBAImpl.class)
public interface SWTMappingBA
{

    /**
     * Reads fcfnlist.xml below the given root and replaces any earlier entries.
     */
    void doSWTMapping(File pPSdZRoot);

    /**
     * Keys and values are the file's hex strings, parsed as integers.
     */
    Map<Integer, Integer> getAN2DA();

}
