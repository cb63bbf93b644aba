package com.torvatec.psdz.tasks.base.behavior;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.List;

/**
 * Behavior Aspect for operations with intelligent sensors in given SVK.
 * 
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.tasks.base.behavior.impl.IntelligentSensorBAImpl")
public interface IntelligentSensorBA
{

    /**
     * This operation reads out all intelligent sensors in a <link>com.torvatec.psdz.api.data.SVK</link> and returns the
     * {@link SGBMID}s of intelligent sensors.
     * 
     * @param pSvk the <link>com.torvatec.psdz.api.data.SVK</link>, which should be analyzed.
     * @return {@link List} with all intelligent sensors in {@link SVK}.
     */
    List<SGBMID> getIsSgbmIdForSvk( StandardSVK pSvk );

    /**
     * This operation filters out all {@link SGBMID}s of intelligent sensors and removes them.
     * 
     * @param pSvk {@link StandardSVK} the SVK, which should be adjusted.
     * @return {@link StandardSVK} the SVK, without intelligent sensor SWT(s).
     */
    StandardSVK removeAllIntelligentSensorsFromSVK( StandardSVK pSvk );
}
