/*
 * Converts binding detail status between the API-side BindingDetailStatusCto and the
 * certificate-management BindingDetailStatus, in both directions. Each direction builds a new
 * target object, copies rollenName as it is, and passes both the certificate status and the
 * binding status through one of the two overloaded internaluse methods. Those methods translate
 * EcuCertCheckingStatus values one constant at a time, matching constants by the same name. A null
 * object or a null status maps to null, while an unlisted constant throws and aborts the whole
 * conversion.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingStatusEto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingStatus;

public class BindingDetailStatusMapperImpl extends BindingDetailStatusMapper {

    /**
     * Turns a Cto into the internal BindingDetailStatus, so the Cto is the source here despite the
     * method name.
     */
    @Override
    public BindingDetailStatus mapEntityTo(BindingDetailStatusCto pBindingDetailStatusCto) {
        // A null source gives null rather than an empty BindingDetailStatus.
        if (pBindingDetailStatusCto == null) {
            return null;
        }

        BindingDetailStatus bindingDetailStatus = new BindingDetailStatus();

        bindingDetailStatus.setRollenName(pBindingDetailStatusCto.getRollenName());
        // Java picks the internaluse overload from the getter's static type, which is
        // EcuCertCheckingStatusEto here; a null status stays null on the target.
        bindingDetailStatus.setCertificateStatus(internaluse(pBindingDetailStatusCto.getCertificateStatus()));
        bindingDetailStatus.setBindingStatus(internaluse(pBindingDetailStatusCto.getBindingStatus()));

        return bindingDetailStatus;
    }

    /**
     * Mirror of mapEntityTo that turns the internal object into a new Cto.
     */
    @Override
    public BindingDetailStatusCto mapToEntity(BindingDetailStatus pBindingDetailStatus) {
        if (pBindingDetailStatus == null) {
            return null;
        }

        BindingDetailStatusCto bindingDetailStatusCto = new BindingDetailStatusCto();

        bindingDetailStatusCto.setRollenName(pBindingDetailStatus.getRollenName());
        // The getters now return EcuCertCheckingStatus, so the second internaluse overload runs.
        bindingDetailStatusCto.setCertificateStatus(internaluse(pBindingDetailStatus.getCertificateStatus()));
        bindingDetailStatusCto.setBindingStatus(internaluse(pBindingDetailStatus.getBindingStatus()));

        return bindingDetailStatusCto;
    }

    /**
     * Maps each constant to the one with the same name, for example WRONG_VIN17 to
     * EcuCertCheckingStatus.WRONG_VIN17.
     */
    @Override
    public EcuCertCheckingStatus internaluse(EcuCertCheckingStatusEto pValue) {
        if (pValue == null) {
            return null;
        } else {
            switch (pValue) {
                case OK:
                    return EcuCertCheckingStatus.OK;
                case UNCHECKED:
                    return EcuCertCheckingStatus.UNCHECKED;
                case MALFORMED:
                    return EcuCertCheckingStatus.MALFORMED;
                case EMPTY:
                    return EcuCertCheckingStatus.EMPTY;
                case INCOMPLETE:
                    return EcuCertCheckingStatus.INCOMPLETE;
                case SECURITY_ERROR:
                    return EcuCertCheckingStatus.SECURITY_ERROR;
                case WRONG_VIN17:
                    return EcuCertCheckingStatus.WRONG_VIN17;
                case CHECK_STILL_RUNNING:
                    return EcuCertCheckingStatus.CHECK_STILL_RUNNING;
                case OTHER:
                    return EcuCertCheckingStatus.OTHER;
                // Reached only for a constant with no case above, so a constant added to the enum
                // must also be added here, or every conversion that meets it fails.
                default:
                    throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
            }
        }
    }

    /**
     * Reverse of the overload above, with the same nine constants matched by name.
     */
    @Override
    public EcuCertCheckingStatusEto internaluse(EcuCertCheckingStatus pValue) {
        if (pValue == null) {
            return null;
        } else {
            switch (pValue) {
                case OK:
                    return EcuCertCheckingStatusEto.OK;
                case UNCHECKED:
                    return EcuCertCheckingStatusEto.UNCHECKED;
                case MALFORMED:
                    return EcuCertCheckingStatusEto.MALFORMED;
                case EMPTY:
                    return EcuCertCheckingStatusEto.EMPTY;
                case INCOMPLETE:
                    return EcuCertCheckingStatusEto.INCOMPLETE;
                case SECURITY_ERROR:
                    return EcuCertCheckingStatusEto.SECURITY_ERROR;
                case WRONG_VIN17:
                    return EcuCertCheckingStatusEto.WRONG_VIN17;
                case CHECK_STILL_RUNNING:
                    return EcuCertCheckingStatusEto.CHECK_STILL_RUNNING;
                case OTHER:
                    return EcuCertCheckingStatusEto.OTHER;
                // Fails loudly instead of returning null, so an unlisted status never turns
                // silently into a missing value.
                default:
                    throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
            }
        }
    }
}
