package com.torvatec.psdz.programmer.behavior.impl;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.programmer.behavior.ConnectionBA;

/**
 * Hands the lock on to the session's connection, which holds it.
 */
public class ConnectionBAImpl implements ConnectionBA {

    private final ConnectionInternal mConnection;

    public ConnectionBAImpl(ConnectionInternal pConnection) {
        mConnection = pConnection;
    }

    @Override
    public void lockProgrammingTarget() {
        mConnection.lockProgrammingTarget();
    }

    @Override
    public void unlockProgrammingTarget() {
        mConnection.unlockProgrammingTarget();
    }
}
