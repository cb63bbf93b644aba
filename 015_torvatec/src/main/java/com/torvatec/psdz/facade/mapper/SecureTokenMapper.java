package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.core.common.data.SecureToken;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link SecureToken}. Null maps to null; a null set maps to an empty set.
 */
@Mapper
public abstract class SecureTokenMapper {

    public static final SecureTokenMapper INSTANCE = Mappers.getMapper(SecureTokenMapper.class);

    public SecureToken mapToInternal(SecureTokenEto pSecureTokenEto) {
        if (pSecureTokenEto == null) {
            return null;
        }
        return new SecureToken(EcuIdentifierMapper.INSTANCE.mapToInternal(pSecureTokenEto.getEcuIdentifier()),
                FeatureIdMapper.INSTANCE.mapToInternal(pSecureTokenEto.getFeatureId()), pSecureTokenEto.getTokenId(),
                pSecureTokenEto.getSerializedSecureToken());
    }

    public SecureTokenEto mapToCto(SecureToken pSecureToken) {
        if (pSecureToken == null) {
            return null;
        }
        return new SecureTokenEto(EcuIdentifierMapper.INSTANCE.mapToCto(pSecureToken.getEcuIdentifier()),
                FeatureIdMapper.INSTANCE.mapToCto(pSecureToken.getFeatureId()), pSecureToken.getTokenId(),
                pSecureToken.getSerializedSecureToken());
    }

    public Set<SecureToken> mapSetOfSecureTokenToInternal(Set<SecureTokenEto> pSecureTokenEtos) {
        Set<SecureToken> result = new HashSet<>();
        if (pSecureTokenEtos == null) {
            return result;
        }
        for (SecureTokenEto eto : pSecureTokenEtos) {
            result.add(mapToInternal(eto));
        }
        return result;
    }

    public Set<SecureTokenEto> mapSetOfSecureTokenToCto(Set<SecureToken> pSecureTokens) {
        Set<SecureTokenEto> result = new HashSet<>();
        if (pSecureTokens == null) {
            return result;
        }
        for (SecureToken token : pSecureTokens) {
            result.add(mapToCto(token));
        }
        return result;
    }
}
