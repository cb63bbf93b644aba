package com.torvatec.psdz.pdx.access.util;

import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.vehicle.connection.logicallink.basename.BaseNameMapping;
import com.torvatec.psdz.pdx.repository.sequence.CSeq;
import com.torvatec.psdz.pdx.repository.sequence.FSeq;
import com.torvatec.psdz.pdx.repository.sequence.GWTBSeq;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.xml.sax.InputSource;

/**
 * {@link PdxAccessHelper} to access pdx.
 * 
 */
public final class PdxAccessHelper
{
    /**
     * Not instantiable; all members are static.
     */
    private PdxAccessHelper()
    {
        // full static Class.
    }

    /**
     * Check parsability of map2Basename.xml file.
     * 
     * @param pMap2BaseNameFile
     *            The map2basename.xml file, see {@link BaseNameMapping}.
     * @throws XmlException
     *             if parsing the xml to {@link BaseNameMapping} fails
     * @throws FileNotFoundException
     *             when the needed XML for parsing the BaseNameMapping was not found.
     */
    public static void checkParsabilityOfMap2Basename( File pMap2BaseNameFile ) throws XmlException,
        FileNotFoundException
    {
        // Only success matters here. The parsed mapping is discarded, and invalid content surfaces
        // as XmlException.
        XmlParser<BaseNameMapping> map2BaseNameParser = XmlParser.newInstance( BaseNameMapping.class );
        map2BaseNameParser.parse( new InputSource( file2FileInputStream( pMap2BaseNameFile ) ) );
    }

    /**
     * Check parsability of given file, managed by sequence.
     * 
     * @param pSeq
     *            The sequence to be checked.
     * @param pFile
     *            The file to be checked.
     * @throws FileNotFoundException
     *             if the {@link FileInputStream} could not successfully be build based on the file under the
     *             {@code pFile} path.
     */
    public static void checkParsabilityOfSequenceC( CSeq pSeq, File pFile ) throws FileNotFoundException
    {
        // A missing file fails with FileNotFoundException before parsing starts; anything else
        // comes from parseXml of the sequence.
        pSeq.parseXml( new InputSource( file2FileInputStream( pFile ) ) );
    }

    /**
     * Check parsability of given file, managed by sequence.
     * 
     * @param pSeq
     *            The sequence to be checked.
     * @param pFile
     *            The file to be checked.
     * @throws FileNotFoundException
     *             if the {@link FileInputStream} could not successfully be build based on the file under the
     *             {@code pFile} path.
     */
    public static void checkParsabilityOfSequenceF( FSeq pSeq, File pFile ) throws FileNotFoundException
    {
        // Same order as for the C sequence: the file is opened first, then parsed by the sequence.
        pSeq.parseXml( new InputSource( file2FileInputStream( pFile ) ) );
    }

    /**
     * Check parsability of given file, managed by sequence.
     * 
     * @param pSeq
     *            The sequence to be checked.
     * @param pFile
     *            The file to be checked.
     * @throws FileNotFoundException
     *             if the {@link FileInputStream} could not successfully be build based on the file under the
     *             {@code pFile} path.
     */
    public static void checkParsabilityOfSequenceG( GWTBSeq pSeq, File pFile ) throws FileNotFoundException
    {
        // Same order as for the C sequence: the file is opened first, then parsed by the sequence.
        pSeq.parseXml( new InputSource( file2FileInputStream( pFile ) ) );
    }

    /**
     * Check parsability of given swe index file, managed by the swe sequence.
     * 
     * @param pSweSeq
     *            The swe index sequence that shall be checked
     * @param pSweIdx
     *            The swe index to be checked with the swe index sequence.
     * @throws FileNotFoundException
     *             when the pSweIdx could not be transformed via {@link #file2FileInputStream(File)} into
     *             an {@link InputSource}
     */
    public static void checkParsabilityOfSweSequence( SWESeq pSweSeq, File pSweIdx ) throws FileNotFoundException
    {
        // The swe index is opened first, so a missing file fails before the sequence parses
        // anything.
        pSweSeq.parseXml( new InputSource( file2FileInputStream( pSweIdx ) ) );
    }

    /**
     * Creates a file input stream from a specific file.
     * 
     * @param pXmlFile
     *            The file.
     * @return The file input stream.
     * @throws FileNotFoundException
     *             The file could not be found.
     */
    public static FileInputStream file2FileInputStream( File pXmlFile ) throws FileNotFoundException
    {
        // FileNotFoundException is also thrown when the path is a directory or cannot be read. The
        // caller owns the returned stream.
        return new FileInputStream( pXmlFile );
    }
}
