/*
 * Converts validation status values in both directions between the API enum ValidationStatusEto
 * and the internal enum ValidationStatus, pairing constants of the same name. The shared INSTANCE
 * comes from MapStruct, which creates the subclass whose name ends in Impl. That subclass adds
 * nothing, so calls run the switch logic written here. Both directions return null for null and
 * throw for any constant that has no case.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ValidationStatusEto;
import com.torvatec.psdz.secure.feature.activation.data.ValidationStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class ValidationStatusMapper {

    /**
     * Created once when the class is initialised. Mappers.getMapper finds
     * ValidationStatusMapperImpl by its naming convention, so renaming or removing that subclass
     * makes initialising this class throw.
     */
    public static final ValidationStatusMapper INSTANCE = Mappers.getMapper(ValidationStatusMapper.class);

    /**
     * Maps each API constant to the internal constant with the same name, so
     * ValidationStatusEto.E_TIMESTAMP gives ValidationStatus.E_TIMESTAMP; no two constants share a
     * result.
     */
    public ValidationStatus mapToInternal(ValidationStatusEto pValidationStatusEto) {
        // Null stands for "no status" and is passed back unchanged. It must not reach the switch,
        // because switching on a null enum throws NullPointerException.
        if (pValidationStatusEto == null) {
            return null;
        }

        ValidationStatus validationStatus;

        switch (pValidationStatusEto) {
            case E_OK:
                validationStatus = ValidationStatus.E_OK;
                break;
            case E_UNCHECKED:
                validationStatus = ValidationStatus.E_UNCHECKED;
                break;
            case E_MALFORMED:
                validationStatus = ValidationStatus.E_MALFORMED;
                break;
            case E_EMPTY:
                validationStatus = ValidationStatus.E_EMPTY;
                break;
            case E_ERROR:
                validationStatus = ValidationStatus.E_ERROR;
                break;
            case E_SECURITY_ERROR:
                validationStatus = ValidationStatus.E_SECURITY_ERROR;
                break;
            case E_WRONG_LINKTOID:
                validationStatus = ValidationStatus.E_WRONG_LINKTOID;
                break;
            case E_CHECK_RUNNING:
                validationStatus = ValidationStatus.E_CHECK_RUNNING;
                break;
            case E_TIMESTAMP:
                validationStatus = ValidationStatus.E_TIMESTAMP;
                break;
            case E_VERSION:
                validationStatus = ValidationStatus.E_VERSION;
                break;
            case E_FEATUREID:
                validationStatus = ValidationStatus.E_FEATUREID;
                break;
            case E_OTHER:
                validationStatus = ValidationStatus.E_OTHER;
                break;
            // Reached only when ValidationStatusEto has a constant that is not listed above.
            // Adding a constant to either enum needs a matching case here and in mapToEto.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pValidationStatusEto);
        }

        return validationStatus;
    }

    /**
     * Inverse of mapToInternal, with the same one-to-one naming, so running a constant through
     * both methods returns the starting constant.
     */
    public ValidationStatusEto mapToEto(ValidationStatus pValidationStatus) {
        // Returns null for null, as mapToInternal does, so the switch never sees a null value.
        if (pValidationStatus == null) {
            return null;
        }

        ValidationStatusEto validationStatusEto;

        switch (pValidationStatus) {
            case E_OK:
                validationStatusEto = ValidationStatusEto.E_OK;
                break;
            case E_UNCHECKED:
                validationStatusEto = ValidationStatusEto.E_UNCHECKED;
                break;
            case E_MALFORMED:
                validationStatusEto = ValidationStatusEto.E_MALFORMED;
                break;
            case E_EMPTY:
                validationStatusEto = ValidationStatusEto.E_EMPTY;
                break;
            case E_ERROR:
                validationStatusEto = ValidationStatusEto.E_ERROR;
                break;
            case E_SECURITY_ERROR:
                validationStatusEto = ValidationStatusEto.E_SECURITY_ERROR;
                break;
            case E_WRONG_LINKTOID:
                validationStatusEto = ValidationStatusEto.E_WRONG_LINKTOID;
                break;
            case E_CHECK_RUNNING:
                validationStatusEto = ValidationStatusEto.E_CHECK_RUNNING;
                break;
            case E_TIMESTAMP:
                validationStatusEto = ValidationStatusEto.E_TIMESTAMP;
                break;
            case E_VERSION:
                validationStatusEto = ValidationStatusEto.E_VERSION;
                break;
            case E_FEATUREID:
                validationStatusEto = ValidationStatusEto.E_FEATUREID;
                break;
            case E_OTHER:
                validationStatusEto = ValidationStatusEto.E_OTHER;
                break;
            // Reached only when ValidationStatus has a constant not handled above. The exception
            // message includes that constant's name.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pValidationStatus);
        }

        return validationStatusEto;
    }
}
