package com.torvatec.psdz.pdx.access.util;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.access.bci.PdxAccessBCI;
import com.torvatec.psdz.pdx.access.data.PdxVersion;

/**
 * Helper class regarding PDX version handling.
 * 
 * 
 */
public final class PdxVersionHelper
{

    /**
     * Private constructor, class can't be instantiated.
     */
    private PdxVersionHelper()
    {
        // full static Class.
    }

    /**
     * Returns the {@link PdxVersion} for the target selector.
     * 
     * @param pTargetSelector
     *            The target selector used to get the PDX version.
     * @return The {@link PdxVersion} allocated to the target selector.
     */
    public static PdxVersion getPdxVersion( TargetSelector pTargetSelector )
    {
        // The service is looked up in the registry on every call; nothing is cached.
        PdxAccessBCI pdxAccessBCI = Registry.getInstance().get( PdxAccessBCI.class );
        // The returned version is not checked; a null makes the later version comparison throw
        // NullPointerException.
        PdxVersion pdxVersion = new PdxVersion( pdxAccessBCI.getTemplateLocalVersion( pTargetSelector ) );
        return pdxVersion;
    }

    /**
     * Checks if TopologyFallback Strategy is available.<br>
     * TopologyFallback is only available if pdx version equals to or higher than 3.0.228.
     * 
     * @param pTargetSelector
     *            The target selector used to get the PDX version.
     * @return <code>true</code> if TopologyFallback Strategy is available, else <code>false</code>
     */
    public static boolean checkTopologyFallbackAvaliable( TargetSelector pTargetSelector )
    {
        PdxVersion currentPdxVersion = PdxVersionHelper.getPdxVersion( pTargetSelector );
        // True for exactly 3.0.228 and for every later version.
        return currentPdxVersion.isPdxTemplate30228Version();
    }

}
