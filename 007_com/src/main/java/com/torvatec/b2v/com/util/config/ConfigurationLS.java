package com.torvatec.b2v.com.util.config;

/**
 * Configuration for this application. <code>config.properties</code>
 */
public final class ConfigurationLS
{
    /**
     * @return The configured port of the vehicle host control port.
     */
    public static int getVehicleControlPort()
    {
        // Mandatory, so the Long is never null here. A value outside int range is truncated by
        // intValue(); for example, 4294967297 becomes 1.
        return Configuration.getInstance().getLongParameter("B2V_com", "Vehicle.ControlPort", true).intValue();
    }

    /**
     * @return The configured port of the vehicle host diagnostic port.
     */
    public static int getVehicleDiagPort()
    {
        return Configuration.getInstance().getLongParameter("B2V_com", "Vehicle.DiagPort", true).intValue();
    }

    private ConfigurationLS()
    {
        // private
    }
}
