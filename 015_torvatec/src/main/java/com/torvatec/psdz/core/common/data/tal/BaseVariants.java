/*
 * Builds a BaseVariant for one ECU from its BTLD bootloader id, its FLSL bootloader ids and the
 * name the registered ConfigurationBCI gives for that BTLD id. A PSdZArgumentException thrown
 * anywhere in the try block is not rethrown. It becomes a warning event fired through the
 * registered EventManagerInternal and carries the failing diagnostic address offset in hex. The
 * BaseVariant is returned in either case, so callers always get an object, filled only as far as
 * the steps succeeded.
 */
package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.ECUs;
import com.torvatec.psdz.event.spec.EventManagerInternal;

public final class BaseVariants {

    public static final String UNKNOWN = "UNKNOWN";

    private BaseVariants() {
        // Do not instantiate this class.
    }

    /**
     * pObjectForWarnEvent is used only as the source of the warning event and is not read
     * otherwise.
     */
    public static BaseVariant getBaseVariant(ECU pECU, Object pObjectForWarnEvent) {
        BaseVariant baseVariant = new BaseVariant();
        try {
            ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
            baseVariant.setBtldBootloaderId(ECUs.getBtldBootloaderId(pECU));
            baseVariant.setFlslBootloaderIds(ECUs.getFlslBootloaderIds(pECU));
            // The name lookup reads the BTLD id stored two lines earlier, so it must stay after
            // that setter.
            baseVariant.setName(configuration.getBaseVariant(baseVariant.getBtldBootloaderId()));
        } catch (PSdZArgumentException e) {
            String offset = "0x" + DiagAddress.getOffsetAsHex(e.getDiagnosticAdress());
            EventManagerInternal eventManagerInternal =
                Registry.getInstance().get(EventManagerInternal.class);
            PSdZWarnEvent warning = new PSdZWarnEvent(
                pObjectForWarnEvent, e,
                PSdZEventCodes.BASE_VARIANT_IDENTIFICATION_FAILED_FOR_DIAG_ADDRESS,
                eventManagerInternal.getCurrentEventID(),
                new ExecutionContext(ContextCategory.UNDEFINED), new Object[]{offset});
            eventManagerInternal.firePSdZEvent(warning);
        }
        // After a failure, the fields set before the exception keep their values, and the rest
        // stay as the new BaseVariant left them.
        return baseVariant;
    }

}
