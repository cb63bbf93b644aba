/*
 * Converts between an MVT object and an SVT byte field (version, ECU count, offset table, per-ECU
 * records, then the HO signature and date), and can also render such a byte field as readable
 * text. In one direction, the MVT constructor builds per-ECU records and getAsByteField serializes
 * them. In the other, the TargetSelector constructor supplies the available buses,
 * getFromByteField fills the records from bytes, and getAsMVT rebuilds ECU and MECU objects. Both
 * directions share the header version: from 6 on, each ECU carries a gateway byte; from 5 on, SVK
 * fingerprints are ignored. ECUs with the ISO 14229 detail flag store an SVK stream as
 * identification; all others store BN2000 identification.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionFactoryInternal;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.BusNames;
import com.google.common.collect.Lists;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * class BfMVT
 * 
 */
public class BfMVT {
    /**
     * Used only to warn when the stored HO date bytes read back as a negative number.
     */
    private static final Logger sLogger;
    private static final int HO_SIGNATURE_SIZE = 6;
    private static final int HO_SIGNATURE_DATE_SIZE = 4;
    /**
     * Bytes appended after the last ECU record: the 6 signature bytes followed by the 4 date
     * bytes; getByteFieldLength adds exactly this amount.
     */
    private static final int HO_SIGNATURE_TOTAL_SIZE = 6 + 4;

    /**
     * The same pattern writes the date in fillHODateWithCurrentDate and parses it back in
     * getAsMVT, so both sides agree on the digit order.
     */
    private static final String HO_FORMAT = "ddMMyyyy"; // NOSONAR
    static {
        sLogger = LoggerFactory.create();
    }

    /**
     * Holds the version, ECU count and offset table; getAsMVT, getByteFieldLength, getAsByteField
     * and ignoreFingerprint all dereference it, so it must be set by the MVT constructor or by
     * getFromByteField first.
     */
    private BfSVTHeader mHeader;
    private byte[] mHOSignature;
    private byte[] mHODate;
    /**
     * One record per ECU, in the same order as the header's offset table; its length always equals
     * the header's ECU count.
     */
    private BfSVTSGInfo[] mSGInfo;
    /**
     * Lookup table for turning stored bus IDs back into BusName objects in getAsMVT.
     */
    private BusName[] mAvailableBusses;
    /**
     * Passed to the rebuilt MVT; it stays null when the object was built from an MVT rather than
     * from a TargetSelector.
     */
    private TargetSelector mTargetSelector;

    /**
     * 
     * @param pTargetSelector
     */
    public BfMVT(TargetSelector pTargetSelector) {
        // With this constructor no header or records exist yet, so getFromByteField must run
        // before getAsMVT or getAsByteField.
        mTargetSelector = pTargetSelector;
        mAvailableBusses =
                Registry.getInstance().get(ConnectionFactoryInternal.class).getAvailableBusses(pTargetSelector);
    }

    /**
     * 
     * @param pMVT
     */
    public BfMVT(MVT pMVT) {
        mHeader = new BfSVTHeader(); // NOSONAR
        mHeader.setAnzahl(pMVT.getECUs().size());
        // The version has to be set before the ECU records are filled, because makeSVKByteField
        // calls ignoreFingerprint, which reads this version.
        mHeader.setVersion((byte) pMVT.getVersion());
        // set the header offsets
        mHeader.setOffset(new int[pMVT.getECUs().size()]);
        mSGInfo = new BfSVTSGInfo[pMVT.getECUs().size()];
        fillBfSVTSGInfoWithEcuInformation(pMVT);
        mAvailableBusses = pMVT.getAvailableBusses();
        // Like the ECU offsets, the HO offset is written for real in getAsByteField.
        mHeader.setOffsetKennungHO(0);
        fillHODateWithCurrentDate();
        fillHOSignatureWithMVT(pMVT);
    }

