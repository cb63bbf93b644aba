/*
 * Decodes a feature-code structure from raw bytes, Base32 or Base64 text, or an XML container,
 * into an Fsc object. parseFSC is the entry point. It unwraps XML through parseFbmXml or decodes
 * text, then sends 12- or 20-byte buffers to parseShort and every other non-empty buffer to
 * parseClassic, and finally stores the diagnose address byte. parseClassic walks a fixed field
 * order on one DataInputStream, so each read depends on the earlier reads having consumed exactly
 * their bytes. Bad binary input ends in IllegalArgumentException, and bad XML or an empty buffer
 * ends in IOException.
 */
package com.torvatec.swt.fstool.core;

import com.torvatec.swt.fstool.types.IndivPropType;
import com.torvatec.swt.fstool.types.RequesterType;
import com.torvatec.swt.fstool.util.Base32;
import com.torvatec.swt.fstool.util.ExtensionData;
import com.torvatec.swt.fstool.util.UtcDate;
import com.torvatec.swt.fstool.validities.Validity;
import com.torvatec.swt.fstool.validities.ValidityGroup;

import iaik.utils.Util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Diese Klasse beinhaltet Methoden zum Einlesen von Fsc-Strukturen. Das Einlesen kann auf verschiedene Weise geschehen,
 * entweder binaer oder komplett xml basiert. Wichtig ist, dass der in Fsc-Strukturen verwendete String-Datentyp nach Cobol
 * gespeichert ist, dh dass die Strings max. die angegebene Laenge aufweisen, jedoch mit Spaces aufgefuellt sind.
 * Die Terminierung wird also nicht durch eine 0 erreicht, sondern durch eine feste Laenge.
 */

public class FscParser {

    /**
     * Shared logger. At debug level it traces every field as it is read, and this trace is the
     * only visible output of main.
     */
    private static final Logger log = Logger.getLogger(FscParser.class);

