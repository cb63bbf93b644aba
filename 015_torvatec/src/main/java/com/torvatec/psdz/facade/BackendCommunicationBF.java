/*
 * Facade that lets API callers send raw data to a security backend and later collect the answer
 * through a handle. sendDataToBackend creates a random internal request id, registers an empty
 * result under it, dispatches the request and returns the mapped handle. fetchResultFromBackend
 * maps the handle back to that id, then converts the stored result and derives its status.
 * evictResult deregisters the entry. A handle is therefore meant to come from sendDataToBackend,
 * be fetched, and then be evicted.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.BackendCommunication;
import com.torvatec.psdz.api.data.BackendCommunicationHandleIdEto;
import com.torvatec.psdz.api.data.BackendResponseCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.facade.mapper.BackendCommunicationRequestIdMapper;
import com.torvatec.psdz.facade.mapper.BackendResultMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.GenericBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.BackendRequestParameter;
import com.torvatec.psdz.securitybackend.communication.data.GenericBackendResult;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.List;

public class BackendCommunicationBF implements BackendCommunication {
   private GenericBackendServiceBCI mGenericBackendServiceBCI;

   public BackendCommunicationBF(GenericBackendServiceBCI pGenericBackendServiceBCI) {
      super();
      this.mGenericBackendServiceBCI = pGenericBackendServiceBCI;
   }

   @Override
   @APILogging
   public BackendCommunicationHandleIdEto sendDataToBackend(List<String> pUrls, byte[] pData, int pRetries, int pTimeout) {
      Precondition.notNull(pUrls, "pUrls");
      Precondition.notNull(pData, "pData");
      Precondition.notNull(pRetries, "pRetries");
      Precondition.notNull(pTimeout, "pTimeout");
      SecurityBackendRequestId requestID = this.mGenericBackendServiceBCI.generateRandomId();
      // The empty result is registered before the request is dispatched, so an entry already
      // exists under this id when the send starts.
      this.mGenericBackendServiceBCI.registerEntry(requestID, new GenericBackendResult());
      BackendCommunicationHandleIdEto backendRequestId = BackendCommunicationRequestIdMapper.INSTANCE.mapToCto(requestID);
      // The third constructor argument is passed as null, while the caller's URLs, retry count,
      // timeout and payload are passed through unchanged.
      SendRequestToSecurityBackendParameter parameter = new BackendRequestParameter(requestID, pUrls,
            null, pRetries, pTimeout, pData);
      this.mGenericBackendServiceBCI.sendDataToBackend(parameter);
      return backendRequestId;
   }

   @Override
   @APILogging
   public GenericPsdzResult<BackendResponseCto> fetchResultFromBackend(BackendCommunicationHandleIdEto pHandleId) {
      Precondition.notNull(pHandleId, "pHandleId");
      SecurityBackendRequestId requestIdInternal = BackendCommunicationRequestIdMapper.INSTANCE.mapToInternal(pHandleId);
      // The cast relies on the entry being a GenericBackendResult, which is the type that
      // sendDataToBackend registers.
      GenericBackendResult fetchingResult = (GenericBackendResult) this.mGenericBackendServiceBCI.fetchBackendResult(requestIdInternal);
      BackendResponseCto result = BackendResultMapper.INSTANCE.mapBackendResultToCto(fetchingResult);
      // The status is derived separately from the same fetched result and is paired with the
      // mapped response in the returned wrapper.
      PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusOfSecurityBackendResult(fetchingResult);
      return new GenericPsdzResult<>(result, status);
   }

   @Override
   @APILogging
   public void evictResult(BackendCommunicationHandleIdEto pHandleId) {
      // Converts the external handle back to the internal id so the matching registered entry can
      // be deregistered from the backend service.
      SecurityBackendRequestId requestIdInternal = BackendCommunicationRequestIdMapper.INSTANCE.mapToInternal(pHandleId);
      this.mGenericBackendServiceBCI.deregisterEntry(requestIdInternal);
   }
}
