/*
 * Converts certificate-check responses for an ECU between the external Eto/Cto data classes and
 * the internal certificate-management classes, in both directions. mapEntityTo builds the internal
 * form and mapToEntity builds the external one. Each copies the ECU value, translates the five
 * top-level status fields through toInternal or toExternal, and converts the three detail sets
 * through per-element helpers that call the same enum translators. Every method here returns null
 * for null input, and each converted set is a freshly built HashSet.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;

import java.util.HashSet;
import java.util.Set;

/**
 * Mapper to map EcuCertCheckingResponse to and from its external representation.
 */
public class EcuCertCheckingResponseMapperImpl extends EcuCertCheckingResponseMapper {

    /**
     * Turns an external response into an internal one. A null argument yields null. For example,
     * an Eto whose certificateStatus is MALFORMED and whose bindingsStatus is null gives a
     * response with MALFORMED and null in those fields, because toInternal passes null through.
     */
    @Override
    public EcuCertCheckingResponse mapEntityTo(EcuCertCheckingResponseEto pEcuCertCheckingResponseEto) {
        if (pEcuCertCheckingResponseEto == null) {
            return null;
        }

        EcuCertCheckingResponse ecuCertCheckingResponse = new EcuCertCheckingResponse();

        // The ECU value goes across through its getter and setter with no conversion, unlike the
        // status fields below.
        ecuCertCheckingResponse.setEcu(pEcuCertCheckingResponseEto.getEcu());
        ecuCertCheckingResponse.setCertificateStatus(toInternal(pEcuCertCheckingResponseEto.getCertificateStatus()));
        ecuCertCheckingResponse.setBindingsStatus(toInternal(pEcuCertCheckingResponseEto.getBindingsStatus()));
        ecuCertCheckingResponse.setOtherBindingsStatus(toInternal(pEcuCertCheckingResponseEto.getOtherBindingsStatus()));
        ecuCertCheckingResponse
                .setOnlineCertificateStatus(toInternal(pEcuCertCheckingResponseEto.getOnlineCertificateStatus()));
        ecuCertCheckingResponse.setOnlineBindingsStatus(toInternal(pEcuCertCheckingResponseEto.getOnlineBindingsStatus()));

        // A detail set is applied only when the source set is non-null, so a null source leaves
        // the new response's own default for that field rather than writing null into it.
        Set<BindingDetailStatus> bindingDetailStatuses =
                toBindingDetailStatusSet(pEcuCertCheckingResponseEto.getBindingDetailStatus());
        if (bindingDetailStatuses != null) {
            ecuCertCheckingResponse.setBindingDetailStatus(bindingDetailStatuses);
        }

        // Online binding details use the same element conversion as the offline ones above.
        Set<BindingDetailStatus> onlineBindingDetailStatuses =
                toBindingDetailStatusSet(pEcuCertCheckingResponseEto.getOnlineBindingDetailStatus());
        if (onlineBindingDetailStatuses != null) {
            ecuCertCheckingResponse.setOnlineBindingDetailStatus(onlineBindingDetailStatuses);
        }

        // Other-binding details use a separate element type that carries an ECU name and a single
        // status.
        Set<OtherBindingDetailStatus> otherBindingDetailStatuses =
                toOtherBindingDetailStatusSet(pEcuCertCheckingResponseEto.getOtherBindingDetailStatus());
        if (otherBindingDetailStatuses != null) {
            ecuCertCheckingResponse.setOtherBindingDetailStatus(otherBindingDetailStatuses);
        }

        return ecuCertCheckingResponse;
    }

