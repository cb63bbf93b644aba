package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.KeypackDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;

import java.util.HashSet;
import java.util.Set;

/**
 * The security check answer of one ECU field by field; statuses and detail statuses go through
 * their own mappers. Null maps to null.
 */
public class EcuSecCheckingResponseMapperImpl extends EcuSecCheckingResponseMapper {

    @Override
    public EcuSecCheckingResponse mapEntityTo(final EcuSecCheckingResponseEto pEto) {
        if (pEto == null) {
            return null;
        }
        return new EcuSecCheckingResponse(mapEcuIdentifierCtoToInternal(pEto.getEcu()),
                internaluse(pEto.getCertificateStatus()), internaluse(pEto.getBindingsStatus()),
                internaluse(pEto.getOtherBindingsStatus()), internaluse(pEto.getOnlineCertificateStatus()),
                internaluse(pEto.getOnlineBindingsStatus()), internaluse(pEto.getKeypackStatus()),
                internaluse2(pEto.getCertifcateBindingDetailStatus()), internaluse2(pEto.getOnlineBindingDetailStatus()),
                internaluse3(pEto.getOtherBindingDetailStatus()), internaluse4(pEto.getKeypackDetailStatus()),
                pEto.getCreationTimestamp());
    }

    @Override
    public EcuSecCheckingResponseEto mapToEntity(final EcuSecCheckingResponse pResponse) {
        if (pResponse == null) {
            return null;
        }
        Set<OtherBindingDetailStatusCto> otherBindings = null;
        if (pResponse.getOtherBindingDetailStatus() != null) {
            otherBindings = new HashSet<>();
            for (OtherBindingDetailStatus status : pResponse.getOtherBindingDetailStatus()) {
                otherBindings.add(internaluse4(status));
            }
        }
        Set<KeypackDetailStatusCto> keypacks = null;
        if (pResponse.getKeypackDetailStatus() != null) {
            keypacks = new HashSet<>();
            for (KeypackDetailStatus status : pResponse.getKeypackDetailStatus()) {
                keypacks.add(internaluse(status));
            }
        }
        return new EcuSecCheckingResponseEto(mapEcuIdentifierToCto(pResponse.getEcu()),
                internaluse(pResponse.getCertificateStatus()), internaluse(pResponse.getBindingsStatus()),
                internaluse(pResponse.getOtherBindingsStatus()), internaluse(pResponse.getOnlineCertificateStatus()),
                internaluse(pResponse.getOnlineBindingsStatus()), internaluse(pResponse.getKeypackStatus()),
                internaluse(pResponse.getBindingDetailStatus()), internaluse(pResponse.getOnlineBindingDetailStatus()),
                otherBindings, keypacks, pResponse.getCreationTimestamp());
    }

    @Override
    public EcuSecCheckingStatus internaluse(final EcuSecCheckingStatusEto pStatusEto) {
        return EcuSecurityCheckingStatusMapper.INSTANCE.mapToInternal(pStatusEto);
    }

    @Override
    public EcuSecCheckingStatusEto internaluse(final EcuSecCheckingStatus pStatus) {
        return EcuSecurityCheckingStatusMapper.INSTANCE.mapToExternal(pStatus);
    }

    @Override
    public Set<BindingDetailStatusCto> internaluse(final Set<BindingDetailStatus> pStatuses) {
        if (pStatuses == null) {
            return null;
        }
        Set<BindingDetailStatusCto> result = new HashSet<>();
        for (BindingDetailStatus status : pStatuses) {
            result.add(internaluse(status));
        }
        return result;
    }

    @Override
    public BindingDetailStatusCto internaluse(final BindingDetailStatus pStatus) {
        return BindingDetailStatusMapper.INSTANCE.mapToEntity(pStatus);
    }

    @Override
    public Set<BindingDetailStatus> internaluse2(final Set<BindingDetailStatusCto> pStatusCtos) {
        if (pStatusCtos == null) {
            return null;
        }
        Set<BindingDetailStatus> result = new HashSet<>();
        for (BindingDetailStatusCto status : pStatusCtos) {
            result.add(internaluse(status));
        }
        return result;
    }

    @Override
    public BindingDetailStatus internaluse(final BindingDetailStatusCto pStatusCto) {
        return BindingDetailStatusMapper.INSTANCE.mapEntityTo(pStatusCto);
    }

    @Override
    public KeypackDetailStatus internaluse(final KeypackDetailStatusCto pStatusCto) {
        return KeypackDetailStatusMapper.INSTANCE.mapEntityTo(pStatusCto);
    }

    @Override
    public KeypackDetailStatusCto internaluse(final KeypackDetailStatus pStatus) {
        return KeypackDetailStatusMapper.mapToEntity(pStatus);
    }

    @Override
    public Set<KeypackDetailStatus> internaluse4(final Set<KeypackDetailStatusCto> pStatusCtos) {
        if (pStatusCtos == null) {
            return null;
        }
        Set<KeypackDetailStatus> result = new HashSet<>();
        for (KeypackDetailStatusCto status : pStatusCtos) {
            result.add(internaluse(status));
        }
        return result;
    }

    @Override
    public OtherBindingDetailStatusCto internaluse4(final OtherBindingDetailStatus pStatus) {
        return OtherBindingDetailStatusMapper.mapToEntity(pStatus);
    }

    @Override
    public OtherBindingDetailStatus internaluse(final OtherBindingDetailStatusCto pStatusCto) {
        return OtherBindingDetailStatusMapper.INSTANCE.mapEntityTo(pStatusCto);
    }

    @Override
    public Set<OtherBindingDetailStatus> internaluse3(final Set<OtherBindingDetailStatusCto> pStatusCtos) {
        if (pStatusCtos == null) {
            return null;
        }
        Set<OtherBindingDetailStatus> result = new HashSet<>();
        for (OtherBindingDetailStatusCto status : pStatusCtos) {
            result.add(internaluse(status));
        }
        return result;
    }
}
