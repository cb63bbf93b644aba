/*
 * Supplies the list conversions for SignatureResultMapper, mapping element by element through the
 * parent's single-object methods.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.SignatureResultCto;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;

import java.util.ArrayList;
import java.util.List;

public class SignatureResultMapperImpl extends SignatureResultMapper {

    @Override
    public List<SignatureResultCto> mapToCtos(List<SignatureResult> pSignatureResults) {
        // A null list gives null, not an empty list. A null element is passed on to mapToCto and
        // throws there.
        if ( pSignatureResults == null ) {
            return null;
        }

        // The list is presized to the input size. The output has one entry per input element, in
        // the same order.
        List<SignatureResultCto> list = new ArrayList<SignatureResultCto>( pSignatureResults.size() );
        for ( SignatureResult signatureResult : pSignatureResults ) {
            list.add( mapToCto( signatureResult ) );
        }

        return list;
    }

    @Override
    public List<SignatureResult> mapToInternals(List<SignatureResultCto> pSignatureResultCtos) {
        if ( pSignatureResultCtos == null ) {
            return null;
        }

        List<SignatureResult> list = new ArrayList<SignatureResult>( pSignatureResultCtos.size() );
        for ( SignatureResultCto signatureResultCto : pSignatureResultCtos ) {
            list.add( mapToInternal( signatureResultCto ) );
        }

        return list;
    }
}
