package com.torvatec.prodias.io;

import java.util.Collections;
import java.util.Map;

/**
 * The channel of a logical link whose com params name no interface: nothing is sent anywhere.
 */
public final class NoOpCommunicationChannel implements CommunicationChannel {

    public static final NoOpCommunicationChannel DUMMY = new NoOpCommunicationChannel();

    private NoOpCommunicationChannel() {
    }

    @Override
    public String getChannelAsString() {
        return "noop://";
    }

    @Override
    public Map<String, Object> getParams() {
        return Collections.emptyMap();
    }
}