    /**
     * Copies the first six bytes of the MVT's HO signature; a missing or shorter signature makes
     * the copy throw, and the catch then leaves six zero bytes instead.
     */
    private void fillHOSignatureWithMVT(MVT pMVT) {
        try {
            mHOSignature = new byte[BfMVT.HO_SIGNATURE_SIZE];
            for (int i = 0; i < BfMVT.HO_SIGNATURE_SIZE; i++) {
                mHOSignature[i] = pMVT.getHOSignature()[i];
            }
        } // NOSONAR
        catch (Exception pExc) {
            // NOPMD, SUPPRESS CHECKSTYLE OFF
            // the mvt may not have a signature or date or the signature and
            // date
            // could be built wrong
            // we ignore this at the moment
            mHOSignature = new byte[BfMVT.HO_SIGNATURE_SIZE];
        }

    }

    /**
     * Function that filles HO Date with current date
     */
    private void fillHODateWithCurrentDate() {
        // set the date
        mHODate = new byte[BfMVT.HO_SIGNATURE_DATE_SIZE];
        // Formats today as eight decimal digits, day first.
        DateFormat formatter = new SimpleDateFormat(HO_FORMAT);
        String hoDate = formatter.format(new Date(System.currentTimeMillis()));
        // Reading those decimal digits as hex packs each digit pair into one byte whose hex form
        // shows the same digits, so the pair 12 becomes 0x12; eight digits therefore fit into four
        // bytes.
        long hoDateHex = Long.parseLong(hoDate, 16);
        // Fills from the last byte backwards so the most significant digit pair lands in byte 0
        // (big-endian), which is the order getAsMVT reassembles.
        for (int i = BfMVT.HO_SIGNATURE_DATE_SIZE - 1; i >= 0; i--) {
            mHODate[i] = (byte)(hoDateHex & 0xFF);
            hoDateHex >>= 8;
        }
    }

    /**
     * Builds one record per ECU at the matching position; records are always created, even when
     * optional ECU data is absent.
     */
    private void fillBfSVTSGInfoWithEcuInformation(MVT pMVT) {
        for (int position = 0; position < pMVT.getECUs().size(); position++) {
            ECU ecu = pMVT.getECUs().get(position);
            BfSVTSGInfo inf = new BfSVTSGInfo();
            mSGInfo[position] = inf;
            ECUStatusInfo ecuStatusInfo = ecu.getStatusInfo();
            if (ecuStatusInfo != null) {
                inf.setSGInfoFlagsByte2(ecuStatusInfo.getValue());
            } else {
                // Without status info, the second flags byte gets the fixed value 0x07 instead of
                // being left unset.
                inf.setSGInfoFlagsByte2((byte)0x07);
            }

            ECUDetailInfo ecuDetailInfo = ecu.getDetailInfo();
            if (ecuDetailInfo != null) {
                inf.setSGInfoFlagsByte1(ecuDetailInfo.getValue());
            }

            // If no value is set we simply do not set a del and let it be 0.
            DiagAddress gatewayDA = ecu.getGatewayDA();
            if (gatewayDA != null) {
                // Only the low eight bits of each diagnostic address offset are stored; the same
                // truncation applies to the address list below.
                inf.setGatewayDA((byte)gatewayDA.getOffsetAsInt());
            }

            // set the number of diag addresses
            inf.setAnzahlDiagAdr((byte)ecu.getDiagAddresses().size());

            // set the diag addresses
            byte[] das = new byte[ecu.getDiagAddresses().size()];
            for (int j = 0; j < ecu.getDiagAddresses().size(); j++) {
                DiagAddress da = ecu.getDiagAddresses().get(j);
                das[j] = (byte)da.getOffsetAsInt();
            }
            inf.setDiagAddrs(das);

            // The diagnostic bus is looked up before the bus filter, because the filter must
            // compare each connection against it.
            BusName diagnosticBus = ecu.getDiagnosticBus();
            if (diagnosticBus != null) {
                inf.setDiagnosticBusID((byte)diagnosticBus.getId());
            }

            List<BusName> bussesWithoutEthernetModeChangeBusses = Lists.newArrayList();
            for (Object currentBusObject : ecu.getBusConnections()) {
                BusName currentBus = (BusName) currentBusObject;
                // Ethernet mode change buses are dropped unless one of them is the diagnostic bus,
                // which is always kept.
                if (currentBus.equals(diagnosticBus) || !BusNames.isEthernetModeChangeBus(currentBus)) {
                    bussesWithoutEthernetModeChangeBusses.add(currentBus);
                }
            }

            // set the number of busses
            byte numberOfBusses = (byte)bussesWithoutEthernetModeChangeBusses.size();
            // The count comes from the filtered list, so it matches the number of IDs written
            // below.
            inf.setAnzahlBusse(numberOfBusses);

            // set the busses
            byte[] busses = new byte[numberOfBusses];
            for (int j = 0; j < numberOfBusses; j++) {
                BusName bn = bussesWithoutEthernetModeChangeBusses.get(j);
                busses[j] = (byte)bn.getId();
            }
            inf.setBusID(busses);

            // ECUs without detail info or without the ISO 14229 flag must be MECU instances
            // carrying BN2000 data, or the cast or the stream creation throws.
            if (ecuDetailInfo != null && ecuDetailInfo.isISO14229Enabled()) {
                // SVK
                inf.setSGKennung(makeSVKByteField(ecu));
            }
            // BN2020
            else {
                // TODO: backward compatibility?
                inf.setSGKennung(makeECUIdentBN2000ByteField((MECU)ecu));
            }
        }
    }