    /**
     * Reads the classic layout in this order: version, SW id type, application number, upgrade
     * index, 8-byte supplier id, requester type, 8-byte order id, requester id, individualisation
     * type and value, validity groups, 8-byte FSC id, creation date with a zero terminator,
     * extension fields up to a zero byte, and a 128-byte signature. A short read of a fixed-length
     * field or an unknown code throws IllegalArgumentException. Running out of bytes inside
     * readUnsignedByte, readUnsignedShort, readInt or readLong raises EOFException, which the
     * catch converts as well. Bytes after the signature are not examined.
     */
    private static Fsc parseClassic(byte[] buf) {
        log.debug("Parse fsc classic:\n"+Util.toString(buf));
        if (buf == null) {
            throw new NullPointerException();
        }

        // Zugriff auf die Inhalte

        DataInputStream ds = null;

        try {
            Fsc fsc = new Fsc();

            ByteArrayInputStream bas = new ByteArrayInputStream(buf);
            ds = new DataInputStream(bas);

            // Typ Classic FSC
            fsc.type = 1;

            // FSC Version
            int ver = ds.readUnsignedByte();

            log.debug("parsed version: " + ver);
            fsc.setVersion(ver);

            // SW ID Typ
            int idt = ds.readUnsignedByte();

            log.debug("parsed sw id type: " + idt);
            fsc.setSwIdType(idt);

            // Applikationsnummer
            int app = ds.readUnsignedShort();

            log.debug("parsed appnr: " + app + " (0x"
                    + Integer.toHexString(app) + ")");
            fsc.setApplNr(app);

            // Zusätzliche Applikationsnummer
            int upgr = ds.readUnsignedShort();

            log.debug("parsed upgr: " + upgr + " (0x"
                    + Integer.toHexString(upgr) + ")");
            fsc.setUpgrIdx(upgr);

            // Lieferanten-Id (8 Byte)
            byte[] bytes = new byte[8];
            // read on a ByteArrayInputStream returns how many bytes were left, up to 8, or -1 at
            // the end, so the count check catches a truncated buffer.
            int count = ds.read(bytes);

            log.debug("parsed supplierId: " + new String(bytes));

            if (count != 8)
                throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Ungültige_Lieferanten-Nummer"));

            // trim strips the space padding of the fixed-length string, so "AB12    " is stored as
            // "AB12".
            fsc.setSupplierId(new String(bytes).trim());


            // Requester Type
            int rt = ds.readUnsignedByte();

            log.debug("parsed RequesterType: " + rt);

            // The requester type code picks the enum here and, further down, the width of the
            // requester id, so both chains test the codes in the same order.
            if (rt== RequesterType.MARKETING.getCode())
                fsc.setRequesterType(RequesterType.MARKETING);
            else if (rt==RequesterType.FACTORY.getCode())
                fsc.setRequesterType(RequesterType.FACTORY);
            else if (rt== RequesterType.SALES.getCode())
                fsc.setRequesterType(RequesterType.SALES);
            else if (rt==RequesterType.CUSTOMER.getCode())
                fsc.setRequesterType(RequesterType.CUSTOMER);
            else
                throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Unbekannter_Requester_Typ_")+rt);

            // Bestellnummer
            count = ds.read(bytes);

            if (count != 8)
                throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Ungültige_Bestellnummer"));

            log.debug("parsed orderId: " + new String(bytes));
            fsc.setOrderId(new String(bytes).trim()); // Terminierung durch feste Laenge 8 Byte

            // Requester-Id
            if (rt==RequesterType.MARKETING.getCode()) { // Typ: integer
                // The requester id width follows the type: 4 bytes for marketing, 2 for factory, 5
                // for sales and 4 for customer. The numeric forms are stored as decimal strings,
                // so bytes 00 00 01 2C give "300".
                int rid = ds.readInt();
                fsc.setRequesterId(String.valueOf(rid));
                log.debug("parsed requesterId: " + rid);
            }
            else if (rt==RequesterType.FACTORY.getCode()) { // Typ: unsigned short
                int rid = ds.readUnsignedShort();
                fsc.setRequesterId(String.valueOf(rid));
                log.debug("parsed requesterId: " + rid);
            }
            else if (rt== RequesterType.SALES.getCode()) { // Typ: String
                bytes = new byte[5]; // String hat die Laenge 5 Byte
                ds.read(bytes);
                // The sales and customer ids keep their bytes as read, since no trim is applied to
                // them.
                fsc.setRequesterId(new String(bytes));

                log.debug("parsed requesterId: " + fsc.getRequesterId());
            }
            else if (rt== RequesterType.CUSTOMER.getCode()) { // Typ: String
                bytes = new byte[4]; // String hat die Laenge 4 Byte
                ds.read(bytes);
                fsc.setRequesterId(new String(bytes));
                log.debug("parsed requesterId: " + fsc.getRequesterId());
            }
            else {
                throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Unbekannter_Requester_Typ_")+rt);
            }

            // Individ.-Merkmal-Typ: NONE, FGN_SHORT, LONG
            int it = ds.readUnsignedByte();

            log.debug("parsed IndivPropType: " + it);

            if (it== IndivPropType.NONE.getCode())
                fsc.setIndivPropType(IndivPropType.NONE);
            else if (it==IndivPropType.FGN_SHORT.getCode())
                fsc.setIndivPropType(IndivPropType.FGN_SHORT);
            else if (it==IndivPropType.FGN_LONG.getCode())
                fsc.setIndivPropType(IndivPropType.FGN_LONG);
            else
                throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Unbekannter_Individualisierungs-Merkmal-Typ_")+it);

            // Anschließend gemäß des Individ.-Typs einlesen.
            if (it==IndivPropType.NONE.getCode()) {
                // With NONE no value bytes follow, so the next byte read is the first validity
                // type.
                fsc.setIndivPropFgn(null);
            }
            else if (it==IndivPropType.FGN_SHORT.getCode()) { // SECFSC_KURZ
                // Fgn kurz: 7 Byte lang
                bytes = new byte[7];
                count = ds.read(bytes);

                log.debug("parsed IndivPropType.FGN_SHORT: " + new String(bytes));

                if (count != 7)
                    throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Ungültige_Fgn_kurz"));

                // The 7- or 17-byte value is stored without trimming.
                fsc.setIndivPropFgn(new String(bytes));
            }
            else if (it==IndivPropType.FGN_LONG.getCode()) { // SECFSC_LANG
                // Fgn lang: 17 Byte lang
                bytes = new byte[17];

                count = ds.read(bytes);

                log.debug("parsed IndivPropType.FGN_LONG: " + new String(bytes));

                if (count != 17)
                    throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Ungültige_Fgn_lang"));

                fsc.setIndivPropFgn(new String(bytes));
            }

            // Gültigkeitsgruppen:

            ValidityGroup vg = new ValidityGroup();
            int b;

            // Starts true so that a 0 type byte directly after the individualisation value ends
            // the list with no groups. Afterwards it is true only directly after a 0 that closed a
            // group.
            boolean groupFinished = true;

            // Each entry is a type byte, a length byte and that many data bytes. A 0 type closes
            // the current group, and a second 0 in a row ends the list. For example, 05 02 AA BB
            // 00 07 00 00 00 yields two groups: one with the AA BB validity and one with an empty
            // type-7 validity.
            while(true) {
                // <typ>
                int typ = ds.readUnsignedByte();

                log.debug("parsed gb typ: " + typ);

                if (typ==0) {
                    if (groupFinished) {
                        break;
                    } else {
                        // A group is handed to the Fsc only if it holds validities, and a fresh
                        // one is started for the entries that follow.
                        if (!vg.isEmpty()) { // wenn bisher AND- ODER-Verknüpft
                            fsc.addValidityGroup(vg);
                            vg = new ValidityGroup(); // Neue Gruppe beginnen
                        }
                        groupFinished = true;
                    }
                } else {
                    groupFinished = false;

                    // <len>
                    int len = ds.readUnsignedByte();

                    log.debug("parsed gb len: " + len);

                    // <bytes>
                    bytes = new byte[len];

                    // With length 0 nothing is read, and the validity is built from its two header
                    // bytes alone.
                    if (len>0) {
                        count = ds.read(bytes);

                        if (count != len)
                            throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Ungültige_Gueltigkeitsbedingung"));
                    }

                    log.debug("parsed gb bytes: " + new String(bytes));

                    // In der Validity die Bytes IMMER in typ und len (je 1 Byte) zerlegen.

                    byte[] valbytes = new byte[len+2];

                    // Validity.parse gets the entry as it appeared in the stream, header included.
                    // Type 5 with data AA BB becomes 05 02 AA BB.
                    valbytes[0] = (byte)typ;
                    valbytes[1] = (byte)len;

                    System.arraycopy(bytes, 0, valbytes, 2, len);

                    // In Validity parsen
                    Validity val = Validity.parse(valbytes);

                    // Validity zur Gruppe hinzufuegen
                    vg.add(val);
                }
            }

            // <FSC-ID> 8 Byte
            long fid = ds.readLong();

            log.debug("parsed fscsId: " + fid+" (0x"+Long.toHexString(fid)+")");

            // readLong takes the 8 bytes big-endian, so the id is negative when the top bit of the
            // first byte is set.
            fsc.setFscsId(fid);

            // <Creation date> 13 oder 17 Byte
            bytes = new byte[13];
            // The date is 13 ASCII bytes when its 13th byte is 'Z'. Otherwise 4 more bytes follow,
            // giving 17. Both parts are joined into one string for UtcDate.parseUtc.
            count = ds.read(bytes);

            if (count != 13)
                throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Ungültiges_Erstellungsdatum"));

            String dats = new String(bytes);
            if (bytes[12] != (byte)'Z') { // Wenn keine UTC Angabe, folgen 4 weitere Byte
                bytes = new byte[4];
                count = ds.read(bytes);
                if (count != 4)
                    throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Ungültiges_Erstellungsdatum"));
                dats += new String(bytes);

            }

            try {
                log.debug("parsed creation date: " + dats);

                UtcDate ud = UtcDate.parseUtc(dats);
                fsc.setCreationDate(ud);

                log.debug("--> creation date: "+ud);
            }
            catch (ParseException e) {
                // A ParseException is rethrown under the same message key as a short read, so
                // callers see a single exception type for any bad date.
                throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Ungültiges_Erstellungsdatum"));
            }

            b = ds.readUnsignedByte();

            log.debug("parsed termbyte: "+b);

            // Exactly one 0 byte must sit between the date and the extension list.
            if (b != 0)
                throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Erstellungsdatum_muss_mit_0_terminiert_sein"));

            // weitere(s) Feld(er)
            while ((b = ds.readUnsignedByte()) != 0) {

                // The header byte is non-zero here. Values above 128 flag the extension as
                // critical, and after subtracting 128 the rest is the size of the length field, of
                // which only 1 is handled. Header 0x81 gives critical with size 1, followed by an
                // id byte, a length byte and that many data bytes. A header of exactly 128 stays
                // 128 and is rejected.
                boolean critical = false;
                if (b > 128) {
                    critical = true;
                    b -= 128;
                }
                if (b != 1) // Laengenfelder groesser als ein Byte erlauben wir momentan nicht
                    throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Längenfelder_größer_als_1_byte_können_nicht_verarbeitet_werden"));
                int id = ds.readUnsignedByte();
                int len = ds.readUnsignedByte();
                bytes = new byte[len];
                count = ds.read(bytes);
                if (count != len)
                    throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Extension-Daten_konnten_nicht_gelesen_werden"));

                // Extensions are added in stream order, and a 0 header byte ends the loop.
                fsc.addExtensionList(new ExtensionData(id, critical, bytes));
            }

            log.debug("parsed weitere Felder Terminierungsbyte: 0 ");

            bytes = new byte[128];
            // The signature must be exactly 128 bytes, so a shorter remainder fails the count
            // check.
            count = ds.read(bytes);

            log.debug("parsed Signatur:\n"+Util.toString(bytes));

            if (count != 128)
                throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Signaturfeld_nicht_vorhanden_oder_fehlerhaft"));

            fsc.setSignature(bytes);

            log.debug("parseClassic finished");

            return fsc;
        }
        catch(IOException e) {
            // Converting here keeps every failure of the binary parse as an unchecked
            // IllegalArgumentException, carrying the original message.
            throw new IllegalArgumentException(e.getMessage());
        }
        finally {
            // Close errors are swallowed so they cannot replace the Fsc being returned or the
            // exception already in flight.
            if (ds != null) {
                try {
                    ds.close();
                }
                catch (Exception e) {}
            }
        }
    }

