/*
 * Internal singleton service contract, implemented by TaskExceptionServiceBF, that records a
 * non-null throwable as a failure cause on a non-null TAL element, with an optional nullable ID.
 */
package com.torvatec.psdz.tasks.base.bci;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.base.facade.TaskExceptionServiceBF;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TaskExceptionServiceBF.class)
public interface TaskExceptionServiceBCI {

	void setThrowableAsFailureCause(@Nonnull Throwable pThrowable, @Nonnull TALElement pTalTarget,
			@Nullable String pId);
}
