/*
 * Converts signature results between internal and external form. The list methods stay abstract
 * for the Impl subclass, which loops over each list and calls the two single-object methods
 * defined here.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.securecoding.SignatureResultCto;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SignatureResultMapper {

    public static final SignatureResultMapper INSTANCE = Mappers.getMapper( SignatureResultMapper.class );

    public abstract List<SignatureResultCto> mapToCtos(final List<SignatureResult> pSignatureResults );

    public abstract List<SignatureResult> mapToInternals(final List<SignatureResultCto> pSignatureResultCtos );

    public SignatureResultCto mapToCto( final SignatureResult pSignatureResult ) {

        // pSignatureResult and its bootloader ID must be non-null, or a NullPointerException is
        // thrown. Only the ID's getID() value crosses over; the other fields are copied as they
        // are.
        final SignatureResultCto signatureResultCto = new SignatureResultCto(pSignatureResult.getCafd(), pSignatureResult.getBootloaderId().getID(),
                pSignatureResult.getSignature(), pSignatureResult.getCodingProofStamp(), pSignatureResult.getKeyAlgorithm(), pSignatureResult.getDigest() );
		
		return signatureResultCto;
	}
	
    public SignatureResult mapToInternal( final SignatureResultCto signatureResultCto ) {

        // The bootloader number string is parsed in base 10 and rebuilt as a PC_BTLD SGBMID whose
        // other three fields are 0. For example, "12345" gives number 12345. A null or non-numeric
        // string throws NumberFormatException.
        final SGBMID btldId = new SGBMID(ProcessClass.PC_BTLD,
                Long.parseLong(signatureResultCto.getBootloaderSgbmNumber()), 0, 0, 0);

        final SignatureResult signatureResult = new SignatureResult(signatureResultCto.getCafd(),
                btldId ,
                signatureResultCto.getSignature(), signatureResultCto.getCodingProofStamp(),
                signatureResultCto.getKeyAlgorithm(), signatureResultCto.getDigest() );
		
		return signatureResult;	
	}
}