    /**
     * Rebuilds an MVT from the records that getFromByteField filled; the ISO 14229 bit in each
     * record's first flags byte decides between an ECU with an SVK and an MECU with BN2000
     * identification, mirroring the choice made when the records were built.
     */
    public MVT getAsMVT() { // NOSONAR

        MVT res = new MVT(mTargetSelector);
        res.setVersion(mHeader.getVersion());
        // set the ecus
        // parse the sg info
        int ecus = mHeader.getAnzahl();
        for (int i = 0; i < ecus; i++) {
            BfSVTSGInfo inf = mSGInfo[i];
            ECU ecu;
            if (new ECUDetailInfo(inf.getSGInfoFlagsByte1()).isISO14229Enabled()) {
                ecu = new ECU();
            }
            // BN2020
            else {
                // TODO: backward compatibility?
                ecu = new MECU();
            }

            ecu.setDetailInfo(new ECUDetailInfo(inf.getSGInfoFlagsByte1()));
            ecu.setStatusInfo(new ECUStatusInfo(inf.getSGInfoFlagsByte2()));

            // diag addresses
            byte[] das = inf.getDiagAddrs();
            List<DiagAddress> ldas = new ArrayList<DiagAddress>();
            for (byte da2 : das) {
                // Bytes are signed, so an address such as 0xF1 reads as -15; adding 256 gives back
                // 241.
                int da = da2;
                if (da < 0) {
                    da += 256;
                }
                ldas.add(new DiagAddress(da));
            }

            ecu.setDiagAddresses(ldas);

            // busses (without ethernet changemode bus)
            byte[] busses = inf.getBusIDs();
            List<BusName> bussesWithoutEthernetModeChangeBusses = new ArrayList<BusName>();
            for (byte busse : busses) {
                int busId = busse & 0xff;
                BusName busName = BusName.getBusName(mAvailableBusses, busId);
                // Excludes ethernet mode change buses whether the lookup finds them by name or
                // only by ID.
                if (!BusNames.isEthernetModeChangeBus(busName) && !BusNames.isEthernetModeChangeBusGiven(busId)) {
                    bussesWithoutEthernetModeChangeBusses.add(busName);
                }
            }
            ecu.setBusConnections(bussesWithoutEthernetModeChangeBusses);

            // Since SVT version 6  set also the diagnostic bus and the gateway DA
            if (mHeader.getVersion() >= 6) {
                // Masking with 0xff keeps IDs above 127 positive for the lookup.
                int diagBus = inf.getDiagnosticBusID() & 0xff;
                ecu.setDiagnosticBus(BusName.getBusName(mAvailableBusses, diagBus));
                ecu.setGatewayDA(new DiagAddress(inf.getGatewayDA() & 0xff));
            }

            // identifier
            if (ecu instanceof MECU) {
                BfECUIdentBN2000 beu = new BfECUIdentBN2000();
                beu.getFromByteField(inf.getSGKennung(), 0);
                ((MECU)ecu).setIDBN2000(beu.getAsECUIdentBN2000());
            } else {
                StandardSVK svk = new StandardSVK();
                // Parses the whole stored identification; from version 5 on, fingerprints are
                // skipped, just as they were when the stream was made.
                svk.parseStream(inf.getSGKennung(), 0, inf.getSGKennung().length, ignoreFingerprint());
                ecu.setSVK(svk);
            }

            // ...and we're done with the new ecu
            res.getECUs().add(ecu);

        }

        // set the HO signature
        boolean hoSet = false;
        // The signature and date are copied into the result only when at least one signature byte
        // is nonzero; otherwise neither is set.
        for (int i = 0; (mHOSignature != null) && (i < mHOSignature.length); i++) {
            if (mHOSignature[i] != 0x00) {
                hoSet = true;
                break;
            }
        }
        if (hoSet) {
            res.setHOSignature(mHOSignature);
            // calculate HO signature date
            long hoDateHex = 0;
            for (int i = 0; i < BfMVT.HO_SIGNATURE_DATE_SIZE; i++) {
                // Reassembles the four date bytes in big-endian order; the bytes are added as
                // signed values, so a first byte of 0x80 or higher makes the total negative.
                hoDateHex = (hoDateHex << 8) + mHODate[i];
            }
            if (hoDateHex < 0) {
                sLogger.warn("Invalid date for HO signature");
                // TODO: empty string
                hoDateHex = 0xA0;
            }
            // Eight hex digits: for bytes written by fillHODateWithCurrentDate, these are the
            // original ddMMyyyy decimal digits again.
            String hoDate = NumberFormats.formatAsEightDigitHex((int)hoDateHex);

            // avoid SimpleDateFormat.parse() lenient behavior
            String up = hoDate.toUpperCase();
            // A digit from A to F means the bytes do not hold a decimal date, so the parse is
            // skipped; for instance, the replacement value 0xA0 becomes "000000A0", contains an A,
            // and always ends up in the fixed-date branch.
            if ((up.indexOf('A') <= -1) && (up.indexOf('B') <= -1) && (up.indexOf('C') <= -1) && (up.indexOf('D') <= -1)
                    && (up.indexOf('E') <= -1) && (up.indexOf('F') <= -1)) {
                DateFormat formatter = new SimpleDateFormat(HO_FORMAT);
                try {
                    res.setHOSignatureDate(formatter.parse(hoDate));
                } catch (ParseException pPE) {
                    throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_DATE, pPE);
                }
            } else {
                Calendar cal = Calendar.getInstance();
                // Builds a fixed calendar date from literal year, month (zero-based) and day
                // values; the time of day stays that of the current moment.
                cal.set(Integer.valueOf("1111"), Integer.valueOf("0"), Integer.valueOf("1"));
                res.setHOSignatureDate(cal.getTime());
            }
        }

