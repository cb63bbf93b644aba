/*
 * Declares a three-step exchange with a backend. sendDataToBackend takes the request bytes, the
 * oepIds, a timeout in seconds and a backend number, and returns a handle. That handle is the only
 * input to fetchResultFromBackend, which wraps the response in a GenericPsdzResult, and to
 * evictResult.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.BackendCommunicationHandleIdEto;
import com.torvatec.psdz.api.data.BackendResponseCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.CASCADE;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.ESYS;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.ISTA;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * The registry binds this API to the implementor class named in the string, with the singleton
 * scope declared here.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.BackendCommunicationBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface BackendCommunication extends Service {

	@PsdzCaller({ CASCADE, ISTA, ESYS })
	BackendCommunicationHandleIdEto sendDataToBackend(@Nonnull List<String> oepIds, @Nonnull byte[] request,
			int timeoutInSeconds, int backendId);

	@PsdzCaller({ CASCADE, ISTA, ESYS })
	GenericPsdzResult<BackendResponseCto> fetchResultFromBackend(@Nonnull BackendCommunicationHandleIdEto handleId);

	@PsdzCaller({ CASCADE, ISTA, ESYS })
	void evictResult(@Nonnull BackendCommunicationHandleIdEto handleIdEto);

}