    /**
     * Reads the short form: an 8-byte cryptogram, a 2-byte application number and a 2-byte upgrade
     * index, 12 bytes in all. The buffer is either those 12 bytes directly or 20 Base32 characters
     * that decode to them. The second stream ds2 always reads the binary content, and at most the
     * first 20 bytes of buf are looked at.
     */
    private static Fsc parseShort(byte[] buf) {
        log.debug("parseShort");

        if (buf == null) {
            throw new NullPointerException();
        }

        // Zugriff auf die Inhalte

        DataInputStream ds = null;
        DataInputStream ds2 = null;
        byte[] bytesContent = new byte[20];
        byte[] bytesContentBin;
        byte[] bytesCryptogram = new byte[8];

        try {
            Fsc fsc = new Fsc();

            ByteArrayInputStream bas = new ByteArrayInputStream(buf);
            ds = new DataInputStream(bas);

            // Typ Short FSC
            fsc.setType(3);

            // <Content>
            int count = ds.read(bytesContent);

            log.debug("parsed Content:\n"+Util.toString(bytesContent));

            // read fills at most 20 bytes, so count is the buffer length capped at 20. parseFSC
            // calls this only with 12 or 20 bytes, and any other count throws.
            if (count != 20 && count != 12)
                throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Inhalt_des_FSC_hat_nicht_die_richtige_Groesse_(20_Byte)"));

            // 20 Byte Content ist Base32-kodiert, 12 Byte Content liegt bereits binaer vor

            if (count == 20) {
                String strContent = new String(bytesContent);
                // 20 Base32 characters carry 5 bits each, 100 bits in all, which covers the 12
                // content bytes.
                bytesContentBin = Base32.decode(strContent);
                ByteArrayInputStream bas2 = new ByteArrayInputStream(bytesContentBin);
                ds2 = new DataInputStream(bas2);
            } else {
                // For 12 bytes the 20-byte array keeps 8 zero bytes after them, but only the first
                // 12 are read below.
                bytesContentBin = bytesContent;
                ByteArrayInputStream bas2 = new ByteArrayInputStream(bytesContentBin);
                ds2 = new DataInputStream(bas2);
            }

            // <Cryptogram>
            count = ds2.read(bytesCryptogram);

            log.debug("parsed Cryptogram:\n"+Util.toString(bytesCryptogram));

            fsc.setCryptogram(bytesCryptogram);

            // A count below 8 means the decoded content was too short, and the exception discards
            // the partly filled Fsc.
            if (count != 8)
                throw new IllegalArgumentException(ResourceBundle.getBundle("messages").getString("Inhalt_des_FSC_Cryptogram_hat_nicht_die_richtige_Groesse_(8_Byte)"));

            // Applikationsnummer
            int app = ds2.readUnsignedShort();

            log.debug("parsed appnr: " + app + " (0x"
                    + Integer.toHexString(app) + ")");
            fsc.setApplNr(app);

            // Zusätzliche Applikationsnummer
            int upgr = ds2.readUnsignedShort();

            log.debug("parsed upgr: " + upgr + " (0x"
                    + Integer.toHexString(upgr) + ")");
            fsc.setUpgrIdx(upgr);

            log.debug("parseShort finished");

            return fsc;
        }
        catch(IOException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        finally {
            // Both streams are closed independently, so a failure on one does not skip the other.
            if (ds != null) {
                try {
                    ds.close();
                }
                catch (Exception e) {}
            }
            if (ds2 != null) {
                try {
                    ds2.close();
                }
                catch (Exception e) {}
            }
        }
    }

    // Liest FSCs, die in einem XML Container abgespeichert sind
    private static byte[][] parseFbmXml(String sFbmXml) throws IOException {
        // Returns two arrays: index 0 holds the diagnose address bytes from Util.toByteArray, and
        // index 1 holds the decoded FSC bytes. Exactly one "<fsc " open tag and a "</fsc>" close
        // tag are required, otherwise an IOException is thrown.
        String sFscOpenTag = "<fsc ";
        String sFscEndTag = "</fsc>";
        String sDiagOpenTag = "<diagnoseAddr>";
        String sDiagEndTag = "</diagnoseAddr>";
        String sBase64= "base64";
        byte[][] bArrayFsc = new byte[2][];

        // --> Extrahiere erst mal den FSC String
        int iFscOpenTagStart = sFbmXml.indexOf(sFscOpenTag);
        int iFscCloseTagStart = sFbmXml.indexOf(sFscEndTag);

        // --> Wenn kein Tag vorhanden ist
        if (iFscOpenTagStart < 0) {
            throw new IOException("Given FSC String representaion don't contain any FSC values.");
        }

        // --> Wenn mehr als ein Open Tag vorhanden ist
        if (iFscOpenTagStart != sFbmXml.lastIndexOf(sFscOpenTag)) {
            throw new IOException("Given FSC String representaion contains more than one FSC values.");
        }

        if (iFscCloseTagStart < 0) {
            throw new IOException("Given FSC String representaion don't contain a closing FSC tag.");
        }

        // The slice runs from the start of the open tag up to the close tag, so it still contains
        // the tag's attributes. These are checked for "base64" before being cut off below.
        String sFscXML = sFbmXml.substring(iFscOpenTagStart, iFscCloseTagStart);

        // --> hatte der FSC XML Container ein 'base64' Attribute also ist's in Base 64
        boolean useBase64 = sFscXML.contains(sBase64);

        // --> Dann gucke mal, ob auch ein Tag für die Diagnoseadresse vorhanden ist
        iFscOpenTagStart = sFbmXml.indexOf(sDiagOpenTag);
        iFscCloseTagStart = sFbmXml.indexOf(sDiagEndTag);
        String sDiagAddr = "00"; // erst mal Default

        // The diagnose address is taken only when both tags exist and the open tag occurs once.
        // Otherwise, or when the content is blank, "00" stays.
        if (iFscOpenTagStart >= 0 && iFscCloseTagStart >= 0) {
            if (iFscOpenTagStart == sFbmXml.lastIndexOf(sDiagOpenTag)) { // nicht mehr als einen Tag
                sDiagAddr = sFbmXml.substring(iFscOpenTagStart + sDiagOpenTag.length(), iFscCloseTagStart);
                if (sDiagAddr.trim().length() == 0)
                    sDiagAddr = "00";
            }
        }

        // --> 'raw' FSC String extrahieren und Diagnoseadresse extrahieren
        sFscXML = sFscXML.substring(sFscXML.indexOf(">") + 1).trim();

        // Base64 is chosen when "base64" occurs anywhere in the slice, and Base32 otherwise.
        if (useBase64) {
            bArrayFsc[1] = Util.Base64Decode(sFscXML.getBytes());
        }
        else {
            bArrayFsc[1] = Base32.decode(sFscXML);
        }
        // parseFSC uses only the first byte of this array as the diagnose address.
        bArrayFsc[0] = Util.toByteArray(sDiagAddr);

        return bArrayFsc;
    } // --> Ende von parseFbmXml

    protected static Fsc parseFSC(byte[] buf) throws IOException {
        byte bDiag = 0; // erst mal Default

        // An empty buffer is rejected before any decoding. A null buffer fails on this length
        // access with NullPointerException.
        if (buf.length == 0) {
            log.debug("Parsing not possible FSC buffer length equals 0 bytes!");
            throw new IOException("Parsing not possible FSC buffer length equals 0 bytes!");
        }

        // --> FSC-Buffer kann ein Base32 String sein, ein Base64 String oder er kann in XML Struktur abgespeichert sein

        // --> Buffer zum ersten Mal als String interpretieren
        String sFscXML = new String(buf);

        // --> XML Container?
        if (sFscXML.startsWith("<?xml")) {
            log.debug("parsing FSC from a XML container");

            // The container's diagnose address replaces the default 0, and buf now holds the
            // decoded FSC bytes instead of the XML text.
            byte[][] mParsedFsc = parseFbmXml(sFscXML);

            bDiag = mParsedFsc[0][0];
            buf = mParsedFsc[1];
        } else if (sFscXML.matches("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$")) {
            // Regex nach RFC2045 Base64 lower case also 'a-z'
            // also wenn der String das base64 Format erfuellt dann wandle ihn um
            if (sFscXML.length() == 20) {
                // d.h. FSC kann ein Base32 String sein.
                buf = Base32.decode(sFscXML);
            } else {
                // FSC in Base64 und dann als Byte[]
                buf = Util.Base64Decode(sFscXML.getBytes());
            }
        }

        Fsc fsc;

        // Dispatch is by decoded length. A 20-character string that matches the Base64 pattern is
        // decoded as Base32 into 12 bytes and so reaches parseShort. Longer matching strings are
        // Base64-decoded. Text that is neither XML nor matches the pattern is kept as raw binary.
        if (buf.length == 20 || buf.length == 12) {
            log.debug("parsing FSC_short (buffer length equals 12 or 20 bytes)");
            fsc = FscParser.parseShort(buf);
        }
        else { // sonst --> FSC_classic
            log.debug("parsing FSC_classic (buffer length greater 20 bytes)");
            fsc = FscParser.parseClassic(buf);
        }

        // The diagnose address is set after parsing so both layouts carry it. It stays 0 unless an
        // XML container supplied one.
        fsc.setDiagAdr(bDiag);

        return fsc;
    }

    /**
     * Parses the files given as arguments and discards the results, so only the debug log shows what was
     * read.
     */
    public static void main(String args[]) throws IOException {
        for (int i = 0; i < args.length; i++) {
            // Each file is parsed on its own, and the first exception ends the loop and main.
            parseFSC(Util.readFile(args[i]));
        }
    }
}