        // and back again
        return res;
    }

    /**
     * Function that provides byte array representation of ECU's SVK
     * 
     * @param pECU
     * @return SVK
     */
    private byte[] makeSVKByteField(ECU pECU) {
        // The ECU must already have an SVK, and the header version must be set, because
        // ignoreFingerprint reads it.
        return pECU.getSVK().getAsStream(ignoreFingerprint());
    }

    /**
     * Function that provides MECU in bytefield form
     * 
     * @param pMECU
     * @return bn2020
     */
    private static byte[] makeECUIdentBN2000ByteField(MECU pMECU) {
        // Without BN2000 data no stream can be built, so the method throws, carrying the ECU's
        // diagnostic address (or -1) and base variant (or empty text) as context.
        if (pMECU.getIDBN2000() != null) {
            BfECUIdentBN2000 beu = new BfECUIdentBN2000(pMECU.getIDBN2000(), pMECU.getPrimaryKey());
            // The identification always has the fixed BN2000 byte-field length, whatever ECU it
            // belongs to.
            byte[] res = new byte[BfECUIdentBN2000.getByteFieldLength()];
            beu.setInByteField(res, 0);
            return res;
        }
        ECUIdentifier ecuID = pMECU.getPrimaryKey();
        int da = ((ecuID != null) && (ecuID.getDiagAddress() != null)) ? ecuID.getDiagAddress().getOffsetAsInt() : -1;
        String bv = ((ecuID != null) && (ecuID.getBaseVariant() != null)) ? ecuID.getBaseVariant() : "";
        throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                PSdZErrorCodes.CANNOT_CREATE_STREAM_BECAUSE_MECU_HAS_NO_BN2000_DATA, new ExecutionContext(da, bv));
    }

    /**
     * 
     * @param pBF
     * @param pIndex
     */
    public void getFromByteField(byte[] pBF, int pIndex) {
        // read the bytes
        try {
            // Reads a header at pIndex, then the per-ECU records that follow it in sequence, then
            // the 6 signature bytes and the 4 date bytes; idx counts bytes from pIndex.
            mHeader = new BfSVTHeader(); // NOSONAR
            int idx = 0;
            mHeader.getFromByteField(pBF, pIndex);
            idx += mHeader.getByteFieldLength();
            mSGInfo = new BfSVTSGInfo[mHeader.getAnzahl()];
            // HINT: SVT version 6 content: 1 byte more each ECU
            int bytesOfTopologyPerECU = (mHeader.getVersion() >= 6) ? 1 : 0;
            for (int i = 0; i < mHeader.getAnzahl(); i++) {
                BfSVTSGInfo inf = new BfSVTSGInfo();
                mSGInfo[i] = inf;
                inf.setSGInfoFlagsByte1(pBF[pIndex + idx++]);
                inf.setSGInfoFlagsByte2(pBF[pIndex + idx++]);
                if (mHeader.getVersion() >= 6) {
                    inf.setGatewayDA(pBF[pIndex + idx++]);
                }
                inf.setAnzahlDiagAdr(pBF[pIndex + idx++]);
                byte[] das = new byte[inf.getAnzahlDiagAdr()];
                for (int j = 0; j < inf.getAnzahlDiagAdr(); j++) {
                    das[j] = pBF[pIndex + idx++];
                }
                inf.setDiagAddrs(das);

                inf.setAnzahlBusse(pBF[pIndex + idx++]);
                
                if (mHeader.getVersion() >= 6) {
                    // Reads the byte at the current position without advancing, so for version 6
                    // and up the diagnostic bus ID is the same byte as the first bus ID that
                    // follows.
                    inf.setDiagnosticBusID(pBF[pIndex + idx]);
                }

                byte[] bas = new byte[inf.getAnzahlBusse()];
                for (int j = 0; j < inf.getAnzahlBusse(); j++) {
                    bas[j] = pBF[pIndex + idx++];
                }

                inf.setBusID(bas);

                // set the sg identification
                int len = 0;
                // A record spans from its offset to the next ECU's offset; the last one spans to
                // the HO signature offset.
                if (i < (mHeader.getAnzahl() - 1)) {
                    len = mHeader.getOffset()[i + 1] - mHeader.getOffset()[i];
                } else {
                    len = mHeader.getOffsetKennungHO() - mHeader.getOffset()[i];
                }
                // Subtracts the two flags bytes, the two count bytes, the addresses, the buses and
                // the gateway byte. For example, offsets 20 and 35 with 2 addresses, 1 bus and
                // version 6 give 15 - (4 + 2 + 1 + 1) = 7 identification bytes.
                len -= 4 + +inf.getAnzahlDiagAdr() + inf.getAnzahlBusse() + bytesOfTopologyPerECU;
                // Both branches copy the same raw bytes; the ECU kind decided by this flag only
                // matters later, in getAsMVT.
                if (new ECUDetailInfo(inf.getSGInfoFlagsByte1()).isISO14229Enabled()) {
                    // safe, from here to next 'if' or end
                    byte[] svkStream = new byte[len];
                    System.arraycopy(pBF, pIndex + idx, svkStream, 0, len);
                    inf.setSGKennung(svkStream);
                    idx += len;
                }
                // BN2020
                else {
                    // TODO: backward compatibility?
                    // safe, from here to next 'if' or end
                    byte[] ba = new byte[len];
                    System.arraycopy(pBF, pIndex + idx, ba, 0, len);
                    inf.setSGKennung(ba);
                    idx += len;
                }
            }

            // read the HO signature
            mHOSignature = new byte[BfMVT.HO_SIGNATURE_SIZE];
            for (int i = 0; i < BfMVT.HO_SIGNATURE_SIZE; i++)
                mHOSignature[i] = pBF[pIndex + idx++];

            // read the date
            mHODate = new byte[BfMVT.HO_SIGNATURE_DATE_SIZE];
            for (int i = 0; i < BfMVT.HO_SIGNATURE_DATE_SIZE; i++)
                mHODate[i] = pBF[pIndex + idx++];
        } // NOSONAR
        catch (Exception pExc) {
            // Any failure while reading, such as an index past the end of the array or a negative
            // length, is reported as an invalid MVT format.
            throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.ERROR_DURING_MVT_CONVERSION_INVALID_FORMAT, pExc);
        }
    }

    /**
     * Sums the header, then for each ECU its identification, two flags bytes, two count bytes,
     * addresses and buses (plus one gateway byte from version 6), then the 10 trailing bytes; the
     * example record above comes to 7 + 4 + 2 + 1 + 1 = 15 bytes.
     */
    private int getByteFieldLength() {
        int len = mHeader.getByteFieldLength();
        // SONAR, suppressed CHECKSTYLE (used for-each)
        for (BfSVTSGInfo bfSVTSGInfo : mSGInfo) {
            len += bfSVTSGInfo.getSGKennung().length + 2 + 2 + bfSVTSGInfo.getDiagAddrs().length
                    + bfSVTSGInfo.getBusIDs().length;
            // Since SVT version 6 add ECU byte to store the gateway DA
            if (mHeader.getVersion() >= 6) {
                ++len;
            }
        }
        len += BfMVT.HO_SIGNATURE_TOTAL_SIZE;
        return len;
    }

    /**
     * 
     * @return ByteField
     */
    public byte[] getAsByteField() {
        // Allocates the exact size first, so writing one byte more than getByteFieldLength counts
        // would throw.
        byte[] res = new byte[getByteFieldLength()];
        int idx = 0;
        int ofs = 0;

        // The offset table starts at byte 3, after the version byte and the two count bytes, the
        // same positions parseOverview reads.
        ofs += 3;

        // feed the header
        mHeader.setInByteField(res, 0);
        idx += mHeader.getByteFieldLength();

        // feed the sg infos
        // SONAR, suppressed CHECKSTYLE (used for-each)
        for (BfSVTSGInfo bfSVTSGInfo : mSGInfo) {
            // write the offset
            res[ofs] = (byte)(idx / 256);
            // Offsets are written as two big-endian bytes, so 300 becomes 0x01 0x2C; each points
            // to the record's first flags byte.
            res[ofs + 1] = (byte)(idx % 256);
            ofs += 2;

            // write the sg info
            res[idx++] = bfSVTSGInfo.getSGInfoFlagsByte1();
            res[idx++] = bfSVTSGInfo.getSGInfoFlagsByte2();
            if (mHeader.getVersion() >= 6) {
                res[idx++] = bfSVTSGInfo.getGatewayDA();
            }
            byte[] das = bfSVTSGInfo.getDiagAddrs();
            res[idx++] = (byte)das.length;
            // SONAR, suppressed CHECKSTYLE (used for-each)
            for (byte da : das) {
                res[idx++] = da;
            }

            byte[] bas = bfSVTSGInfo.getBusIDs();
            res[idx++] = (byte)bas.length;
            // SONAR, suppressed CHECKSTYLE (used for-each)
            for (byte ba : bas) {
                res[idx++] = ba;
            }

            byte[] kn = bfSVTSGInfo.getSGKennung();
            // SONAR, suppressed CHECKSTYLE (used for-each)
            for (byte element : kn) {
                res[idx++] = element;
            }

        }

        // write the offset of the HO signature
        res[ofs] = (byte)(idx / 256);
        // After the last ECU offset comes the HO signature offset, which getFromByteField uses to
        // size the last record.
        res[ofs + 1] = (byte)(idx % 256);
        ofs += 2;

        // write the signature
        for (int i = 0; i < BfMVT.HO_SIGNATURE_SIZE; i++)
            res[idx++] = mHOSignature[i];

        for (int i = 0; i < BfMVT.HO_SIGNATURE_DATE_SIZE; i++)
            res[idx++] = mHODate[i];

        return res;
    }

    // ignore ECU Fingerprint since SVT version 5
    private boolean ignoreFingerprint() {
        // True for version 5 and up; this switches fingerprint handling both when building and
        // when parsing SVK streams.
        return mHeader.getVersion() > 4;
    }

    /**
     * 
     * @param pByteArray
     * @return String with information from MVT bytefield
     */
    public static String parseOverview(final byte[] pByteArray) {
        // Builds a text summary without creating an object; it reads the version at byte 0, the
        // big-endian ECU count at bytes 1 and 2, and two-byte offsets from byte 3 onward.
        Precondition.notNull(pByteArray, "pByteArray");

        StringBuilder sb = null;
        try {
            // The version byte is read as a signed byte.
            int version = pByteArray[0];
            int countSGs = (pByteArray[1] & 0xFF) * 256 + (pByteArray[2] & 0xFF);
            int[] indices = new int[countSGs];
            int IndexEntryOffset = 3;
            for (int i = 0; i < countSGs; i++) {
                indices[i] =
                        (pByteArray[(i * 2) + IndexEntryOffset] & 0xFF) * 256
                                + (pByteArray[(i * 2) + 1 + IndexEntryOffset] & 0xFF);
            }
            sb = new StringBuilder();
            sb.append("SVT version: ").append(version);
            for (int i = 0; i < indices.length; i++) {
                int index = indices[i];
                int offsetForGatewayByte = 1;
                String diagAddressSummary = "";
                String diagAddressGateway = "n.a. (only SVT version 6 or higher)";
                if (version >= 6) {
                    // From version 6 on, the gateway address is the third byte of the record; the
                    // index then moves forward one byte, so the address count that follows is read
                    // from the right position.
                    diagAddressGateway = "0x" + Integer.toHexString(pByteArray[index + 2] & 0xFF);
                    index += offsetForGatewayByte;
                }
                for (int k = 0; k < pByteArray[index + 2]; k++) {
                    diagAddressSummary += "0x" + Integer.toHexString(pByteArray[index + 3 + k] & 0xFF);
                }
                int length;
                if (i != indices.length - 1) {
                    // The length is measured from the moved index; for the last ECU it runs to the
                    // end of the array, so the 10 HO bytes are included in its dump.
                    length = indices[i + 1] - index;
                } else {
                    length = pByteArray.length - index;
                }
                sb.append("\n").append("ECU #").append(i + 1).append("\n").append("startbyte: ").append(index)
                        .append("(0x").append(Integer.toHexString(index)).append(")").append("\n").append("gateway: ")
                        .append(diagAddressGateway).append("\n").append("DAs: ").append(diagAddressSummary).append("\n")
                        .append("length: ").append(length).append("\n").append("content: ")
                        .append(ByteUtil.getFormattedHexDump(pByteArray, index, index + length)).append("\n")
                        .append("\n");
            }
        } // NOSONAR
        catch (Exception e) {
            // Any failure while reading is reported together with a hex dump of the whole input.
            throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR,
                    PSdZErrorCodes.COULD_NOT_PARSE_OVERVIEW_OF_VCM_DATA__, new ExecutionContext(ContextCategory.VCM),
                    e, ByteUtil.getFormattedHexDump(pByteArray));
        }
        // The builder is set whenever the try block finishes, so it cannot be null here.
        return sb.toString();
    }

}
