/*
 * Converts public key read results in both directions. The single failure response goes through
 * KdsFailureResponseMapper, and the set of public key results goes through
 * KdsPublicKeyResultMapper. Both parts then go to the constructor of the target type. Neither
 * method checks its argument for null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kds.KdsFailureResponseCto;
import com.torvatec.psdz.api.data.kds.KdsPublicKeyResultCto;
import com.torvatec.psdz.api.data.kds.ReadPublicKeyResultCto;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsPublicKeyResult;
import com.torvatec.psdz.vehicle.connection.data.kds.ReadPublicKeyResult;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class ReadPublicKeyResultMapper {

    public static final ReadPublicKeyResultMapper INSTANCE = Mappers.getMapper(ReadPublicKeyResultMapper.class);

    public ReadPublicKeyResult maptoInternal(ReadPublicKeyResultCto pReadPublicKeyResultCto) {
        // The failure is converted on its own, so a result that holds both keys and a failure
        // keeps both.
        KdsFailureResponse failure = KdsFailureResponseMapper.INSTANCE.mapToInternal(pReadPublicKeyResultCto.getKdsFailureResponseCto());
        Set<KdsPublicKeyResult> publicKeys = KdsPublicKeyResultMapper.INSTANCE.mapSetToInternal(pReadPublicKeyResultCto.getPublicKeys());
        // The constructor takes the key set first and the failure second, the reverse of the order
        // in which they are converted above.
        ReadPublicKeyResult result = new ReadPublicKeyResult(publicKeys,failure);
        return result;
    }

    public ReadPublicKeyResultCto mapToCto(ReadPublicKeyResult pReadPublicKeyResult) {
        KdsFailureResponseCto failure = KdsFailureResponseMapper.INSTANCE.mapToCto(pReadPublicKeyResult.getKdsFailureResponse());
        Set<KdsPublicKeyResultCto> publicKeys = KdsPublicKeyResultMapper.INSTANCE.mapSetToCto(pReadPublicKeyResult.getPublicKeys());
        // The same argument order applies on the CTO side: keys first, then failure.
        ReadPublicKeyResultCto result = new ReadPublicKeyResultCto(publicKeys,failure);
        return result;
    }
}
