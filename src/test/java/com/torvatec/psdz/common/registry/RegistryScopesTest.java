package com.torvatec.psdz.common.registry;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvatec.psdz.common.registry.ServiceConfiguration.ServiceScope;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Scopes, constructor injection and the error paths of the container.
 */
class RegistryScopesTest {

    @RegistryTypeInternal(scope = ServiceScope.SESSION_PROVIDER, implementor = Session.class)
    static class Session {
        Session() {
        }
    }

    @RegistryTypeInternal(scope = ServiceScope.SESSION, implementor = PerSession.class)
    static class PerSession {
        final Session mSession;
        final Shared mShared;

        PerSession(Session pSession, Shared pShared) {
            mSession = pSession;
            mShared = pShared;
        }
    }

    @RegistryTypeInternal(scope = ServiceScope.SINGLETON, implementor = Shared.class)
    static class Shared {
        Shared() {
        }
    }

    @RegistryTypeInternal(implementor = Cycle.class)
    static class Cycle {
        Cycle(Cycle pSelf) {
        }
    }

    interface NotAnnotated {
    }

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    @Test
    void sessionScopeInjectsTheSessionAndKeepsOneInstancePerSessionUntilEvicted() {
        Registry registry = Registry.getInstance();
        Session one = new Session();
        Session two = new Session();

        PerSession first = registry.get(PerSession.class, one);
        assertSame(one, first.mSession);
        assertSame(first, registry.get(PerSession.class, one));
        PerSession other = registry.get(PerSession.class, two);
        assertNotSame(first, other);
        assertSame(first.mShared, other.mShared);

        registry.evict(one);
        assertNotSame(first, registry.get(PerSession.class, one));
    }

    @Test
    void putInstanceWinsForItsSessionOnly() {
        Registry registry = Registry.getInstance();
        Session one = new Session();
        Shared put = new Shared();
        registry.put(Shared.class, put, one);

        assertSame(put, registry.get(Shared.class, one));
        assertNotSame(put, registry.get(Shared.class));
    }

    @Test
    void reportsCyclesAndHandsOutNothingForUnknownInterfaces() {
        Registry registry = Registry.getInstance();
        assertThrows(IllegalStateException.class, () -> registry.get(Cycle.class));
        assertNull(registry.get(NotAnnotated.class));
    }
}
