/*
 * Finds intelligent sensors in an SVK by matching each SGBMID's ID string against the list from
 * the repository's sensor mapping, and builds an SVK without them. Removal first calls the lookup
 * on the given SVK, then deletes the matching SGBMIDs from the list of a new StandardSVK
 * constructed from that input and returns it.
 */
package com.torvatec.psdz.tasks.base.behavior.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.pdx.repository.intelligentsensormapping.IntelligentSensorRepository;
import com.torvatec.psdz.tasks.base.behavior.IntelligentSensorBA;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

/**
 * Implementation of {@link IntelligentSensorBA}.
 * 
 */
public class IntelligentSensorBAImpl implements IntelligentSensorBA
{

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final IntelligentSensorRepository mRepository;

    public IntelligentSensorBAImpl( final IntelligentSensorRepository pRepository )
    {

        mRepository = pRepository;
    }

    @Override
    public List<SGBMID> getIsSgbmIdForSvk( final StandardSVK pSvk )
    {
        S_LOGGER.info( "Started determination of all intelligent sensors in a SVK" );
        // The mapping is fetched again on every call; List.contains makes this an exact,
        // case-sensitive string comparison against getID().
        final List<String> intelligentSensors = mRepository.getIntelligentSensorMapping().getMapIntelligentSensor();

          
        // The filter keeps the SVK's order and any duplicates, and peek logs each match; an SVK
        // with no sensors yields an empty list rather than null.
        List<SGBMID> returnList = pSvk.getSGBMIDs().stream()
                .filter( pSgbmid -> intelligentSensors.contains( pSgbmid.getID() ) )
                .peek( pFilteredSgbmid -> S_LOGGER
                        .info( "Intelligent sensor found in given SVK. SGBMID: " + pFilteredSgbmid.toString() ) ).collect( Collectors.toList() );
        
        
        S_LOGGER.info( "Finished determination of all intelligent sensors in a SVK. There are " + returnList.size() +" intelligent Sensors in given SVK");
        return returnList;
    }

    @Override
    public StandardSVK removeAllIntelligentSensorsFromSVK( final StandardSVK pSvk )
    {

        StandardSVK adjustedSvk = new StandardSVK( pSvk );

        List<SGBMID> sensorsToBeRemoved = getIsSgbmIdForSvk( pSvk );
        // Matching here relies on SGBMID equality against the found objects, not on ID strings,
        // and each removed entry is logged.
        adjustedSvk.getSGBMIDs().removeIf( pSgbmid -> {
           boolean toBeRemoved = sensorsToBeRemoved.contains( pSgbmid );
           if(toBeRemoved)
           {
           S_LOGGER.info( "Filtered intelligent sensor transaction was found. The SGBMID " +pSgbmid.toString() +" of the intelligent sensor is filtered from the SVK." );
           }
           return toBeRemoved;
        } );

        return adjustedSvk;
    }

}
