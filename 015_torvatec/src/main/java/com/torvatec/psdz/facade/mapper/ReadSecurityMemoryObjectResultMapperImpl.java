package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

/**
 * The read result in both directions: its memory objects and failed ECUs element by element, each
 * element as the memory object and failure mappers convert it. A null input yields null.
 */
public class ReadSecurityMemoryObjectResultMapperImpl extends ReadSecurityMemoryObjectResultMapper {

	@Override
	public ReadSecurityMemoryObjectResultCto mapToEntity(ReadSecurityMemoryObjectResult pResult) {
		if (pResult == null) {
			return null;
		}
		return new ReadSecurityMemoryObjectResultCto(internaluse2(pResult.getMemoryObjects()),
				internaluse5(pResult.getFailedEcus()));
	}

	@Override
	public ReadSecurityMemoryObjectResult mapEntityTo(ReadSecurityMemoryObjectResultCto pResult) {
		if (pResult == null) {
			return null;
		}
		return new ReadSecurityMemoryObjectResult(internaluse1(pResult.getMemoryObjects()),
				internaluse4(pResult.getFailedEcus()));
	}

	@Override
	public Set<SecurityMemoryObject> internaluse1(Set<SecurityMemoryObjectEto> pEtos) {
		if (pEtos == null) {
			return null;
		}
		Set<SecurityMemoryObject> result = new HashSet<>();
		for (SecurityMemoryObjectEto eto : pEtos) {
			result.add(internaluse(eto));
		}
		return result;
	}

	@Override
	public SecurityMemoryObject internaluse(SecurityMemoryObjectEto pEto) {
		return SecurityMemoryObjectMapper.INSTANCE.mapEntityTo(pEto);
	}

	@Override
	public Set<SecurityMemoryObjectEto> internaluse2(Set<SecurityMemoryObject> pObjects) {
		if (pObjects == null) {
			return null;
		}
		Set<SecurityMemoryObjectEto> result = new HashSet<>();
		for (SecurityMemoryObject object : pObjects) {
			result.add(internaluse(object));
		}
		return result;
	}

	@Override
	public SecurityMemoryObjectEto internaluse(SecurityMemoryObject pObject) {
		return SecurityMemoryObjectMapper.INSTANCE.mapToEntity(pObject);
	}

	@Override
	public Set<EcuFailureResponse> internaluse4(Set<EcuFailureResponseCto> pCtos) {
		if (pCtos == null) {
			return null;
		}
		Set<EcuFailureResponse> result = new HashSet<>();
		for (EcuFailureResponseCto cto : pCtos) {
			result.add(internaluse(cto));
		}
		return result;
	}

	@Override
	public EcuFailureResponse internaluse(EcuFailureResponseCto pCto) {
		return EcuFailureResponseMapper.INSTANCE.mapEntityTo(pCto);
	}

	@Override
	public Set<EcuFailureResponseCto> internaluse5(Set<EcuFailureResponse> pFailures) {
		if (pFailures == null) {
			return null;
		}
		Set<EcuFailureResponseCto> result = new HashSet<>();
		for (EcuFailureResponse failure : pFailures) {
			result.add(internaluse(failure));
		}
		return result;
	}

	@Override
	public EcuFailureResponseCto internaluse(EcuFailureResponse pFailure) {
		return EcuFailureResponseMapper.INSTANCE.mapToEntity(pFailure);
	}

	@Override
	public SecurityMemoryObjectType internaluse(SecurityMemoryObjectTypeEto pType) {
		return SecurityMemoryObjectMapper.INSTANCE.internaluse(pType);
	}

	@Override
	public SecurityMemoryObjectTypeEto internaluse(SecurityMemoryObjectType pType) {
		return SecurityMemoryObjectMapper.INSTANCE.internaluse(pType);
	}

	@Override
	public SecurityMemoryObjectSource internaluse(SecurityMemoryObjectSourceEto pSource) {
		return SecurityMemoryObjectMapper.INSTANCE.internaluse(pSource);
	}

	@Override
	public SecurityMemoryObjectSourceEto internaluse(SecurityMemoryObjectSource pSource) {
		return SecurityMemoryObjectMapper.INSTANCE.internaluse(pSource);
	}
}
