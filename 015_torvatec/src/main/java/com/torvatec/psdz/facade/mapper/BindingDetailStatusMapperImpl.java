/*
 * Implements BindingDetailStatusMapper by copying the role name and converting the certificate and
 * binding statuses through the matching internaluse overload. Each object mapping builds a fresh
 * target, sets its three fields, and returns it. The enum conversions map each constant to the
 * same-named constant on the other side and reject any constant they do not list.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;

public class BindingDetailStatusMapperImpl extends BindingDetailStatusMapper {

    @Override
    public BindingDetailStatus mapEntityTo(BindingDetailStatusCto pBindingDetailStatusCto) {
        // A null object maps to null instead of an empty BindingDetailStatus.
        if (pBindingDetailStatusCto == null) {
            return null;
        }

        BindingDetailStatus bindingDetailStatus = new BindingDetailStatus();

        // The role name is copied as the same reference, not converted.
        bindingDetailStatus.setRollenName(pBindingDetailStatusCto.getRollenName());
        // Java selects the internaluse overload from the getter's static type, so this call
        // converts toward the internal enum; a null status stays null because internaluse returns
        // null first.
        bindingDetailStatus.setCertificateStatus(
            this.internaluse(pBindingDetailStatusCto.getCertificateStatus()));
        bindingDetailStatus.setBindingStatus(
            this.internaluse(pBindingDetailStatusCto.getBindingStatus()));

        return bindingDetailStatus;

    }

    @Override
    public BindingDetailStatusCto mapToEntity(BindingDetailStatus pBindingDetailStatus) {
        if (pBindingDetailStatus == null) {
            return null;
        }


        // Mirror of mapEntityTo: same three fields, converted in the opposite direction.
        BindingDetailStatusCto bindingDetailStatusCto = new BindingDetailStatusCto();

        bindingDetailStatusCto.setRollenName(pBindingDetailStatus.getRollenName());
        // Example: a certificate status of WRONG_VIN17 comes out as the Eto constant WRONG_VIN17,
        // and a null status is set as null.
        bindingDetailStatusCto.setCertificateStatus(this.internaluse(pBindingDetailStatus.getCertificateStatus()));
        bindingDetailStatusCto.setBindingStatus(this.internaluse(pBindingDetailStatus.getBindingStatus()));

        return bindingDetailStatusCto;

    }

    @Override
    public EcuSecCheckingStatus internaluse(EcuSecCheckingStatusEto pEcuSecCheckingStatusEto) {
        // This guard is needed because a switch on a null enum reference throws
        // NullPointerException before any case is tested.
        if (pEcuSecCheckingStatusEto == null) {
            return null;
        }

        EcuSecCheckingStatus ecuSecCheckingStatus;
        // Each case maps by identical constant name, for example DECRYPTION_ERROR to
        // DECRYPTION_ERROR; the order of the cases has no effect on the result.
        switch (pEcuSecCheckingStatusEto) {
            case OK:
                ecuSecCheckingStatus = EcuSecCheckingStatus.OK;
                break;
            case UNCHECKED:
                ecuSecCheckingStatus = EcuSecCheckingStatus.UNCHECKED;
                break;
            case MALFORMED:
                ecuSecCheckingStatus = EcuSecCheckingStatus.MALFORMED;
                break;
            case EMPTY:
                ecuSecCheckingStatus = EcuSecCheckingStatus.EMPTY;
                break;
            case INCOMPLETE:
                ecuSecCheckingStatus = EcuSecCheckingStatus.INCOMPLETE;
                break;
            case SECURITY_ERROR:
                ecuSecCheckingStatus = EcuSecCheckingStatus.SECURITY_ERROR;
                break;
            case WRONG_VIN17:
                ecuSecCheckingStatus = EcuSecCheckingStatus.WRONG_VIN17;
                break;
            case CHECK_STILL_RUNNING:
                ecuSecCheckingStatus = EcuSecCheckingStatus.CHECK_STILL_RUNNING;
                break;
            case ISSUER_CERT_ERROR:
                ecuSecCheckingStatus = EcuSecCheckingStatus.ISSUER_CERT_ERROR;
                break;
            case WRONG_ECU_UID:
                ecuSecCheckingStatus = EcuSecCheckingStatus.WRONG_ECU_UID;
                break;
            case DECRYPTION_ERROR:
                ecuSecCheckingStatus = EcuSecCheckingStatus.DECRYPTION_ERROR;
                break;
            case OWN_CERT_NOT_PRESENT:
                ecuSecCheckingStatus = EcuSecCheckingStatus.OWN_CERT_NOT_PRESENT;
                break;
            case OUTDATED:
                ecuSecCheckingStatus = EcuSecCheckingStatus.OUTDATED;
                break;
            case OTHER:
                ecuSecCheckingStatus = EcuSecCheckingStatus.OTHER;
                break;
            case UNDEFINED:
                ecuSecCheckingStatus = EcuSecCheckingStatus.UNDEFINED;
                break;
            // Reached only by a constant that has no case above, such as one added to
            // EcuSecCheckingStatusEto without a matching case here, which then fails at runtime
            // with IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pEcuSecCheckingStatusEto);
        }

        return ecuSecCheckingStatus;
    }

    @Override
    public EcuSecCheckingStatusEto internaluse(EcuSecCheckingStatus pEcuSecCheckingStatus) {
        // Null maps to null so that an unset status field does not make the switch throw.
        if (pEcuSecCheckingStatus == null) {
            return null;
        }

        EcuSecCheckingStatusEto ecuSecCheckingStatusEto;
        // Inverse of the switch above; both must list the same constants, or a value converted one
        // way cannot be converted back.
        switch (pEcuSecCheckingStatus) {
            case OK:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OK;
                break;
            case UNCHECKED:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.UNCHECKED;
                break;
            case MALFORMED:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.MALFORMED;
                break;
            case EMPTY:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.EMPTY;
                break;
            case INCOMPLETE:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.INCOMPLETE;
                break;
            case SECURITY_ERROR:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.SECURITY_ERROR;
                break;
            case WRONG_VIN17:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.WRONG_VIN17;
                break;
            case CHECK_STILL_RUNNING:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.CHECK_STILL_RUNNING;
                break;
            case ISSUER_CERT_ERROR:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.ISSUER_CERT_ERROR;
                break;
            case WRONG_ECU_UID:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.WRONG_ECU_UID;
                break;
            case DECRYPTION_ERROR:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.DECRYPTION_ERROR;
                break;
            case OWN_CERT_NOT_PRESENT:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OWN_CERT_NOT_PRESENT;
                break;
            case OUTDATED:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OUTDATED;
                break;
            case OTHER:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OTHER;
                break;
            case UNDEFINED:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.UNDEFINED;
                break;
            // A new EcuSecCheckingStatus constant without a case here throws instead of being
            // silently mapped.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pEcuSecCheckingStatus);
        }

        return ecuSecCheckingStatusEto;
    }
}