    /**
     * Builds the external form of an internal response by mirroring mapEntityTo field for field
     * with the toExternal direction. A null argument yields null.
     */
    @Override
    public EcuCertCheckingResponseEto mapToEntity(EcuCertCheckingResponse pEcuCertCheckingResponse) {
        if (pEcuCertCheckingResponse == null) {
            return null;
        }

        EcuCertCheckingResponseEto ecuCertCheckingResponseEto = new EcuCertCheckingResponseEto();

        ecuCertCheckingResponseEto.setEcu(pEcuCertCheckingResponse.getEcu());
        ecuCertCheckingResponseEto.setCertificateStatus(toExternal(pEcuCertCheckingResponse.getCertificateStatus()));
        ecuCertCheckingResponseEto.setBindingsStatus(toExternal(pEcuCertCheckingResponse.getBindingsStatus()));
        ecuCertCheckingResponseEto.setOtherBindingsStatus(toExternal(pEcuCertCheckingResponse.getOtherBindingsStatus()));
        ecuCertCheckingResponseEto
                .setOnlineCertificateStatus(toExternal(pEcuCertCheckingResponse.getOnlineCertificateStatus()));
        ecuCertCheckingResponseEto.setOnlineBindingsStatus(toExternal(pEcuCertCheckingResponse.getOnlineBindingsStatus()));

        Set<BindingDetailStatusCto> bindingDetailStatuses =
                toBindingDetailStatusCtoSet(pEcuCertCheckingResponse.getBindingDetailStatus());
        if (bindingDetailStatuses != null) {
            ecuCertCheckingResponseEto.setBindingDetailStatus(bindingDetailStatuses);
        }

        Set<BindingDetailStatusCto> onlineBindingDetailStatuses =
                toBindingDetailStatusCtoSet(pEcuCertCheckingResponse.getOnlineBindingDetailStatus());
        if (onlineBindingDetailStatuses != null) {
            ecuCertCheckingResponseEto.setOnlineBindingDetailStatus(onlineBindingDetailStatuses);
        }

        // This set is converted by the protected helper at the end of this class, which applies
        // toOtherBindingDetailStatusCto to each element.
        Set<OtherBindingDetailStatusCto> otherBindingDetailStatuses = otherBindingDetailStatusSetToOtherBindingDetailStatusCtoSet(
                pEcuCertCheckingResponse.getOtherBindingDetailStatus());
        if (otherBindingDetailStatuses != null) {
            ecuCertCheckingResponseEto.setOtherBindingDetailStatus(otherBindingDetailStatuses);
        }

        return ecuCertCheckingResponseEto;
    }

    /**
     * Maps each external status constant to the internal constant of the same name; null maps to
     * null. For example, WRONG_VIN17 becomes EcuCertCheckingStatus.WRONG_VIN17. A constant without
     * a case here reaches the default branch and throws IllegalArgumentException, so any constant
     * added to the enum needs a case in both this switch and the one in toExternal.
     */
    @Override
    public EcuCertCheckingStatus toInternal(EcuCertCheckingStatusEto pValue) {
        if (pValue == null) {
            return null;
        }
        EcuCertCheckingStatus value;
        switch (pValue) {
        case OK:
            value = EcuCertCheckingStatus.OK;
            break;
        case UNCHECKED:
            value = EcuCertCheckingStatus.UNCHECKED;
            break;
        case MALFORMED:
            value = EcuCertCheckingStatus.MALFORMED;
            break;
        case EMPTY:
            value = EcuCertCheckingStatus.EMPTY;
            break;
        case INCOMPLETE:
            value = EcuCertCheckingStatus.INCOMPLETE;
            break;
        case SECURITY_ERROR:
            value = EcuCertCheckingStatus.SECURITY_ERROR;
            break;
        case WRONG_VIN17:
            value = EcuCertCheckingStatus.WRONG_VIN17;
            break;
        case CHECK_STILL_RUNNING:
            value = EcuCertCheckingStatus.CHECK_STILL_RUNNING;
            break;
        case OTHER:
            value = EcuCertCheckingStatus.OTHER;
            break;
        default:
            throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
        }

        return value;
    }

    /**
     * A null set yields null, while an empty set yields a new empty set.
     */
    @Override
    public Set<BindingDetailStatusCto> toBindingDetailStatusCtoSet(Set<BindingDetailStatus> pValue) {
        if (pValue == null) {
            return null;
        }
        // Because the result is a HashSet, converted elements that compare equal collapse into one
        // entry, so the result can be smaller than the input. Null source elements convert to
        // null, and all of them together leave at most one null entry.
        Set<BindingDetailStatusCto> set = new HashSet<BindingDetailStatusCto>();
        for (BindingDetailStatus bindingDetailStatus : pValue) {
            set.add(toBindingDetailStatusCto(bindingDetailStatus));
        }
        return set;
    }

    @Override
    public BindingDetailStatusCto toBindingDetailStatusCto(BindingDetailStatus pValue) {
        if (pValue == null) {
            return null;
        }
        BindingDetailStatusCto bindingDetailStatusCto = new BindingDetailStatusCto();
        bindingDetailStatusCto.setRollenName(pValue.getRollenName());
        bindingDetailStatusCto.setCertificateStatus(toExternal(pValue.getCertificateStatus()));
        bindingDetailStatusCto.setBindingStatus(toExternal(pValue.getBindingStatus()));
        return bindingDetailStatusCto;
    }

