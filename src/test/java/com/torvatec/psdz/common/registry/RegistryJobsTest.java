package com.torvatec.psdz.common.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.prodias.execution.DefaultDServerConfigurator;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The desktop program's wrappers take the engine's services from the registry (through the
 * ServiceLocator); the diagnostic server is configured through prodias.
 */
class RegistryJobsTest {

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    @Test
    void handsOutTheRealServicesAndTheirInternals() {
        EventManager eventManager = ServiceLocator.locate(EventManager.class);
        assertSame(eventManager, Registry.getInstance().get(EventManager.class));
        assertInstanceOf(Log.class, ServiceLocator.locate(Log.class));
        assertInstanceOf(DefaultDServerConfigurator.class, Registry.getInstance().get(DServerConfigurator.class));

        // an event fired inside the engine reaches the listener registered through the API facade
        List<PSdZEvent> received = new ArrayList<>();
        // the engine holds listeners weakly: keep this one reachable
        PSdZEventListener listener = received::add;
        eventManager.addPSdZEventListener(listener, null, new PSdZEventType[] { PSdZEventType.WARN });
        EventManagerInternal internal = Registry.getInstance().get(EventManagerInternal.class);
        internal.firePSdZEvent(new PSdZWarnEvent(this, null, PSdZErrorCodes.GENERIC_ERROR, "job"));
        eventManager.shutdown();
        Reference.reachabilityFence(listener);

        assertEquals(1, received.size());
        assertTrue(received.get(0) instanceof PSdZWarnEvent);
    }
}
