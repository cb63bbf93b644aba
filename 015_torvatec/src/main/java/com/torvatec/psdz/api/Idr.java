package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import java.io.File;

/**
 * Backup and restore of the individual data (IDR) of the ECUs.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.IdrBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface Idr extends Service {

    /**
     * @return a TAL that backs up the individual data of the ECUs of the given TAL into the folder
     */
    TAL generateIDBackupTAL(Connection pConnection, File pBackupPath, TAL pStandardTal, TALFilter pTalFilter);

    /**
     * @return a TAL that restores the individual data of the ECUs of the given TAL from the folder
     */
    TAL generateIDRestoreTAL(Connection pConnection, File pBackupPath, TAL pStandardTal, TALFilter pTalFilter);
}
