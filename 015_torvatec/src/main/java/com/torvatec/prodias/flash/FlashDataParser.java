package com.torvatec.prodias.flash;

import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FlashSegments;
import com.torvatec.prodias.collections.mcd.db.SpecialDataGroups;
import com.torvatec.prodias.data.mcd.db.FlashSegment;
import com.torvatec.prodias.data.parser.odx201.DbObjectParser;
import com.torvatec.prodias.data.parser.odx201.ParserUtil;
import com.torvatec.prodias.data.parser.odx201.SDGParser;
import com.torvatec.prodias.exceptions.mcd.DatabaseException;
import com.torvatec.prodias.flash.bh210.BINARYHEADER;
import com.torvatec.prodias.flash.bh210.FLASHSEGMENT;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.logging.Log;

/**
 * Creates a {@link FlashData} object. Requires a {@link FlashFile} as input and
 * throws in case of errors an MCDException.
 * 
 */

public class FlashDataParser {

    private static final Log sLog = LoggerFactory.create();

    /**
     * Built once per class load, because JAXBContext is thread-safe and costly to create.
     * Unmarshallers are not thread-safe, so each parse creates its own. A failure here makes class
     * initialization fail.
     */
    private static final JAXBContext BH201_JAXB_CONTEXT;

    static {
        try {
            BH201_JAXB_CONTEXT = JAXBContext.newInstance("com.torvatec.prodias.flash.bh210");
        } catch (JAXBException e) {
            throw new RuntimeException("could not create JAXB context", e);
        }
    }

    /**
     * With a binary header, segments and SDGs come from the header. Without one, the whole flash
     * file becomes a single segment with no SDGs.
     */
    public static FlashData parse(FlashFile pFlashFile) throws MCDException {
        MCDPrecondition.notNull(pFlashFile);

        File flashFile = pFlashFile.getFile();

        DbObjectParser dbObjectParser = new DbObjectParser();
        SDGParser sdgParser = new SDGParser(dbObjectParser);

        FlashSegments dbFlashSegments;
        MCDDbSpecialDataGroups dbSDGs;

        if (pFlashFile.getBinaryHeaderFile() != null) {
            // The binary header file is an XML file, which we parse at this
            // point to get more information on the flash files.
            BINARYHEADER binaryHeader = parseBinaryHeader(pFlashFile.getBinaryHeaderFile());

            dbFlashSegments = createFlashSegments(flashFile, binaryHeader, dbObjectParser);
            dbSDGs = sdgParser.createMCDDbSpecialDataGroups(binaryHeader.getBINARYFLASHBLOCK().getSDGS());

        } else {
            dbFlashSegments = createSingleFlashSegment(flashFile);
            dbSDGs = SpecialDataGroups.NO_SDGS;
        }

        return new FlashData(flashFile, dbFlashSegments, dbSDGs);
    }

