package com.torvatec.psdz.api.impl.bf.aspect;

import com.torvatec.psdz.api.impl.api.internal.logging.BaseLog;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

/**
 * The API logging of the facades of api.impl.bf: the logging is woven into the facades, which
 * take the event manager for warn events from here.
 */
public class APILoggingAspect extends BaseLog {

    /**
     * Looked up once, when the aspect class is initialized, and shared by every advised call.
     */
    public static EventManagerInternal mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);

    private static final APILoggingAspect S_INSTANCE = new APILoggingAspect();

    public static APILoggingAspect aspectOf() {
        return S_INSTANCE;
    }
}
