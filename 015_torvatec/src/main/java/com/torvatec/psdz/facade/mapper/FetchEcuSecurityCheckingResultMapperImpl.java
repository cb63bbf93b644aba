package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.KeypackDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Set;

/**
 * The fetched security checks: each ECU's answer goes through EcuSecCheckingResponseMapper, the
 * failed ECUs through EcuFailureResponseMapper. Null maps to null.
 */
public class FetchEcuSecurityCheckingResultMapperImpl extends FetchEcuSecurityCheckingResultMapper {

    private static final EcuSecCheckingResponseMapper RESPONSES = EcuSecCheckingResponseMapper.INSTANCE;

    @Override
    public FetchEcuSecCheckingResult mapEntityTo(FetchEcuSecCheckingResultCto externalCto) {
        if (externalCto == null) {
            return null;
        }
        return new FetchEcuSecCheckingResult(internaluse(externalCto.getResults()), internaluse3(externalCto.getFailedEcus()));
    }

    @Override
    public FetchEcuSecCheckingResultCto mapToEntity(FetchEcuSecCheckingResult pResult) {
        if (pResult == null) {
            return null;
        }
        return new FetchEcuSecCheckingResultCto(internaluse2(pResult.getResults()), internaluse4(pResult.getFailedEcus()));
    }

    @Override
    public Set<EcuSecCheckingResponse> internaluse(Set<EcuSecCheckingResponseEto> pEtos) {
        if (pEtos == null) {
            return null;
        }
        Set<EcuSecCheckingResponse> result = new java.util.HashSet<>();
        for (EcuSecCheckingResponseEto eto : pEtos) {
            result.add(internaluse(eto));
        }
        return result;
    }

    @Override
    public EcuSecCheckingResponse internaluse(EcuSecCheckingResponseEto pEto) {
        return RESPONSES.mapEntityTo(pEto);
    }

    @Override
    public Set<EcuSecCheckingResponseEto> internaluse2(Set<EcuSecCheckingResponse> pResponses) {
        if (pResponses == null) {
            return null;
        }
        Set<EcuSecCheckingResponseEto> result = new java.util.HashSet<>();
        for (EcuSecCheckingResponse response : pResponses) {
            result.add(internaluse2(response));
        }
        return result;
    }

    @Override
    public EcuSecCheckingResponseEto internaluse2(EcuSecCheckingResponse pResponse) {
        return RESPONSES.mapToEntity(pResponse);
    }

    @Override
    public Set<EcuFailureResponse> internaluse3(Set<EcuFailureResponseCto> pFailureCtos) {
        return EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToInternal(pFailureCtos);
    }

    @Override
    public EcuFailureResponse internaluse3(EcuFailureResponseCto pFailureCto) {
        return EcuFailureResponseMapper.INSTANCE.mapEntityTo(pFailureCto);
    }

    @Override
    public Set<EcuFailureResponseCto> internaluse4(Set<EcuFailureResponse> pFailures) {
        return EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pFailures);
    }

    @Override
    public EcuFailureResponseCto internaluse3(EcuFailureResponse pFailure) {
        return EcuFailureResponseMapper.INSTANCE.mapToEntity(pFailure);
    }

    @Override
    public EcuSecCheckingStatus internaluse3(EcuSecCheckingStatusEto pStatusEto) {
        return RESPONSES.internaluse(pStatusEto);
    }

    @Override
    public EcuSecCheckingStatusEto internaluse3(EcuSecCheckingStatus pStatus) {
        return RESPONSES.internaluse(pStatus);
    }

    @Override
    public Set<BindingDetailStatus> internaluse5(Set<BindingDetailStatusCto> pStatusCtos) {
        return RESPONSES.internaluse2(pStatusCtos);
    }

    @Override
    public Set<OtherBindingDetailStatus> internaluse7(Set<OtherBindingDetailStatusCto> pStatusCtos) {
        return RESPONSES.internaluse3(pStatusCtos);
    }

    @Override
    public Set<KeypackDetailStatus> internaluse9(Set<KeypackDetailStatusCto> pStatusCtos) {
        return RESPONSES.internaluse4(pStatusCtos);
    }

    @Override
    public KeypackDetailStatus internaluse10(KeypackDetailStatusCto pStatusCto) {
        return RESPONSES.internaluse(pStatusCto);
    }

    @Override
    public KeypackDetailStatusCto internaluse10(KeypackDetailStatus pStatus) {
        return RESPONSES.internaluse(pStatus);
    }

    @Override
    public BindingDetailStatus internaluse5(BindingDetailStatusCto pStatusCto) {
        return RESPONSES.internaluse(pStatusCto);
    }

    @Override
    public Set<BindingDetailStatusCto> internaluse6(Set<BindingDetailStatus> pStatuses) {
        return RESPONSES.internaluse(pStatuses);
    }

    @Override
    public BindingDetailStatusCto internaluse6(BindingDetailStatus pStatus) {
        return RESPONSES.internaluse(pStatus);
    }

    @Override
    public OtherBindingDetailStatusCto internaluse8(OtherBindingDetailStatus pStatus) {
        return RESPONSES.internaluse4(pStatus);
    }

    @Override
    public OtherBindingDetailStatus internaluse8(OtherBindingDetailStatusCto pStatusCto) {
        return RESPONSES.internaluse(pStatusCto);
    }
}
