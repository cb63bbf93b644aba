/*
 * Builds a BaseVariant for an ECU from its bootloader IDs, taking the variant name from the
 * registered configuration keyed by the BTLD bootloader ID. A PSdZArgumentException in any step is
 * turned into a warning event carrying the ECU's diagnostic address offset, and the partly filled
 * object is still returned.
 */
package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.ECUs;
import com.torvatec.psdz.event.spec.EventManagerInternal;

/**
 * This will be used whenever an object of type {@link BaseVariant} is supposed to be created from {@link ECU}.
 * 
 */
public final class BaseVariants
{
    public static final String UNKNOWN = "UNKNOWN"; //$NON-NLS-1$

    private BaseVariants()
    {
        // nothing to do
    }

    public static BaseVariant getBaseVariant(ECU pECU, Object pObjectForWarnEvent)
    {
        // Created before the try so a result is returned even on failure; fields set before the
        // exception keep their values.
        BaseVariant baseVariant = new BaseVariant();
        try
        {
            ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);

            baseVariant.setBtldBootloaderId(ECUs.getBtldBootloaderId(pECU));
            baseVariant.setFlslBootloaderIds(ECUs.getFlslBootloaderIds(pECU));

            // Must follow the BTLD setter, since the lookup reads the ID stored there.
            baseVariant.setName(configuration.getBaseVariant(baseVariant.getBtldBootloaderId()));
        }
        catch (PSdZArgumentException e)
        {
            // The hex offset with a "0x" prefix becomes the warning's parameter text.
            String offset = "0x" + DiagAddress.getOffsetAsHex(e.getDiagnosticAdress()); //$NON-NLS-1$

            EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);

            PSdZWarnEvent warning = new PSdZWarnEvent(pObjectForWarnEvent, e,
                    PSdZEventCodes.BASE_VARIANT_IDENTIFICATION_FAILED_FOR_DIAG_ADDRESS,
                    eventManagerInternal.getCurrentEventID(), offset);
            eventManagerInternal.firePSdZEvent(warning);
        }
        return baseVariant;
    }
}
