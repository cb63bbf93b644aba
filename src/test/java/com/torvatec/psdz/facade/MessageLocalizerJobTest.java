package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.torvatec.psdz.api.MessageLocalizer;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * An error code is localized through the API, the facade and the engine's language mapping.
 */
class MessageLocalizerJobTest {

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    @Test
    void localizesAnErrorCodeWithItsArguments() {
        MessageLocalizer localizer = ServiceLocator.locate(MessageLocalizer.class);
        LocalizableMessageTo message = new LocalizableMessageTo();
        message.setMessageId(PSdZErrorCodes.INVALID_BIT_MASK__.getId());
        message.setArgs(new Object[] { "0xFF00" });

        assertEquals("Invalid bit mask: 0xFF00", localizer.getLocalizedMessage("eng", message));
        // an unknown language falls back to English, an unknown id gives nothing
        assertEquals("Invalid bit mask: 0xFF00", localizer.getLocalizedMessage("xx", message));
        message.setMessageId(-1);
        assertNull(localizer.getLocalizedMessage("eng", message));
    }
}
