/*
 * Declares the singleton registry service that builds an execution context from a connection,
 * execution parameters and a topology, then attaches it to a TAL. The registry annotation binds
 * ExecutionContextBAImpl as its implementor.
 */
package com.torvatec.psdz.tal.behavior;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.behavior.impl.ExecutionContextBAImpl;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.topology.bci.Topology;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ExecutionContextBAImpl.class)
public interface ExecutionContextBA {
    void addExecutionContextToTAL(TAL pTAL, ConnectionInternal pConnectionInternal,
            TALExecutionParams pTALExecutionParams, Topology pTopology);
}
