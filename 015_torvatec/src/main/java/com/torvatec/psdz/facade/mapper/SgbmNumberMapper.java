package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SgbmNumberMapper {

    public static final SgbmNumberMapper INSTANCE = Mappers.getMapper(SgbmNumberMapper.class);

    private static final Logger LOGGER = LoggerFactory.create();

    /**
     * Method to convert a map of string form of the BTLD sgbmid to the internal format.
     *
     * @param ncdBtldPairs representing the map of NCDs with BTLDs
     * @return converted map of NCDs with BTLD SGBMIDs
     */
    public Map<NCD, SGBMID> mapSgbmNumbersToSgbmidObjectsForBtld(final Map<NCD, String> ncdBtldPairs) {

        final ProcessClass processClass = ProcessClass.PC_BTLD;
        final Map<NCD, SGBMID> mappedPairs = new HashMap<>();

        // A null map gives an empty result. Any other failure ends the loop and is thrown to the
        // caller, so no partial map is returned.
        if ( ncdBtldPairs == null ) {
            return mappedPairs;
        }
        try {
            for ( final Map.Entry<NCD, String> ncdBtldPair : ncdBtldPairs.entrySet() ) {
                // The BTLD number is read as hexadecimal, e.g. "1A" gives 26. A null or non-hex
                // value throws and ends the loop.
                final long btldSgbmNo = Long.parseLong( ncdBtldPair.getValue(), 16 );

                // Only the process class and the number are set; the three version fields are
                // zero.
                final SGBMID sgbmid = new SGBMID( processClass, btldSgbmNo, 0, 0, 0 );
                mappedPairs.put( ncdBtldPair.getKey(), sgbmid );
            }
        }
        catch ( Exception e ) {
            LOGGER.error( "unable to map SGBM Number to internal Object.", e );
            throw new IllegalArgumentException( "unable to map SGBM Number to internal Object.", e );
        }
        return mappedPairs;
    }

    /**
     * same as mapSgbmNumbersToSgbmidObjectsForBtld but using a list instead of a map
     *
     * @param ncdBtldPairs representing the list of NCDs with BTLDs
     * @return converted list of RequestSignatureNcd
     */
    public List<RequestSignatureNcd> mapSgbmNumbersToSgbmidObjectsForBtldAsList(final List<RequestSignatureNcdEto> ncdBtldPairs) {

        final ProcessClass processClass = ProcessClass.PC_BTLD;
        final List<RequestSignatureNcd> resultingPairs = new ArrayList<>();

        // A null list gives an empty result. Any other failure ends the loop and is thrown to the
        // caller, so no truncated list is returned. Entries keep the input order.
        if ( ncdBtldPairs == null ) {
            return resultingPairs;
        }
        try {
            for ( final RequestSignatureNcdEto ncdBtldPair : ncdBtldPairs ) {
                final long btldSgbmNo = Long.parseLong( ncdBtldPair.getBtld(), 16 );

                final SGBMID sgbmid = new SGBMID( processClass, btldSgbmNo, 0, 0, 0 );

                // The third argument is an SGBMID built from the NCD's CAF id; a null NCD throws
                // here.
                final RequestSignatureNcd entry = new RequestSignatureNcd(ncdBtldPair.getNcd(), sgbmid, SGBMID.valueOf(ncdBtldPair.getNcd().getCafId()));
                resultingPairs.add( entry );
            }
        }
        catch ( Exception e ) {
            LOGGER.error( "unable to map SGBM Number to internal Object.", e );
            throw new IllegalArgumentException( "unable to map SGBM Number to internal Object.", e );
        }
        return resultingPairs;
    }
}
