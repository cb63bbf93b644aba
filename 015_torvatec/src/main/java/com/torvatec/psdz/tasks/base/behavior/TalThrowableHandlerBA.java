/*
 * Declares the one operation that records a throwable raised during TAL execution on the affected
 * TAL element; the registry annotation binds it as a singleton to TalThrowableHandlerBAImpl.
 */
package com.torvatec.psdz.tasks.base.behavior;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.base.behavior.impl.TalThrowableHandlerBAImpl;

/**
 * Behavior aspect for to handle throwables that occur during TAL execution.
 * 
 * 
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TalThrowableHandlerBAImpl.class)
public interface TalThrowableHandlerBA
{

    /**
     * The implementation wraps the throwable with the element and pNextID, fires it as an event,
     * then resets the element's failures to it.
     */
    public void setThrowableAsFailureCause( final Throwable pThrowable,
                                            final TALElement pTalElement,
                                            final String pNextID );
}
