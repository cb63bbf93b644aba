/*
 * Supplies mapEntityTo: it returns null for null, otherwise creates a BindingCalculationRequestId
 * with its no-argument constructor and sets its value from the Eto's getValue. mapToEntity is
 * inherited from the abstract class.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingCalculationRequestIdEto;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;

public class BindingCalculationRequestIdMapperImpl extends BindingCalculationRequestIdMapper {

    @Override
    public BindingCalculationRequestId mapEntityTo(BindingCalculationRequestIdEto pBcriEto) {
        if ( pBcriEto == null ) {
            return null;
        }

        BindingCalculationRequestId bindingCalculationRequestId = new BindingCalculationRequestId();

        bindingCalculationRequestId.setValue( pBcriEto.getValue() );

        return bindingCalculationRequestId;
    }
}