    private static BINARYHEADER parseBinaryHeader(File pBinaryHeader) throws MCDException { // NO_UCD

        FileInputStream fis = null;

        try {
            // The whole binary header file is read into memory, so that its
            // content can be adjusted before unmarshalling.
            fis = new FileInputStream(pBinaryHeader);

            // XML deserialization
            long size = pBinaryHeader.length();

            byte[] fileData = new byte[(int) size];
            int got = fis.read(fileData);

            // This exception is caught below and rethrown as FLASH_FILE_CORRUPT with this one as
            // cause.
            if (got != size) {
                throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.FLASH_FILE_CORRUPT,
                        "wanted " + size + " bytes, but got " + got);
            }

            // Always decoded as UTF-8, whatever encoding the XML declaration names.
            String content = new String(fileData, StandardCharsets.UTF_8);

            // Handle missing xsi:noNamespaceSchemaLocation in input file
            content = content.replaceAll("xmlns=\"binary-header.xsd\"",
                    "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
                            + "xsi:noNamespaceSchemaLocation=\"binary-header.xsd\"");

            // External entities and DTDs are not resolved
            XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
            xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(new StringReader(content));

            Unmarshaller unmarshaller = BH201_JAXB_CONTEXT.createUnmarshaller();
            // Unmarshalling with a declared type binds the root element to BINARYHEADER regardless
            // of the root element's name.
            JAXBElement<BINARYHEADER> xmlRootElement = unmarshaller.unmarshal(xmlStreamReader, BINARYHEADER.class);

            return xmlRootElement.getValue();

        } catch (Exception e) {
            String message = "could not parse file " + pBinaryHeader;
            sLog.warn(message, e);
            throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.FLASH_FILE_CORRUPT, e,
                    "could not parse file " + pBinaryHeader);
        } finally {
            // A close failure is only logged, so it never replaces the returned header or the
            // exception being thrown.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    String message = "could not close file " + pBinaryHeader;
                    sLog.debug(message, e);
                }
            }
        }
    }

    private static FlashSegments createFlashSegments(File pFlashFile, BINARYHEADER pBinaryHeader,
            DbObjectParser pDbObjectParser) throws MCDException {
        // FLASHSEGMENTS may be absent. That yields no segments in the loop branch, or the
        // placeholder in the file-based branch.
        List<FLASHSEGMENT> flashSegments = Collections.emptyList();
        if (pBinaryHeader.getBINARYFLASHBLOCK().getFLASHSEGMENTS() != null) {
            flashSegments = pBinaryHeader.getBINARYFLASHBLOCK().getFLASHSEGMENTS().getFLASHSEGMENT();
        }
        FlashSegments result = new FlashSegments(flashSegments.size());

        // A file-based header with a flash file that is not an extracted BIN file selects only the
        // segment named after the file. Otherwise every header segment is used.
        if (!flashFileIsBinFile(pFlashFile) && pBinaryHeader.isFilebased()) {
            result.addItem(getFlashSegmentForFile(pFlashFile, flashSegments, pDbObjectParser));
        } else {
            for (FLASHSEGMENT flashSegment : flashSegments) {
                result.addItem(makeFlashsegment(flashSegment, pFlashFile, pDbObjectParser));
            }
        }

        return result;
    }

    /**
     * Check if the file is an extracted BIN file. This case is indicated by
     * file names with extension pattern ".bin.nnn_nnn_nnn" Examples for valid
     * BIN file names are "hwid_4cc7c128.bin.001_002_003" "fpdu_ffffffff.bin.000_000_000"
     * "htb0_00000000.bin.001_007_019"
     * 
     * @param pFlashFile
     *            The FlashFile to check
     * @return <code>true</code> if file is a BIN file
     */
    private static boolean flashFileIsBinFile(File pFlashFile) {
        // String.matches needs the whole name to match. Only lower-case letters and digits pass,
        // and each unescaped '.' matches any character.
        final String binFileNamePattern = "[a-z0-9]{4}_[a-z0-9]{8}.bin.[0-9]{3}_[0-9]{3}_[0-9]{3}";
        return pFlashFile.getName().matches(binFileNamePattern);
    }

    private static FlashSegment getFlashSegmentForFile(File pFlashFile, List<FLASHSEGMENT> pFlashSegments,
            DbObjectParser pDbObjectParser) throws MCDException {

        for (FLASHSEGMENT flashSegment : pFlashSegments) {
            // The comparison is exact and case-sensitive, and the first matching segment wins.
            if (flashSegment.getLONGNAME().getValue().equals(pFlashFile.getName())) {

                // The JAXB object is changed in place, not copied.
                FLASHSEGMENT correctedFlashsegment = correctFlashSegmentAddressesForFilebased(flashSegment);

                return makeFlashsegment(correctedFlashsegment, pFlashFile, pDbObjectParser);
            }
        }

        // When no segment matches, a placeholder with a null DbObject and all addresses 0 is
        // returned instead of an exception.
        String message = "could obtain flash block for file: " + pFlashFile.getName();
        sLog.info(message);
        return new FlashSegment(/* pDbObject= */null, /* pRawDataStartAddress= */0, /* pRawDataEndAddress= */0,
                /* pETAStartAddress= */0, /* pETAEndAddress= */0);
    }

    /**
     * For file based flash segments the source start address is the offset
     * within the file. The source addresses are therefore shifted so that the
     * segment starts at zero.
     * 
     * @param pFlashSegment Flash segment to correct
     * @return Corrected flash segment
     */
    private static FLASHSEGMENT correctFlashSegmentAddressesForFilebased(FLASHSEGMENT pFlashSegment) {

        if (pFlashSegment.getSOURCEENDADDRESS() == null) {
            pFlashSegment.setSOURCESTARTADDRESS(convertToByteArray(0));
            return pFlashSegment;
        }

        long endAddress = ParserUtil.getSize(pFlashSegment.getSOURCEENDADDRESS());
        long startAddress = ParserUtil.getSize(pFlashSegment.getSOURCESTARTADDRESS());

        // The length is kept while the range moves to zero. For example, 0x1000/0x1FFF becomes
        // 0/0xFFF.
        long correctEndAddress = endAddress - startAddress;
        long correctStartAddress = 0;

        byte[] correctStartAddressArray = convertToByteArray(correctStartAddress);
        byte[] correctEndAddressArray = convertToByteArray(correctEndAddress);

        pFlashSegment.setSOURCESTARTADDRESS(correctStartAddressArray);
        pFlashSegment.setSOURCEENDADDRESS(correctEndAddressArray);

        sLog.debug("corrected source-start / -end address for file: " + pFlashSegment.getLONGNAME().getValue()
                + ". Old addresses (start/end): " + startAddress + "/" + endAddress + ", New Addresses (start/end): "
                + correctStartAddress + "/" + correctEndAddress);

        return pFlashSegment;
    }

    /**
     * Conversion of only positive long values.
     */
    private static byte[] convertToByteArray(long pAddressToConvert) {
        long addressToConvert = pAddressToConvert;
        // The value is written big-endian into 8 bytes, most significant first. For example, 0xFFF
        // gives 00 00 00 00 00 00 0F FF.
        byte[] result = new byte[8];
        for (int i = 7; i >= 0; --i) {
            result[i] = (byte) (addressToConvert & 0xFFL);
            addressToConvert >>= 8;
        }
        return result;
    }

    private static FlashSegments createSingleFlashSegment(File pFlashFile) throws MCDException {
        // The end address is inclusive: a 1024-byte file gives 0..1023, and an empty file gives
        // -1.
        long end = pFlashFile.length() - 1L;
        FlashSegments result = new FlashSegments(1);
        // The source and target ranges are identical, since the file is flashed as it is.
        result.addItem(new FlashSegment(new DbObject(), 0, end, 0, end, /*
             * pCompressionMethod=
             */null, /* pCompressionStatus= */null, /* pChecksumResultData= */null, pFlashFile));
        return result;
    }

    private static FlashSegment makeFlashsegment(FLASHSEGMENT flashSegment, File pFlashFile,
            DbObjectParser pDbObjectParser) throws MCDException {

        DbObject dbObject = pDbObjectParser.createDbObject(flashSegment);
        long sourceStartAddress = ParserUtil.getSize(flashSegment.getSOURCESTARTADDRESS()); // mandatory
        byte[] sourceEndAddressArray = flashSegment.getSOURCEENDADDRESS();
        Long compressedSize = flashSegment.getCOMPRESSEDSIZE();
        long sourceEndAddress;
        // The end is taken from SOURCEENDADDRESS, else computed as the inclusive end start +
        // COMPRESSEDSIZE - 1 (0x100 and 0x80 give 0x17F). With neither present the file counts as
        // corrupt.
        if (sourceEndAddressArray != null) {
            sourceEndAddress = ParserUtil.getSize(sourceEndAddressArray);
        } else if (compressedSize != null) {
            sourceEndAddress = sourceStartAddress + compressedSize - 1;
        } else {
            throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.FLASH_FILE_CORRUPT,
                    "could not get end address");
        }
        long targetStartAddress = ParserUtil.getSize(flashSegment.getTARGETSTARTADDRESS()); // mandatory

        byte[] targetEndAddressArray = flashSegment.getTARGETENDADDRESS();
        // A target end of -1 means TARGETENDADDRESS was not given.
        long targetEndAddress = -1;
        if (targetEndAddressArray != null) {
            targetEndAddress = ParserUtil.getSize(targetEndAddressArray);
        }

        String compressionMethod = flashSegment.getCOMPRESSIONMETHOD();

        String checksum = flashSegment.getCHECKSUM();

        // COMPRESSIONSTATUS is mandatory
        String compressionStatus = flashSegment.getCOMPRESSIONSTATUS().value();

        return new FlashSegment(dbObject, sourceStartAddress, sourceEndAddress, targetStartAddress, targetEndAddress,
                compressionMethod, compressionStatus, checksum, pFlashFile);
    }
}
