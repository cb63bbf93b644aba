/*
 * Implements the failure mapper field by field in both directions. Each method returns null for
 * null input; otherwise it builds a new target and sets url, retry and cause on it.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingCalculationFailureCto;
import com.torvatec.psdz.certificate.management.data.BindingCalculationFailure;

public class BindingCalculationFailureMapperImpl extends BindingCalculationFailureMapper {

    @Override
    public BindingCalculationFailureCto mapToEntity(BindingCalculationFailure pBindingCalculationFailure) {
        // A null failure yields null rather than an empty transfer object, so an absent failure
        // stays absent on the API side.
        if ( pBindingCalculationFailure == null ) {
            return null;
        }

        BindingCalculationFailureCto bindingCalculationFailureCto = new BindingCalculationFailureCto();

        bindingCalculationFailureCto.setUrl( pBindingCalculationFailure.getUrl() );
        bindingCalculationFailureCto.setRetry( pBindingCalculationFailure.getRetry() );
        // Unlike url and retry, which pass straight from getter to setter, cause is converted
        // through the static overload that takes the internal LocalizableMessage.
        bindingCalculationFailureCto.setCause( BindingCalculationFailureMapper.mapLocalizableMessage( pBindingCalculationFailure.getCause() ) );

        return bindingCalculationFailureCto;
    }

    @Override
    public BindingCalculationFailure mapEntityTo(BindingCalculationFailureCto pBindingCalculationFailureCto) {
        // Same null rule as mapToEntity: null in gives null out, and no object is created.
        if ( pBindingCalculationFailureCto == null ) {
            return null;
        }

        BindingCalculationFailure bindingCalculationFailure = new BindingCalculationFailure();

        bindingCalculationFailure.setUrl( pBindingCalculationFailureCto.getUrl() );
        bindingCalculationFailure.setRetry( pBindingCalculationFailureCto.getRetry() );
        // The argument here is a LocalizableMessageTo, so the other overload runs and turns the
        // transfer message back into the internal LocalizableMessage.
        bindingCalculationFailure.setCause( BindingCalculationFailureMapper.mapLocalizableMessage( pBindingCalculationFailureCto.getCause() ) );

        return bindingCalculationFailure;
    }
}