    @Override
    public Set<BindingDetailStatus> toBindingDetailStatusSet(Set<BindingDetailStatusCto> pValue) {
        if (pValue == null) {
            return null;
        }
        Set<BindingDetailStatus> set = new HashSet<BindingDetailStatus>();
        for (BindingDetailStatusCto bindingDetailStatusCto : pValue) {
            set.add(toBindingDetailStatus(bindingDetailStatusCto));
        }
        return set;
    }

    @Override
    public OtherBindingDetailStatusCto toOtherBindingDetailStatusCto(OtherBindingDetailStatus pValue) {
        if (pValue == null) {
            return null;
        }
        OtherBindingDetailStatusCto otherBindingDetailStatusCto = new OtherBindingDetailStatusCto();
        otherBindingDetailStatusCto.setEcuName(pValue.getEcuName());
        otherBindingDetailStatusCto.setRollenName(pValue.getRollenName());
        otherBindingDetailStatusCto.setOtherBindingStatus(toExternal(pValue.getOtherBindingStatus()));
        return otherBindingDetailStatusCto;
    }

    @Override
    public Set<OtherBindingDetailStatus> toOtherBindingDetailStatusSet(Set<OtherBindingDetailStatusCto> pValue) {
        if (pValue == null) {
            return null;
        }
        Set<OtherBindingDetailStatus> set = new HashSet<OtherBindingDetailStatus>();
        for (OtherBindingDetailStatusCto otherBindingDetailStatusCto : pValue) {
            set.add(toOtherBindingDetailStatus(otherBindingDetailStatusCto));
        }
        return set;
    }

    @Override
    public OtherBindingDetailStatus toOtherBindingDetailStatus(OtherBindingDetailStatusCto pValue) {
        if (pValue == null) {
            return null;
        }
        OtherBindingDetailStatus otherBindingDetailStatus = new OtherBindingDetailStatus();
        otherBindingDetailStatus.setEcuName(pValue.getEcuName());
        otherBindingDetailStatus.setRollenName(pValue.getRollenName());
        otherBindingDetailStatus.setOtherBindingStatus(toInternal(pValue.getOtherBindingStatus()));
        return otherBindingDetailStatus;
    }

    @Override
    public BindingDetailStatus toBindingDetailStatus(BindingDetailStatusCto pValue) {
        if (pValue == null) {
            return null;
        }
        BindingDetailStatus bindingDetailStatus = new BindingDetailStatus();
        bindingDetailStatus.setRollenName(pValue.getRollenName());
        bindingDetailStatus.setCertificateStatus(toInternal(pValue.getCertificateStatus()));
        bindingDetailStatus.setBindingStatus(toInternal(pValue.getBindingStatus()));
        return bindingDetailStatus;
    }

    @Override
    public EcuCertCheckingStatusEto toExternal(EcuCertCheckingStatus pValue) {
        if (pValue == null) {
            return null;
        }
        EcuCertCheckingStatusEto value;
        switch (pValue) {
        case OK:
            value = EcuCertCheckingStatusEto.OK;
            break;
        case UNCHECKED:
            value = EcuCertCheckingStatusEto.UNCHECKED;
            break;
        case MALFORMED:
            value = EcuCertCheckingStatusEto.MALFORMED;
            break;
        case EMPTY:
            value = EcuCertCheckingStatusEto.EMPTY;
            break;
        case INCOMPLETE:
            value = EcuCertCheckingStatusEto.INCOMPLETE;
            break;
        case SECURITY_ERROR:
            value = EcuCertCheckingStatusEto.SECURITY_ERROR;
            break;
        case WRONG_VIN17:
            value = EcuCertCheckingStatusEto.WRONG_VIN17;
            break;
        case CHECK_STILL_RUNNING:
            value = EcuCertCheckingStatusEto.CHECK_STILL_RUNNING;
            break;
        case OTHER:
            value = EcuCertCheckingStatusEto.OTHER;
            break;
        default:
            throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
        }
        return value;
    }

    /**
     * Converts a set of internal other-binding details to the external type, used only by
     * mapToEntity. It follows the same null and HashSet rules as the other set conversions.
     */
    protected Set<OtherBindingDetailStatusCto> otherBindingDetailStatusSetToOtherBindingDetailStatusCtoSet(
            Set<OtherBindingDetailStatus> set) {
        if (set == null) {
            return null;
        }
        Set<OtherBindingDetailStatusCto> set1 = new HashSet<OtherBindingDetailStatusCto>();
        for (OtherBindingDetailStatus otherBindingDetailStatus : set) {
            set1.add(toOtherBindingDetailStatusCto(otherBindingDetailStatus));
        }
        return set1;
    }
}
