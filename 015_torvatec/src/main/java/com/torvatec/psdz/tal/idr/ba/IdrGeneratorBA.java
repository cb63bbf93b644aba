package com.torvatec.psdz.tal.idr.ba;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.idr.impl.IdrGeneratorImpl;

import java.io.File;

/**
 * The Interface IdrGeneratorBA. 
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = IdrGeneratorImpl.class)
public interface IdrGeneratorBA {

    /**
     * Creates the ID backup tal.
     *
     * @param connectionInternal the connection internal
     * @param path the path
     * @param tpl the tpl
     * @param talFilter the tal filter
     * @return the tal
     */
    public TAL createIDBackupTAL(ConnectionInternal connectionInternal, File path, TAL tpl, TALFilter talFilter);
    
    /**
     * Creates the ID restore tal.
     *
     * @param connectionInternal the connection internal
     * @param path the path
     * @param tpl the tpl
     * @param talFilter the tal filter
     * @return the tal
     */
    public TAL createIDRestoreTAL(ConnectionInternal connectionInternal, File path, TAL tpl, TALFilter talFilter);

    /**
     * Creates the ID restore prognosis tal.
     *
     * @param connectionInternal the connection internal
     * @param path the path
     * @param tpl the tpl
     * @param prognosisTpl the prognosis tpl
     * @param talFilter the tal filter
     * @return the tal
     */
    public TAL createIDRestorePrognosisTAL(ConnectionInternal connectionInternal, File path, TAL tpl,
            TAL prognosisTpl, TALFilter talFilter); // NOSONAR
}
