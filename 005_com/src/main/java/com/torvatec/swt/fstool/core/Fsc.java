package com.torvatec.swt.fstool.core;

import com.torvatec.swt.fstool.support.HexString;
import com.torvatec.swt.fstool.support.SwtFile;
import com.torvatec.swt.fstool.types.IndivPropType;
import com.torvatec.swt.fstool.types.RequesterType;
import com.torvatec.swt.fstool.util.Base32;
import com.torvatec.swt.fstool.util.ExtensionData;
import com.torvatec.swt.fstool.util.FormatUtil;
import com.torvatec.swt.fstool.util.UtcDate;
import com.torvatec.swt.fstool.util.fqk.FqkParser;
import com.torvatec.swt.fstool.validities.Validity;
import com.torvatec.swt.fstool.validities.ValidityGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * A Feature Software Content.
 */
public class Fsc {

		public static final int UNKNOWN      = -1;

		/**
		 * Minimum allowed protocol version number.
		 */
		public static final int MIN_VERSION = 0x01;

		/**
		 * Maximum allowed protocol version number.
		 */
		public static final int MAX_VERSION = 0x01;

		/**
		 * Minimum allowed application number.
		 */
		public static final int MIN_APPL_UPG = 0x0000;

		/**
		 * Maximum allowed application number.
		 */
		public static final int MAX_APPL_UPG = 0xffff;

		/**
		 * the version of the current version of the specification
		 */
		public static final int VERSION = 0x01;

		public static final int CLASSIC      = 1;
		public static final int LIGHT      = 2;
		public static final int SHORT      = 3;

		/**
		 * Type description for SW-Id of type: Application and Upgrader
		 */
		public static final int SWID_APPL_UPGR = 0x01;

		/**
		 * Length of signature.
		 */
		public static final int SIGNATURE_LENGTH = 128;

		/**
		 * Length of cryptogram.
		 */
		public static final int CRYPTOGRAM_LENGTH = 8;

		private static final Logger log = Logger.getLogger(Fsc.class);

		private ResourceBundle rb = ResourceBundle.getBundle("messages");

		/**
		 * Stays UNKNOWN until set by a parse, setType or copying a classic or short FSC. getEncoded, equals
		 * and toString all branch on it.
		 */
		public int type = UNKNOWN;

		private int version = VERSION;

		/**
		 * Typ der SW_ID
		 */
		private int swIdType = SWID_APPL_UPGR;

		/**
		 * SW_ID Application number
		 */
		private int applNr = 1;

		/**
		 * SW_ID Upgrade index
		 */
		private int upgrIdx = 1;

		/**
		 * Lieferanten-ID (max. 8 Zeichen, ASCII)
		 */
		private String supplierId = "";

		/**
		 * Requester-Typ
		 */
		private RequesterType requesterType = RequesterType.MARKETING;

		/**
		 * Bestellnummer
		 */
		private String orderId ="";

		/**
		 * Requester Id
		 */
		private String requesterId = null;

		/**
		 * Typ des Individualisierungs-Merkmals
		 */
		private IndivPropType indivPropType = IndivPropType.FGN_SHORT;

		/**
		 * Individualisierungs-Merkmal
		 */
		private String indivPropFgn = null;

		/**
		 * List of <code>ValidityGroup</code>s.
		 */
		private List validityGroups = new ArrayList();

		/**
		 * Die (individuelle) Kennung des FSC.
		 */
		private long fscsId = 0;

		/**
		 * Erstellungsdatum des FSC
		 */
		private UtcDate creationDate = new UtcDate();

		/**
		 * Weitere Daten
		 */
		private List extensionDataList = new ArrayList();

		/** Diagnostic address read with the FSC from an XML container (0 when not given). */
		private byte diagAdr = 0;

		/**
		 * Signatur
		 */
		private byte[] signatureBytes = null;

		/**
		 * Cryptogram
		 */
		private byte[] cryptogramBytes = null;

		/**
		 * Constructor
		 */
		public Fsc() {
		}

		/**
		 * Copy Constructor
		 */
		public Fsc(Fsc fsc) {
			// Any type other than SHORT, UNKNOWN included, is copied as classic.
			if (fsc.type == Fsc.CLASSIC) {
				this.setToClassic(fsc);
				this.type = fsc.type;
			} else if (fsc.type == Fsc.SHORT) {
				this.setToShort(fsc);
			} else {
				this.setToClassic(fsc);
			}
		}

		/**
		 * Returns <code>true</code> if the given version number is between
		 * <code>MIN_VERSION</code> and <code>MAX_VERSION</code> (including), <code>false</code> otherwise.
		 */
		static boolean verifyVersion(int v) {
			// MIN_VERSION and MAX_VERSION are both 1, so only version 1 passes.
			if (v < MIN_VERSION) { return false; }
			return v <= MAX_VERSION;
		}

		/**
		 * Returns <code>true</code> if the given FSCS id is not <code>0</code>, <code>false</code> otherwise.
		 */
		static boolean verifyFscsId(long fscs) {
			// 0 is the initial fscsId, so verifyDataClassic fails until an id is set.
			return fscs != 0L;
		}

		/**
		 * Returns <code>true</code> if the given creation date is not <code>null</code>, <code>false</code> otherwise.
		 */
		static boolean verifyCreationDate(UtcDate d) {
			return d != null;
		}

		/**
		 * Returns <code>true</code> if the given SW-ID-Typ is <code>SWID_APPL_UPGR</code>, <code>false</code> otherwise.
		 */
		static boolean verifySwIdType(int t) {
			return t == SWID_APPL_UPGR;
		}

		/**
		 * Returns <code>true</code> if the given application number is greater than <code>0</code> and at most
		 * <code>MAX_APPL_UPG</code>, <code>false</code> otherwise.
		 */
		public static boolean verifyApplNr(int appl) {
			// Application number 0 is rejected, while upgrIdx accepts 0. Both upper bounds are
			// 0xffff, the largest value of the 2-byte field.
			return appl > 0 && appl <= MAX_APPL_UPG;
		}

		/**
		 * Returns <code>true</code> if the given application upgrade number is between <code>MIN_APPL_UPG</code> and
		 * <code>MAX_APPL_UPG</code> (including), <code>false</code> otherwise.
		 */
		public static boolean verifyUpgrIdx(int upgr) {
			return upgr >= MIN_APPL_UPG && upgr <= MAX_APPL_UPG;
		}

		/**
		 * Pruefen der Lieferanten-ID auf max. 8 Zeichen.
		 */
		public static boolean verifySupplierId(String s) {
			log.debug("Verify supplier id: " + s);
			if (s == null) { return false; }
			// The logged match requires at least one character, but the returned one allows zero,
			// so "" passes and is encoded as 8 spaces.
			log.debug("match = " + Pattern.matches("\\S{1,8}", s));
			return Pattern.matches("\\S{0,8}", s);
		}

		/**
		 * Pruefung der Bestellnummer auf max. 8 Zeichen.
		 */
		public static boolean verifyOrderId(String s) {
			log.debug("Verify order id: " + s);
			if (s == null) { return false; }
			// 0x21 to 0x7E is printable ASCII without space. Because spaces are excluded,
			// parseClassic can trim the leading padding without losing characters. An empty order
			// id passes and is encoded as 8 spaces.
			log.debug("match = " + Pattern.matches("[\\x21-\\x7E]{1,8}", s));
			return Pattern.matches("[\\x21-\\x7E]{0,8}", s);
		}

		/**
		 * Prüft, ob für einen gegebenen <code>IndivPropType</code> ein korrekt passender String als
		 * Individualisierungs-Merkmal gesetzt wurde.
		 * <p>
		 * Wenn als Individualisierungsmerkal-Typ <code>NONE</code> gesetzt ist, wird immer <code>true</code>
		 * zurückgegeben.<br>
		 * Wenn als Individualisierungsmerkal-Typ <code>FGN_SHORT</code> gesetzt ist, entscheidet der übergebene
		 * <code>String</code> durch das gleichnamige Prüfkriterium (siehe <code>verifyFgnShort()</code>).<br>
		 * Wenn als Individualisierungsmerkal-Typ <code>FGN_LONG</code> gesetzt ist, entscheidet der übergebene
		 * <code>String</code> durch das gleichnamige Prüfkriterium (siehe <code>verifyFgnLong()</code>).<br>
		 * Bei beiden FGN-Typen wird <code>null</code> abgelehnt.
		 *
		 * @param type Der Individualisierungsmerkmal-Typ
		 * @param fgn Der <code>String</code> mit dem Individualisierungsmerkmal
		 * @return <code>true</code>, wenn der <code>String</code> als Individualisierungsmerkmal gesetzt werden darf,
		 * 				<code>false</code> wenn nicht.
		 * @see #verifyFgnShort(String)
		 * @see #verifyFgnLong(String)
		 */
		static boolean verifyIndivProp(IndivPropType type, String fgn) {
			// A non-null type other than the three known ones falls through to false. A null fgn
			// fails for both FGN types, as getClassicDataEncoded must write their 7 or 17 characters.
			if (type == IndivPropType.NONE)
				return true;
			if (type == IndivPropType.FGN_SHORT)
				return fgn != null && verifyFgnShort(fgn);
			if (type == IndivPropType.FGN_LONG)
				return fgn != null && verifyFgnLong(fgn);
			return false;
		}

		/**
		 * Prüft, ob ein Individualisierungsmerkmal-Typ gesetzt wurde.
		 * <p>
		 * Bedingung: Der Individualisierungsmerkmal-Typ ist nicht <code>null</code>.
		 * Sind die Bedingungen erfüllt, kann das Individualisierungsmerkmal danach über <code>verifyIndivProp()</code>
		 * überprüft werden.
		 *
		 * @param type Der Individualisierungsmerkmal-Typ
		 * @return <code>true</code>, wenn ein Individualisierungsmerkmal-Typ gesetzt ist,
		 * 				<code>false</code> wenn <code>null</code> gesetzt wurde.
		 * @see #verifyFgnShort(String)
		 * @see #verifyFgnLong(String)
		 * @see #verifyIndivProp(IndivPropType, String)
		 */
		static boolean verifyIndivPropType(IndivPropType type) {
			return type != null;
		}

		/**
		 * Prüft ein Individualisierungsmerkmal (kurzes FGN-Format) auf die Erfüllung aller Kriterien eines solchen
		 * Formats.
		 * <p>
		 * Ist <code>fgn</code> <code>null</code> wird <code>true</code> zurückgegeben.<br>
		 * Ist <code>fgn</code> keine Zeichenkette mit genau sieben alphanumerischen Ascii-Zeichen, wird
		 * <code>false</code> zurückgegeben.<br>
		 * Ist <code>fgn</code> eine Zeichenkette mit genau sieben alphanumerischen Ascii-Zeichen oder <code>null</code>
		 * wird <code>true</code> zurückgegeben.
		 *
		 * @param fgn <code>String</code> mit dem Individualisierungsmerkmal (kurzes FGN-Format).
		 * @return <code>true</code>, wenn das Individualisierungsmerkmal einem korrekten kurzen FGN-Format entspricht,
		 * 				<code>false</code> wenn nicht
		 */
		public static boolean verifyFgnShort(String fgn) {
			return fgn == null || Pattern.matches("[A-Za-z0-9]{7}", fgn);
		}

		/**
		 * Prüft ein Individualisierungsmerkmal (langes FGN-Format) auf die Erfüllung aller Kriterien eines solchen
		 * Formats.
		 * <p>
		 * Ist <code>fgn</code> <code>null</code> wird <code>true</code> zurückgegebeben.<br>
		 * Ist <code>fgn</code> keine Zeichenkette mit genau 17 alphanumerischen Ascii-Zeichen wird <code>false</code>
		 * zurückgegeben.<br>
		 * Ist <code>fgn</code> eine Zeichenkette mit genau 17 alphanumerischen Ascii-Zeichen oder <code>null</code>
		 * wird <code>true</code> zurückgegeben.
		 *
		 * @param fgn <code>String</code> mit dem Individualisierungsmerkmal (langes FGN-Format)
		 * @return <code>true</code>, wenn das Individualisierungsmerkmal einem korrekten langen FGN-Format entspricht,
		 * 				<code>false</code> wenn nicht
		 */
		public static boolean verifyFgnLong(String fgn) {
			return fgn == null || Pattern.matches("[A-Za-z0-9]{17}", fgn);
		}

		/**
		 * Prüft auf gesetzten <code>RequesterType</code>.
		 *
		 * @param type Der <code>RequesterType</code>
		 * @return <code>true</code>, wenn ein <code>RequesterType</code> gesetzt ist, <code>false</code> wenn nicht.
		 */
		static boolean verifyRequesterType(RequesterType type) {
			return type != null;
		}

		/**
		 * The digit limits keep values inside their fields: at most 6 digits (999999) for the
		 * 4-byte marketing field and 4 digits (9999) for the 2-byte factory field. Sales and
		 * customer ids are 1 to 5 and 1 to 4 printable ASCII characters without space, padded to 5
		 * and 4 on encode. A null id, or a null or unknown type, gives false.
		 */
		public static boolean verifyRequesterTypeId(RequesterType type, String id) {
			if (id == null) {
				return false;
			}
			if (type == RequesterType.MARKETING)
				return Pattern.matches("[0-9]{1,6}", id);
			if (type == RequesterType.FACTORY)
				return Pattern.matches("[0-9]{1,4}", id);
			if (type == RequesterType.SALES)
				return Pattern.matches("[\\x21-\\x7E]{1,5}", id);
			if (type == RequesterType.CUSTOMER)
				return Pattern.matches("[\\x21-\\x7E]{1,4}", id);
			else
				return false;
		}

		/**
		 * Checks that at least 1 <code>ValidityGroup</code> is contained in <code>vgs</code>.
		 * @return true if okay, otherwise false
		 */
		static boolean verifyValidityGroupCountMin1(Collection vgs) {
			return vgs != null && !vgs.isEmpty();
		}

		static boolean verifyValidityGroupCountMax3(Collection vgs) {
			return vgs.size() <= 3;
		}

		/**
		 * Prüft, ob jede Gruppe in den übergebenen <code>ValidityGroup</code>'s mind. 1 allgemeine
		 * Gültigkeitsbedingung enthält.
		 *
		 * @return true wenn alle Gruppen mind. 1 allgemeine Gültigkeitsbedingung enthalten, sonst false.
		 */
		static boolean verifyEveryGroupContainsMin1GeneralValidities(Collection vgs) {
			// vgs must be non-null and hold only ValidityGroup elements; any other element type
			// throws ClassCastException.
			for(Iterator iterator = vgs.iterator(); iterator.hasNext();) {
				ValidityGroup vg = (ValidityGroup) iterator.next();
				if (vg.getGeneralValiditiesCount() < 1)
					return false;
			}
			return true;
		}

		/**
		 * Prüft, ob jede Gruppe in den übergebenen <code>ValidityGroup</code>'s max. 1 allgemeine
		 * Gültigkeitsbedingung enthält.
		 *
		 * @return true wenn alle Gruppen max 1 allgemeine Gültigkeitsbedingung enthalten, sonst false.
		 */
		static boolean verifyEveryGroupContainsMax1GeneralValidities(Collection vgs) {
			for(Iterator iterator = vgs.iterator(); iterator.hasNext();) {
				ValidityGroup vg = (ValidityGroup) iterator.next();
				if (vg.getGeneralValiditiesCount() > 1)
					return false;
			}
			return true;
		}

		/**
		 * Prüft, ob jede Gruppe in den übergebenen <code>ValidityGroup</code>'s max. 2 applikationsspezifische
		 * Gültigkeitsbedingung enthält.
		 *
		 * @return true wenn alle Gruppen max 2 applikationsspezifische Gültigkeitsbedingung enthalten, sonst false.
		 */
		static boolean verifyEveryGroupContainsMax2ApplicationValidities(Collection vgs) {
			for(Iterator iterator = vgs.iterator(); iterator.hasNext();) {
				ValidityGroup vg = (ValidityGroup) iterator.next();
				if (vg.getApplicationValiditiesCount() > 2)
					return false;
			}
			return true;
		}

		public void clearValidities() {
			this.validityGroups.clear();
		}

		/**
		 * Signierung des FSC.
		 * <p>
		 * Signieren des FSC mit dem Private Key. Die Signatur wird in den FSC geschrieben.
		 *
		 * @param privateKey Der Private Key, mit dem signiert werden soll.
		 * @param algorithm Der Algorithmus, der fuer die Signatur verwendet werden soll.
		 */
		public void signFsc(PrivateKey privateKey, String algorithm)
		{
			// The signature covers exactly the bytes of getClassicDataEncoded, which throws
			// IllegalStateException if the requester id or the individual property cannot be
			// encoded. Changing an encoded field after signing makes verifySignature return false.
			byte[] bytes = getClassicDataEncoded();
			this.signatureBytes = createSignature(bytes, privateKey, algorithm);
		}

		/**
		 * Berechnung einer Signatur
		 *
		 * @param bytes Daten für die die Signatur gebildet werden soll
		 * @param privateKey Privater (geheimer) Schlüssel
		 * @param algorithm Parameterbeschreibung des Signierungsalgorithmus
		 */
		private byte[] createSignature(byte[] bytes, PrivateKey privateKey, String algorithm) {
			if (privateKey == null) { throw new IllegalStateException(rb.getString("Private_Key_nicht_gesetzt")); }
			if (algorithm == null || algorithm.length() == 0) { throw new IllegalStateException(rb.getString("Algorithmus_nicht_gesetzt")); }

			// Checked exceptions from the provider are rethrown as IllegalStateException carrying
			// only their message.
			try {
				log.debug("Signature.getInstance(" + algorithm + ")");
				Signature sig = Signature.getInstance(algorithm);
				log.debug("sig.initSign() " + privateKey.getFormat());
				sig.initSign(privateKey);
				sig.update(bytes);
				return sig.sign();
			} catch (NoSuchAlgorithmException nsae) {
				throw new IllegalStateException(nsae.getMessage());
			} catch (InvalidKeyException ke) {
				throw new IllegalStateException(ke.getMessage());
			} catch (SignatureException e) {
				throw new IllegalStateException(e.getMessage());
			}
		}

		/**
		 * Überprüfung einer Signaturlänge
		 *
		 * @param s Signaturdaten
		 * @return <code>true</code>, wenn <code>s</code> nicht <code>null</code> ist und eine Länge von 128 besitzt;
		 * <code>false</code>, wenn <code>s</code> <code>null</code> ist oder nicht 128 Bytes lang ist.
		 */
		static boolean verifySignature(byte[] s) {
			return s != null && s.length == SIGNATURE_LENGTH;
		}

		/**
	   * Prüfung der Signatur.
	   * <p>
	   * Die Signatur selbst wird im FSC in Byte-Form gespeichert.
	   * Mit <code>verifySignature(PublicKey pubkey, String algorithm)</code> kann eine passende Signatur zum Fsc
	   * errechnet und zur Überprüfung mit der vorhandenen Signatur verglichen werden.
	   * <p>
	   * Errechnung und ggf. Übereinstimmung mit vorhandener Signatur bedingt die Nutzung des gleichen Public Keys, eines
	   * passenden Signaturalgorithmus.
	   * <p>
	   * Das Ergebnis von <code>verifySignature(PublicKey pubkey, String algorithm)</code> bezieht sich immer auf die
	   * aktuelle Kombination von FSC und Public Key.
	   *
	   * @param pubkey Der Public-Key des FSCS.
	   * @param algorithm Der Algorithmus, der für die Berechnung der Signatur verwendet wurde.
	   * @return Ergebnis der Überprüfung: True wenn ok, sonst false.
	   */
		public boolean verifySignature(PublicKey pubkey, String algorithm) {
			log.debug("Verify public key: algorithm: <" + algorithm + ">");

			// A missing signature, key or algorithm throws rather than returning false. A false
			// result only means the signature does not match the current bytes.
			if (signatureBytes == null) { throw new IllegalStateException(rb.getString("Signatur_nicht_vorhanden")); }
			if (pubkey == null) {	throw new IllegalStateException(rb.getString("Public_Key_nicht_vorhanden")); }
			if (algorithm == null) { throw new IllegalStateException(rb.getString("Algorithmus_nicht_angegeben")); }

			// Re-encodes the current fields, so the result depends on the object's state at call
			// time.
			byte[] bytes = getClassicDataEncoded();
			log.debug("Fsc bytes:\n" + HexString.dump(bytes));

			try {
				Signature signature = Signature.getInstance(algorithm);
				signature.initVerify(pubkey);
				signature.update(bytes);
				if (signature.verify(signatureBytes)) {
					log.debug("Verify signature: result: true");
					return true;
				} else {
					log.debug("Verify signature: result: false");
					return false;
				}
			} catch (NoSuchAlgorithmException nsae) {
				log.error("Error when verifying signature. ", nsae);
				throw new IllegalStateException(nsae.getMessage());
			} catch (InvalidKeyException ke) {
				log.error("Error when verifying signature. ", ke);
				throw new IllegalStateException(ke.getMessage());
			} catch (SignatureException e) {
				log.error("Error when verifying signature. ", e);
				throw new IllegalStateException(e.getMessage());
			}
		}

		/**
	   * Pruefung der Signatur im FSC mit dem Public Key des Zertifikats.
	   *
	   * @param cert Das Zertifikat mit dem Public Key, das zur Verifikation der Signatur verwendet werden soll.
	   * @param algorithm Der Algorithmus, der für die Signierung des FSC verwendet wurde.
	   * @return Ergebnis der Überprüfung: True wenn ok, sonst false.
	   */
		public boolean verifySignature(X509Certificate cert, String algorithm) {
			log.debug("Verify signature: algorithm: <" + algorithm + ">");

			if (cert == null) { throw new IllegalStateException("Zertifikat nicht vorhanden"); }
			PublicKey pk = cert.getPublicKey();
			boolean res = verifySignature(pk, algorithm);
			log.debug("Verify signature: result: <" + res + ">");
			return res;
		}

		/**
		 * Überprüfung eines Cryptogramms
		 *
		 * @param c Cryptogrammdaten
		 * @return <code>true</code>, wenn <code>c</code> nicht <code>null</code> ist und eine Länge von 8 besitzt;
		 * <code>false</code>, wenn <code>c</code> <code>null</code> ist oder nicht 8 Bytes lang ist.
		 */
		static boolean verifyCryptogram(byte[] c) {
			return c != null && c.length == CRYPTOGRAM_LENGTH;
		}

		/**
		 * Methode zur Überprüfung der FSC-Daten.
		 */
		public void verifyDataClassic() {

			// Order matters here. requesterType is checked before the requester id because the id
			// pattern depends on it, and indivPropType is checked before the property value. The
			// minimum-count check rejects a null list before the later checks iterate it.
			if (!verifyVersion(version)) {
				throw new IllegalStateException(rb.getString("Versionsnummer_unzulässig"));
			}

			if (!verifySwIdType(swIdType)) {
				throw new IllegalStateException(rb.getString("SW-ID-Typ_unzulässig"));
			}

			if (!verifyApplNr(applNr)) {
				throw new IllegalStateException(rb.getString("SW-ID_Applikationsnummer_unzulässig"));
			}

			if (!verifyUpgrIdx(upgrIdx)) {
				throw new IllegalStateException(rb.getString("SW-ID_Upgrade_Index_unzulässig"));
			}

			if (!verifySupplierId(supplierId)) {
				throw new IllegalStateException(rb.getString("Lieferanten-ID_unzulässig"));
			}

			if (!verifyRequesterType(requesterType)) {
				throw new IllegalStateException(rb.getString("Requester-Typ_unzulässig"));
			}

			if (!verifyOrderId(orderId)) {
				throw new IllegalStateException(rb.getString("Bestellnummer_unzulässig"));
			}

			if (!verifyRequesterTypeId(requesterType, requesterId)) {
				throw new IllegalStateException(rb.getString("Requester-ID_unzulässig"));
			}

			if (!verifyIndivPropType(indivPropType)) {
				throw new IllegalStateException(rb.getString("Individualisierungs-Merkmal-Typ_unzulässig"));
			}

			if (!verifyIndivProp(indivPropType, indivPropFgn)) {
				throw new IllegalStateException(rb.getString("Individualisierungs-Merkmal_unzulässig"));
			}

			if (!verifyValidityGroupCountMin1(validityGroups)) {
				throw new IllegalStateException(rb.getString("Keine_Gültigkeitsbedingung_gesetzt"));
			}

			// size() is called without a null check; this relies on the check above having
			// rejected null.
			if (!verifyValidityGroupCountMax3(validityGroups)) {
				throw new IllegalStateException(rb.getString("Mehr_als_3_Gültigkeitsbedingungen_gesetzt"));
			}

			if (!verifyEveryGroupContainsMin1GeneralValidities(validityGroups)) {
				throw new IllegalStateException(rb.getString("Eine_Gruppe_enthält_keine_AllgGB"));
			}

			if (!verifyEveryGroupContainsMax1GeneralValidities(validityGroups)) {
				throw new IllegalStateException(rb.getString("Eine_Gruppe_enthält_mehr_als_eine_AllgGB"));
			}

			if (!verifyEveryGroupContainsMax2ApplicationValidities(validityGroups)) {
				throw new IllegalStateException(rb.getString("Eine_Gruppe_enthält_mehr_als_2_AppGB"));
			}

			if (!verifyFscsId(fscsId)) {
				throw new IllegalStateException(rb.getString("FSCS-ID_unzulässig"));
			}

			if (!verifyCreationDate(creationDate)) {
				throw new IllegalStateException(rb.getString("Erstellungsdatum_ungültig"));
			}
		}

		/**
		 * Methode zur Überprüfung der FSC-Daten.
		 */
		public void verifyDataShort() {

			// Only the fields a short FSC carries are checked: version, application number,
			// upgrade index and the 8-byte cryptogram.
			if (!verifyVersion(version)) {
				throw new IllegalStateException(rb.getString("Versionsnummer_unzulässig"));
			}

			if (!verifyApplNr(applNr)) {
				throw new IllegalStateException(rb.getString("SW-ID_Applikationsnummer_unzulässig"));
			}

			if (!verifyUpgrIdx(upgrIdx)) {
				throw new IllegalStateException(rb.getString("SW-ID_Upgrade_Index_unzulässig"));
			}

			if (!verifyCryptogram(cryptogramBytes)) {
				throw new IllegalStateException(rb.getString("Cryptogram_unzulässig"));
			}
		}

		/**
		 * Gibt einen Byte-Array zurück, welches dem FSC entspricht und signiert ist.
		 *
		 * @return Byte-Array, der dem FSC entspricht.
		 */
		public byte[] getEncoded()  {
			// CLASSIC returns the signed data followed by the signature, SHORT returns the 12 raw
			// bytes, and any other type returns null.
			if (type == CLASSIC) {
				if (signatureBytes == null) { throw new IllegalStateException(rb.getString("FSC_nicht_signiert")); }

				DataOutputStream ds = null;
				try {
					ByteArrayOutputStream bas = new ByteArrayOutputStream();
					ds = new DataOutputStream(bas);
					ds.write(getClassicDataEncoded());
					ds.write(signatureBytes);
					return bas.toByteArray();
				} catch (IOException e) {
					throw new IllegalStateException(e.getMessage());
				} finally {
					if (ds != null) {
						try {
							ds.close();
						} catch (Exception ignored) {}
					}
				}
			} else if (type == SHORT) {
				DataOutputStream ds = null;
				try {
					ByteArrayOutputStream bas = new ByteArrayOutputStream();
					ds = new DataOutputStream(bas);
					ds.write(getShortDataRaw());
					return bas.toByteArray();
				} catch (IOException e) {
					throw new IllegalStateException(e.getMessage());
				} finally {
					if (ds != null) {
						try {
							ds.close();
						} catch (Exception ignored) {}
					}
				}
			} else {
				log.warn("Error getting FSC bytes: Unknown FSC type");
				return null;
			}
		}

		/**
		 * Gibt einen Byte-Array zurück, welches den Daten für die Signatur entspricht.
		 *
		 * @return Byte-Array, der den Daten des FSC entspricht.
		 */
		private byte[] getClassicDataEncoded()
		{
			// These bytes are what signFsc signs and verifySignature checks, and getEncoded and
			// writeTo put the signature right after them. Any change in field order or width makes
			// existing signatures fail. The fixed part before the requester id is 1+1+2+2+8+1+8 =
			// 23 bytes.
			DataOutputStream ds = null;
			try {
				ByteArrayOutputStream bas = new ByteArrayOutputStream();
				ds = new DataOutputStream(bas);
				// 1 byte Versionsnummer (unsigned)
				ds.writeByte(version);
				// 1 byte SW-ID-Typ (unsigned)
				ds.writeByte(swIdType);
				// 2 byte Applikationsnummer (unsigned)
				ds.writeShort(applNr);
				// 2 byte Upgradeindex (unsigned)
				ds.writeShort(upgrIdx);
				// 8 byte Lieferanten-ID (ASCII). If Lieferanten-ID is shorter than
				// 8 bytes, the string is right aligned with leading spaces.
				ds.writeBytes(FormatUtil.addLeadingSpaces(supplierId, 8));
				// 1 byte Requester-Typ (unsigned)
				ds.writeByte(requesterType.code);
				// 8 byte Bestellnummer (ASCII) with leading spaces
				ds.writeBytes(FormatUtil.addLeadingSpaces(orderId, 8));
				// Requester-ID
				if (requesterType == RequesterType.MARKETING) {
					// parseInt rejects non-numeric text. A valid marketing id has at most 6
					// digits, so 999999 fits the 4-byte int.
					int id;
					try {
						id = Integer.parseInt(requesterId);
					} catch (NumberFormatException e) {
						throw new IllegalStateException(rb.getString("Ungültiges_Requester-ID-Format"));
					}
					// 4 byte Requester-ID Marketing (unsigned)
					ds.writeInt(id);
				} else if (requesterType == RequesterType.FACTORY) {
					// A valid factory id has at most 4 digits, so 9999 = 0x270F fits the 2-byte
					// field. writeShort keeps only the low 16 bits of a larger value.
					int id;
					try {
						id = Integer.parseInt(requesterId);
					} catch (NumberFormatException e) {
						throw new IllegalStateException(rb.getString("Ungültiges_Requester-ID-Format"));
					}
					// 2 byte Requester-ID Factory (unsigned)
					ds.writeShort(id);
				} else if (requesterType == RequesterType.SALES) {
					// 5 byte Requester-ID Sales (ASCII), with leading spaces
					ds.writeBytes(FormatUtil.addLeadingSpaces(requesterId, 5));
				} else if (requesterType == RequesterType.CUSTOMER) {
					// 4 byte Requester-ID Customer (ASCII), with leading spaces
					ds.writeBytes(FormatUtil.addLeadingSpaces(requesterId, 4));
				} else {
					throw new IllegalStateException(rb.getString("Ungültiger_Requester-ID-Typ"));
				}
				// 1 byte Typ des Individualisierungsmerkmals (unsigned)
				ds.writeByte(indivPropType.code);

				// falls ein Individualisierungsmerkmal gesetzt, dann wird es hier
				// als Zeichenkette mit 7 oder 17 alphanumerischen Zeichen codiert
				if (indivPropType != IndivPropType.NONE) {
					// writeBytes writes the low byte of each char, so the value must be ASCII. Its
					// length is written unchanged: 7 or 17 characters as checked by
					// verifyIndivProp.
					if (indivPropType == IndivPropType.FGN_SHORT) {
						ds.writeBytes(indivPropFgn);
					} else if (indivPropType == IndivPropType.FGN_LONG) {
						ds.writeBytes(indivPropFgn);
					} else {
						throw new IllegalStateException("Ungültiges_Individualisierungs-Merkmal");
					}
				}

				Iterator groups = validityGroups.iterator();
				for(;groups.hasNext();) {
					ValidityGroup vg = (ValidityGroup) groups.next();
					// Null and empty groups are skipped, which matches the parser, since it never
					// builds empty groups.
					if (vg == null || vg.isEmpty()) { continue; }
					ds.write(vg.getEncoded());
				}
				// One 0 after the last group ends the validity list.
				ds.writeByte(0);
				ds.writeLong(fscsId);
				ds.writeBytes(creationDate.toUtc());
				// Terminator after the creation date, which parseClassic requires.
				ds.writeByte(0);
				Iterator extensions = extensionDataList.iterator();
				for (; extensions.hasNext();) {
					ExtensionData ed = (ExtensionData)extensions.next();
					ds.write(ed.getEncoded());
				}
				// Ends the extension list; with no extensions this is the only byte after the date
				// terminator.
				ds.writeByte(0);
				log.debug(rb.getString("Fsc") + ":\n" + HexString.dump(bas.toByteArray()));
				return bas.toByteArray();
			} catch (IOException e) {
				throw new IllegalStateException(e.getMessage());
			} finally {
				if (ds != null) {
					try {
						ds.close();
					} catch (Exception ignored) {}
				}
			}
		}

		/**
		 * Gibt einen Byte-Array zurück, welches dem FSC im Short Format (Base32) entspricht.
		 *
		 * @return Byte-Array, der dem FSC im Short Format entspricht.
		 */
		private byte[] getShortDataEncoded()
		{
			DataOutputStream ds = null;
			ByteArrayOutputStream bas = null;
			try {
				bas = new ByteArrayOutputStream();
				ds = new DataOutputStream(bas);
				// 8 byte encrypted FSC Information
        ds.write(cryptogramBytes);
				// 2 byte Applikationsnummer (unsigned)
				ds.writeShort(applNr);
				// 2 byte Upgradeindex (unsigned)
				ds.writeShort(upgrIdx);
				String b32Fsc = Base32.encode(bas.toByteArray());
				log.debug(rb.getString("Fsc_short") + ":\n" + HexString.dump(b32Fsc.getBytes()));
				return b32Fsc.getBytes();
			} catch (IOException e) {
				throw new IllegalStateException(e.getMessage());
			} finally {
				if (ds != null) {
					try {
						ds.close();
					} catch (Exception ignored) {
					}
				}
			}
		}

		/**
		 * Gibt einen Byte-Array zurück, welches ohne Base32 dem FSC im Short Format entspricht.
		 *
		 * @return Byte-Array, der ohne Base32 dem FSC im Short Format entspricht.
		 */
		private byte[] getShortDataRaw()
		{
			DataOutputStream ds = null;
			ByteArrayOutputStream bas = null;
			try {
				bas = new ByteArrayOutputStream();
				ds = new DataOutputStream(bas);
				// 8 byte encrypted FSC Information
        ds.write(cryptogramBytes);
				// 2 byte Applikationsnummer (unsigned)
				ds.writeShort(applNr);
				// 2 byte Upgradeindex (unsigned)
				ds.writeShort(upgrIdx);
				log.debug(rb.getString("Fsc_short") + ":\n" + HexString.dump(bas.toByteArray()));
        return bas.toByteArray();
			} catch (IOException e) {
				throw new IllegalStateException(e.getMessage());
			} finally {
				if (ds != null) {
					try {
						ds.close();
					} catch (Exception ignored) {
					}
				}
			}
		}

		/**
		 * Lesen eines FSC aus einem Byte-Array (Short bei 20 oder 12 Byte, sonst Classic)
		 */
		public static Fsc readFrom(byte[] buf)
			throws IOException {
			Fsc fsc = null;
			try {
				// 12 bytes is the binary short form: 8 cryptogram bytes plus 2 plus 2. 20 is the
				// same content in Base32, since 96 bits / 5 = 19.2, rounded up to 20 characters.
				// Any other length, 0 included, goes to the classic parser.
				if ((buf.length == 20) ||
						(buf.length == 12)) {
					log.debug("parsing FSC_short (buffer length is <" + buf.length + ">)");
					fsc = parseShort(buf);
				} else {
					log.debug("parsing FSC_classic (buffer length is <" + buf.length + ">)");
					fsc = parseClassic(buf);
				}
				return fsc;
			} catch (IllegalArgumentException e) {
				throw new IOException(e.getMessage());
			}
		}

		/**
		 * Lesen eine FSC-Datei im BINARY-Format (CONTENT DATA und SIGNATURE)
		 */
		public static Fsc readFrom(String fname)
			throws IOException {
			FileInputStream in = null;
			try {
				SwtFile file = new SwtFile(fname);
				byte[] buf = new byte[(int) file.length()];
				in = new FileInputStream(file);
				in.read(buf);
				in.close();
				try {
					Fsc fsc = null;
					if ((buf.length == 20) ||
							(buf.length == 12)) {
						log.debug("parsing FSC_short (buffer length is <" + buf.length + ">)");
						fsc = parseShort(buf);
					} else {
						log.debug("parsing FSC_classic (buffer length is <" + buf.length + ">)");
						fsc = parseClassic(buf);
					}
					return fsc;
				} catch (IllegalArgumentException e) {
					throw new IOException(e.getMessage());
				}
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ignored) {
					}
				}
			}
		}

		/**
		 * Liefert die Länge einer FSC-Datei in Byte.
		 */
		public static int readLengthFrom(String fname)
			throws IOException {
			FileInputStream in = null;
			int result = 0;
			try {
				SwtFile file = new SwtFile(fname);
				byte[] buf = new byte[(int) file.length()];
				in = new FileInputStream(file);
				in.read(buf);
				in.close();
				try {
					result = buf.length;
					return result;
				} catch (IllegalArgumentException e) {
					throw new IOException(e.getMessage());
				}
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ignored) {
					}
				}
			}
		}

		/**
		 * Einlesen eines FSC aus einer FQK-XML-Datei.
		 */
		public static int readFSCfromFQK(String fname,String storingPath)
			throws IOException {
				FileInputStream in = null;
				// Returns the count reported by FqkParser. A -1 from the parser becomes an
				// IOException, while a SAXException yields -1.
				int rc = -1;
				int iCounter = 0;
				try {
					SwtFile f = new SwtFile(fname);
					byte[] buf = new byte[(int) f.length()];
					in = new FileInputStream(f);
					in.read(buf);
					// new String(buf) decodes with the platform default charset.
					String xmlFQK = new String(buf);
					rc = FqkParser.getFqkPacket(xmlFQK,storingPath);
					if (rc == -1) {
						throw new IOException("Ungültige FQK-Data");
					} else {
						iCounter = rc;
						log.debug("Read <" + Integer.toString(rc) + "> FSCs from <" + fname + ">");
						in.close();
					}
				} catch(SAXException se){
					System.out.println("SAXException " + se.getMessage());
					return -1;
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (Exception ignored) {
						}
					}
				}
			return iCounter;
		}

		/**
		 * Parsen eines byte-Arrays, der einem FSC entspricht. Die im Byte-Array vorhandenen Daten werden in die FSC
		 * übertragen.
		 *
		 * @param buf Byte-Array, der den FSC-Daten entspricht.
		 */
		public static Fsc parseClassic(byte[] buf) {
			// Static, so it loads its own bundle instead of using the instance field.
			ResourceBundle rb = ResourceBundle.getBundle("messages");
			log.debug("Parse fsc classic:\n" + HexString.dump(buf));
			if (buf == null) { throw new NullPointerException(); }
			DataInputStream ds = null;
			try {
				Fsc fsc = new Fsc();
				ByteArrayInputStream bas = new ByteArrayInputStream(buf);
				ds = new DataInputStream(bas);
				fsc.type = CLASSIC;
				// 1 byte Versionsnummer (unsigned)
				int ver = ds.readUnsignedByte();
				log.debug("parsed version: " + ver);
				fsc.version = ver;
				// 1 byte SW-ID-Typ (unsigned)
				int idt = ds.readUnsignedByte();
				log.debug("parsed sw id type: " + idt);
				fsc.swIdType = idt;
				// 2 byte Applikationsnummer (unsigned)
				int app = ds.readUnsignedShort();
				log.debug("parsed appnr: " + app);
				fsc.applNr = app;
				// 2 byte Upgradeindex (unsigned)
				int upgr = ds.readUnsignedShort();
				log.debug("parsed upgr: " + upgr);
				fsc.upgrIdx = upgr;
				// 8 byte Lieferanten-ID (ASCII)
				byte[] bytes = new byte[8];
				// read may return fewer bytes than asked, or -1 at the end of the buffer, so
				// comparing count catches truncated input.
				int count = ds.read(bytes);
				log.debug("parsed supplierId: " + (new String(bytes)));
				if (count != 8) {
					throw new IllegalArgumentException(rb.getString("Ungültige_Lieferanten-Nummer"));
				}
				// leading spaces are removed here
				fsc.supplierId = (new String(bytes)).trim();
				// 1 byte Requester-Typ (unsigned)
				int rt = ds.readUnsignedByte();
				log.debug("parsed RequesterType: " + rt);
				if (rt == RequesterType.MARKETING.code) {
					fsc.requesterType = RequesterType.MARKETING;
				} else if (rt == RequesterType.FACTORY.code) {
					fsc.requesterType = RequesterType.FACTORY;
				} else if (rt == RequesterType.SALES.code) {
					fsc.requesterType = RequesterType.SALES;
				} else if (rt == RequesterType.CUSTOMER.code) {
					fsc.requesterType = RequesterType.CUSTOMER;
				} else {
					throw new IllegalArgumentException(rb.getString("Unbekannter_Requester_Typ_") + rt);
				}
				// 8 byte Bestellnummer (ASCII)
				count = ds.read(bytes);
				if (count != 8) {
					throw new IllegalArgumentException(rb.getString("Ungültige_Bestellnummer"));
				}
				log.debug("parsed orderId: " + (new String(bytes)));
				// leading spaces are removed here
				fsc.orderId = (new String(bytes)).trim();
				// Requester-ID: hat länge, die von RequesterType abhängt
				if (rt == RequesterType.MARKETING.code) {
					// 4 byte Requester-ID Marketing (unsigned)
					int rid = ds.readInt();
					fsc.requesterId = String.valueOf(rid);
					log.debug("parsed requesterId: " + rid);
				} else if (rt == RequesterType.FACTORY.code) {
					// 2 byte Requester-ID Factory (unsigned)
					int rid = ds.readUnsignedShort();
					fsc.requesterId = String.valueOf(rid);
					log.debug("parsed requesterId: " + rid);
				} else if (rt == RequesterType.SALES.code) {
					// 5 byte Requester-ID Sales (ASCII)
					bytes = new byte[5];
					count = ds.read(bytes);
					if (count != 5) {
						throw new IllegalArgumentException(rb.getString("Requester-ID_unzulässig"));
					}
					// Leading padding spaces are removed from the ASCII requester id.
					fsc.requesterId = (new String(bytes)).trim();
					log.debug("parsed requesterId: " + fsc.requesterId);
				} else if (rt == RequesterType.CUSTOMER.code) {
					// 4 byte Requester-ID Customer (ASCII)
					bytes = new byte[4];
					count = ds.read(bytes);
					if (count != 4) {
						throw new IllegalArgumentException(rb.getString("Requester-ID_unzulässig"));
					}
					fsc.requesterId = (new String(bytes)).trim();
					log.debug("parsed requesterId: " + fsc.requesterId);
				} else {
					throw new IllegalArgumentException(rb.getString("Unbekannter_Requester_Typ_") + rt);
				}
				// 1 byte Individualisierungs-Merkmal-Typ (unsigned)
				int it = ds.readUnsignedByte();
				log.debug("parsed IndivPropType: " + it);
				if (it == IndivPropType.NONE.code) {
					fsc.indivPropType = IndivPropType.NONE;
				} else if (it == IndivPropType.FGN_SHORT.code) {
					fsc.indivPropType = IndivPropType.FGN_SHORT;
				} else if (it == IndivPropType.FGN_LONG.code) {
					fsc.indivPropType = IndivPropType.FGN_LONG;
				} else {
					throw new IllegalArgumentException(rb.getString("Unbekannter_Individualisierungs-Merkmal-Typ_") + it);
				}
				// Individualisierungs-Merkmal, abhängig vom Typ, kann optional sein.
				if (it == IndivPropType.NONE.code) {
					fsc.indivPropFgn = null;
				} else if (it == IndivPropType.FGN_SHORT.code) {
					// 7 byte Individualisierungs-Merkmal FGN_SHORT (ASCII)
					bytes = new byte[7];
					count = ds.read(bytes);
					log.debug("parsed IndivPropType.FGN_SHORT: " + (new String(bytes)));
					if (count != 7) {
						throw new IllegalArgumentException(rb.getString("Ungültige_Fgn_kurz"));
					}
					fsc.indivPropFgn = new String(bytes);
				} else if (it == IndivPropType.FGN_LONG.code) {
					// 17 byte Individualisierungs-Merkmal FGN_LONG (ASCII)
					bytes = new byte[17];
					count = ds.read(bytes);
					log.debug("parsed IndivPropType.FGN_LONG: " + (new String(bytes)));
					if (count != 17) {
						throw new IllegalArgumentException(rb.getString("Ungültige_Fgn_lang"));
					}
					fsc.indivPropFgn = new String(bytes);
				}
				// Gültigkeitsbedingungen: Folge von GBn, durch 0 beendet
				// Gruppen logischer GBs durch 0 voneinander abgegrenzt
				ValidityGroup vg = new ValidityGroup();
				// Starts true so that a 0 as the very first type byte ends the list with no
				// groups.
				boolean groupFinished = true;
				// Groups are separated by a single 0, and the list ends with a 0 that comes first
				// or follows another 0. For example, T L D 0 0 gives one group, T L D 0 T L D 0 0
				// gives two groups, and a bare 0 gives none.
				for(;;) {
					// 1 byte, typ (BE0)
					int typ = ds.readUnsignedByte();
					log.debug("parsed gb typ: " + typ);
					if (typ == 0) {
						if (groupFinished) { break; }
						// A group is kept only when it holds at least one condition, so empty
						// groups never reach validityGroups.
						if (!vg.isEmpty()) {
							fsc.validityGroups.add(vg);
							vg = new ValidityGroup();
						}
						groupFinished = true;
						continue;
					}
					groupFinished = false;
					// 1 byte, length (Länge der Druckmerkmale, unsigned)
					int len = ds.readUnsignedByte();
					log.debug("parsed gb len: " + len);
					// 'length' byte, Daten (Druckmerkmale)
					bytes = new byte[len];
					if (len > 0) {
						count = ds.read(bytes);
						if (count != len) {
							throw new IllegalArgumentException(rb.getString("Ungültige_Gültigkeitsbedingung"));
						}
					}
					log.debug("parsed gb bytes: " + (new String(bytes)));
					// Validity.parse is given the whole entry again, type and length included. For
					// len 3 the array is 5 bytes: typ, 3, then the three data bytes.
					byte[] valbytes = new byte[2 + len];
					valbytes[0] = (byte)typ;
					valbytes[1] = (byte)len;
					System.arraycopy(bytes, 0, valbytes, 2, len);
					Validity val = Validity.parse(valbytes);
					vg.add(val);
				}
				// 8 byte FSC ID (BE0)
				long fid = ds.readLong();
				log.debug("parsed fscsId: " + fid);
				fsc.fscsId = fid;
				// 17 bzw. 13 byte Erstellungsdatum (UTC)
				bytes = new byte[13];
				count = ds.read(bytes);
				if (count != 13) {
					throw new IllegalArgumentException(rb.getString("Ungültiges_Erstellungsdatum"));
				}
				// endet das Datum nach 13 Byte nicht mit 'Z', folgen 4 weitere Byte
				String dats = new String(bytes);
				// Byte 90 is ASCII 'Z'. A 13-byte date ending in 'Z' is complete. Otherwise 4 more
				// bytes are read and appended, giving 17 bytes in total.
				if (bytes[12] != (byte)90) {
					bytes = new byte[4];
					count = ds.read(bytes);
					if (count != 4) {
						throw new IllegalArgumentException(rb.getString("Ungültiges_Erstellungsdatum"));
					}
					dats += new String(bytes);
				}
				UtcDate ud = null;
				try {
					log.debug("parsed creation date: " + dats);
					ud = UtcDate.parseUtc(dats);
					fsc.creationDate = ud;
					log.debug("--> creation date: " + ud);
				} catch (ParseException e) {
					throw new IllegalArgumentException(rb.getString("Ungültiges_Erstellungsdatum"));
				}
				// 1 byte Terminierungsbyte (BE0): Erstellungsdatum muss immer mit 0 terminiert sein
				int b = ds.readUnsignedByte();
				log.debug("parsed termbyte: " + b);
				// The creation date must be followed by a 0 byte; getClassicDataEncoded writes it
				// right after the date.
				if (b != 0) {
					throw new IllegalArgumentException(rb.getString("Erstellungsdatum_muss_mit_0_terminiert_sein"));
				}
				// Folge von weiteren Feldern, durch 0 beendet
				for(;;) {
					// 1 byte Typ weitere Felder (unsigned)
					b = ds.readUnsignedByte();
					if (b == 0) { break; }
					boolean critical = false;
					// A type byte above 128 marks a critical field: 0x81 (129) gives critical with
					// type 1. Exactly 128 is not above 128, so it stays 128 and is rejected below.
					if (b > 128) {
						critical = true;
						b -= 128;
					}
					// After the flag is removed only type 1 is accepted, so each field is read as
					// one id byte, one length byte and that many data bytes.
					if (b != 1) {
						throw new IllegalArgumentException(rb.getString("Längenfelder_größer_als_1_byte_können_nicht_verarbeitet_werden"));
					}
					// 1 byte ID weitere Felder (unsigned)
					int id = ds.readUnsignedByte();
					// 1 byte Länge weitere Felder (unsigned)
					int len = ds.readUnsignedByte();
					// 'Länge' Byte weitere Felder (Daten)
					bytes = new byte[len];
					count = ds.read(bytes);
					if (count != len) {
						throw new IllegalArgumentException(rb.getString("Extension-Daten_konnten_nicht_gelesen_werden"));
					}
					fsc.extensionDataList.add(new ExtensionData(id, critical, bytes));
				}
				// b is always 0 here, because the loop is left only on a 0 type byte.
				log.debug("parsed weitere Felder Terminierungsbyte: " + b);
				// 128 byte Signaturfeld
				bytes = new byte[128];
				count = ds.read(bytes);
				log.debug("parsed Signatur:\n" + HexString.dump(bytes));
				if (count != SIGNATURE_LENGTH) {
					throw new IllegalArgumentException(rb.getString("Signaturfeld_nicht_vorhanden_oder_fehlerhaft"));
				}
				fsc.signatureBytes = bytes;
				log.debug("Parsing fsc classig finished.");
				return fsc;
			} catch (IOException e) {
				// An EOFException from readUnsignedByte, readInt or readLong on truncated input
				// arrives here and leaves as IllegalArgumentException; readFrom turns it back into
				// an IOException.
				throw new IllegalArgumentException(e.getMessage());
			} finally {
				if (ds != null) {
					try {
						ds.close();
					} catch (Exception ignored) {
					}
				}
			}
		}

		/**
		 * Daten aus dem SHORT-FSC (20 Byte Base32 oder 12 Byte binär) in einen FSC einlesen.
		 *
		 * @param buf Die Daten welche verwendet werden sollen
		 * @return FSC mit den Daten aus dem einzelnen FSC Attributen
		 */
		public static Fsc parseShort(byte[] buf) {
			ResourceBundle rb = ResourceBundle.getBundle("messages");
			log.debug("Parse fsc short\n" + HexString.dump(buf));
			if (buf == null) { throw new NullPointerException(); }
			DataInputStream ds = null;
			DataInputStream binDs = null;
			ByteArrayInputStream bas = null;
			ByteArrayInputStream binBas = null;
			// Sized for the larger form. When only 12 bytes are read, the first 12 bytes of this
			// array are the binary content; only 8+2+2 bytes are ever read from it.
			byte[] bytesContent = new byte[20];
			byte[] bytesContentBin = new byte[12];
			byte[] bytesCryptogram = new byte[8];
			byte[] bytesSWID = new byte[4];

			int count = 0;
			try {
				Fsc fsc = new Fsc();
				// streams anlegen
				bas = new ByteArrayInputStream(buf);
				ds = new DataInputStream(bas);
				// Type setzen
				fsc.setType(SHORT);
				// 20 |  12 byte content Base32 | binary
				count = ds.read(bytesContent);
				log.debug("parsed Content:\n" + HexString.dump(bytesContent));
				// Groesse muss passen
				if (count != 20 && count != 12) {
					throw new IllegalArgumentException(rb.getString("Inhalt_des_FSC_hat_nicht_die_richtige_Groesse_(20_Byte)"));
				}
				// Daten in Binärform umwandeln, falls als Base32 vorhanden
				if (count == 20) {
					String strContent = new String(bytesContent);
					bytesContentBin = Base32.decode(strContent);
					// streams neuanlegen
					binBas = new ByteArrayInputStream(bytesContentBin);
					binDs = new DataInputStream(binBas);
				}
				// sonst die binären Daten direkt nutzen
				else {
					bytesContentBin = bytesContent;
					binBas = new ByteArrayInputStream(bytesContentBin);
					binDs = new DataInputStream(binBas);
				}
				// 8 byte FSC Info (Cryptogram)
				count = binDs.read(bytesCryptogram);
				log.debug("parsed Cryptogram:\n" + HexString.dump(bytesCryptogram));
				// The cryptogram is stored before its length is checked; a short read still ends
				// in the exception below.
				fsc.setCryptogram(bytesCryptogram);
				if (count != 8) {
					throw new IllegalArgumentException(rb.getString("Inhalt_des_FSC_Cryptogram_hat_nicht_die_richtige_Groesse_(8_Byte)"));
				}

				// 2 byte Applikationsnummer (unsigned)
				int app = binDs.readUnsignedShort();
				log.debug("parsed appnr: " + app);
				fsc.applNr = app;
				// 2 byte Upgradeindex (unsigned)
				int upgr = binDs.readUnsignedShort();
				log.debug("parsed upgr: " + upgr);
				fsc.upgrIdx = upgr;
				log.debug("Parsing fsc short finished.");
				return fsc;
			} catch (IOException e) {
				throw new IllegalArgumentException(e.getMessage());
			} finally {
				if (ds != null) {
					try {
						ds.close();
					} catch (Exception ignored) {
					}
				}
				if (binDs != null) {
					try {
						binDs.close();
					} catch (Exception ignored) {
					}
				}
			}
		}

		/**
		 * Parsen eines byte-Arrays, der einem FSC entspricht. Die im Byte-Array vorhandenen Daten werden in die FSC
		 * übertragen.
		 *
		 * @param buf Byte-Array, der den FSC-Daten entspricht.
		 */
		public void parseFSC(byte[] buf) {
			log.debug("Parse fsc.");
			// An empty buffer leaves this object unchanged.
			if (buf.length == 0) {
				log.debug("Parsing not possible FSC buffer length equals 0 bytes!");
			// es wurde ein Short berechnet
			} else if ((buf.length == 20) || (buf.length == 12)) {
				log.debug("parsing FSC_short (buffer length equals 20 bytes)");
				Fsc fsc = parseShort(buf);
				setToShort(fsc);
			// es wurde ein Classic berechnet
			} else {
				log.debug("parsing FSC_classic (buffer length greater 20 bytes)");
				Fsc fsc = parseClassic(buf);
				// setToClassic does not copy the type field, so this object's type stays as it
				// was.
				setToClassic(fsc);
			}
			log.debug("Parsing fsc finished.");
		}

		/**
		 * Copies the classic fields only; type and cryptogram stay as they were. Validity groups
		 * go through the ValidityGroup copy constructor, the date is cloned and the signature
		 * array is copied. The extension list is a new list holding the same ExtensionData
		 * objects.
		 */
		private void setToClassic(Fsc fsc) {
			version = fsc.version;
			swIdType = fsc.swIdType;
			applNr = fsc.applNr;
			upgrIdx = fsc.upgrIdx;
			supplierId = fsc.supplierId;
			requesterType = fsc.requesterType;
			orderId = fsc.orderId;
			requesterId = fsc.requesterId;
			indivPropType = fsc.indivPropType;
			indivPropFgn = fsc.indivPropFgn;
			validityGroups = new ArrayList();
			for (Iterator i = fsc.validityGroups.iterator(); i.hasNext();) {
				ValidityGroup vg = (ValidityGroup)i.next();
				validityGroups.add(new ValidityGroup(vg));
			}
			fscsId = fsc.fscsId;
			if (fsc.creationDate != null) {
				creationDate = (UtcDate)fsc.creationDate.clone();
			} else {
				creationDate = null;
			}
			extensionDataList = new ArrayList(fsc.extensionDataList);
			if (fsc.signatureBytes != null) {
				signatureBytes = new byte[fsc.signatureBytes.length];
				System.arraycopy(fsc.signatureBytes, 0, signatureBytes, 0, fsc.signatureBytes.length);
			} else {
				signatureBytes = null;
			}
		}

		/**
		 * Copies type and the short fields. The cryptogram array is copied, so the two objects do
		 * not share it.
		 */
		private void setToShort(Fsc fsc) {
			this.type = fsc.type;
			this.applNr = fsc.applNr;
			this.upgrIdx = fsc.upgrIdx;
			if (fsc.cryptogramBytes != null) {
				this.cryptogramBytes = new byte[fsc.cryptogramBytes.length];
				System.arraycopy(fsc.cryptogramBytes, 0, this.cryptogramBytes, 0, fsc.cryptogramBytes.length);
			} else {
				this.cryptogramBytes = null;
			}
		}

		/**
		 * Only the classic fields feed the hash; the cryptogram does not.
		 */
		public int hashCode() {
			int hash = 17;
			hash = 37 * hash + version;
			hash = 37 * hash + swIdType;
			hash = 37 * hash + applNr;
			hash = 37 * hash + upgrIdx;
			if (supplierId != null) {
				hash = 37 * hash + supplierId.hashCode();
			}
			hash = 37 * hash + requesterType.code;
			if (orderId != null) {
				hash = 37 * hash + orderId.hashCode();
			}
			if (requesterId != null) {
				hash = 37 * hash + requesterId.hashCode();
			}
			hash = 37 * hash + indivPropType.code;
			if (indivPropFgn != null) {
				hash = 37 * hash + indivPropFgn.hashCode();
			}
			if (validityGroups != null) {
				hash = 37 * hash + validityGroups.hashCode();
			}
			// Folds the 64-bit id into 32 bits by XOR of its two halves, as Long.hashCode does.
			hash = 37 * hash + (int)(fscsId ^ (fscsId >>> 32));
			hash = 37 * hash + creationDate.hashCode();
			hash = 37 * hash + extensionDataList.hashCode();
			return hash;
		}

		public boolean equals(Object o) {
			if (!(o instanceof Fsc)) return false;
			Fsc fsc = (Fsc) o;
			// Only the argument's type selects which fields are compared; this object's type is
			// not checked. An argument whose type is neither CLASSIC nor SHORT never compares
			// equal.
			if (fsc.type == Fsc.CLASSIC) {
				if (this.version != fsc.version) return false;
				if (this.swIdType != fsc.swIdType) return false;
				if (this.applNr != fsc.applNr) return false;
				if (this.upgrIdx != fsc.upgrIdx) return false;
				if (this.supplierId != null) {
					if (!this.supplierId.equals(fsc.supplierId)) return false;
				} else {
					if (fsc.supplierId != null) return false;
				}
				if (this.requesterType != fsc.requesterType) return false;
				if (this.orderId != null) {
					if (!this.orderId.equals(fsc.orderId)) return false;
				} else {
					if (fsc.orderId != null) return false;
				}
				if (this.requesterId != null) {
					if (!this.requesterId.equals(fsc.requesterId)) return false;
				} else {
					if (fsc.requesterId != null) return false;
				}
				if (this.indivPropType != fsc.indivPropType) return false;
				if (this.indivPropFgn != null) {
					if (!this.indivPropFgn.equals(fsc.indivPropFgn)) return false;
				} else {
					if (fsc.indivPropFgn != null) return false;
				}
				if (this.validityGroups != null) {
					if (!this.validityGroups.equals(fsc.validityGroups)) return false;
				} else {
					if (fsc.validityGroups != null) return false;
				}
				if (this.fscsId != fsc.fscsId) return false;
				if (this.creationDate != null) {
					if (!this.creationDate.equals(fsc.creationDate)) return false;
				} else {
					if (fsc.creationDate != null) return false;
				}
				if (!this.extensionDataList.equals(fsc.extensionDataList)) return false;
			} else if (fsc.type == Fsc.SHORT) {
				if (this.applNr != fsc.applNr) return false;
				if (this.upgrIdx != fsc.upgrIdx) return false;
				if (!Arrays.equals(this.cryptogramBytes, fsc.cryptogramBytes)) return false;
			} else {
				return false;
			}
			return true;
		}

		/**
		 * Speichern eines FSC in die angegebene Datei.
		 *
		 * @param fileName Der Dateiname.
		 * @param fscType 1 = CLASSIC, 2 = LIGHT, 3 = SHORT
		 * @exception Exception Fehlerklasse
		 */
		public void writeTo(String fileName, int fscType)
				throws Exception {
			// The file is opened, and so created or emptied, before fscType and the signature are
			// checked. fscType chooses the format independently of this.type.
			OutputStream out = new FileOutputStream(fileName);
			try {
			byte[] bytes;
			if (fscType == CLASSIC) {
				if (this.signatureBytes == null) { throw new IOException(rb.getString("Keine_Signatur_vorhanden")); }
				bytes = getClassicDataEncoded();
				out.write(bytes);
				out.write(this.signatureBytes);
			} else if (fscType == SHORT) {
				// The short form is written as 20 Base32 characters, while getEncoded returns the
				// 12 raw bytes; readFrom accepts both lengths.
				bytes = getShortDataEncoded();
				out.write(bytes);
			} else {
				throw new Exception(rb.getString("message.fsc.classic.type.unknown"));
			}
			} finally {
				out.close();
			}
		}

	public String toString() {
		// Only the initial capacity of the buffer; it grows as needed.
		final int APPROX_MINIMAL_LENGTH = 179;
		StringBuffer s = new StringBuffer(APPROX_MINIMAL_LENGTH);
		if (this.type == CLASSIC) {
			s.append("{\n");
			s.append("version = " + this.version + "\n");
			s.append("swIdTyp = " + this.swIdType + "\n");
			s.append("applNr = " + this.applNr + "\n");
			s.append("upgrIdx = " + this.upgrIdx + "\n");
			s.append("supplierId = " + this.supplierId + "\n");
			s.append("requesterType = " + this.requesterType + "\n");
			s.append("orderId = " + this.orderId + "\n");
			s.append("requesterId = " + this.requesterId + "\n");
			s.append("indivPropType = " + this.indivPropType + "\n");
			s.append("indivPropFgn = " + this.indivPropFgn + "\n");
			s.append("validityGroups (" + validityGroups.size() + " Element(e)) = ]\n");
			Iterator groupIterator = validityGroups.iterator();
			while (groupIterator.hasNext()) {
				ValidityGroup v = (ValidityGroup)groupIterator.next();
				s.append(v + "\n");
			}
			s.append("]\n");
			s.append("fscsId = " + this.fscsId + "\n");
			s.append("creationDate = " + this.creationDate + "\n");
			s.append("weitere Felder (" + this.extensionDataList.size() + " Element(e)) = [\n");
			Iterator extensionIterator = this.extensionDataList.iterator();
			while (extensionIterator.hasNext()) {
				ExtensionData ed = (ExtensionData)extensionIterator.next();
				s.append(ed + "\n");
			}
			s.append("]\n");
			String sig;
			if (this.signatureBytes == null) {
				sig = "null";
			} else {
				sig = "\n" + HexString.dump(this.signatureBytes);
			}
			s.append("signature = " + sig + "\n");
			s.append("}\n");
			// getClassicDataEncoded can throw IllegalStateException, so toString of a classic FSC
			// with, for example, a non-numeric marketing requester id throws.
			s.append("Codierung:\n" + HexString.dump(getClassicDataEncoded()));
		} else if (this.type == SHORT) {
			s.append("FSCshort!\n");
		} else {
			s.append("Unknown FSC type!\n");
		}
		return s.toString();
	}

	public void setVersion(int v) { this.version = v; }

	public int getVersion() { return version; }



	public void setType(int t) { this.type = t;	}

	public int getType() { return type;	}

		/**
		 * Returns the approriate <code>String</code> representation of the given FSC type code.
		 *
		 * @param t The FSC type code for which to return the <code>String</code> representation.
		 * @return CLASSIC for CLASSIC, LIGHT for LIGHT and SHORT for SHORT.
		 */
	public String getTypeString(int t) {
		String strType;
		if (t == CLASSIC)
			strType = "CLASSIC";
		else if (t == LIGHT)
			strType = "LIGHT";
		else if (t == SHORT)
			strType = "SHORT";
		else
			strType = "UNKNOWN";
		return strType;
	}

	public void setSwIdType(int t) { this.swIdType = t;	}

	public int getSwIdType() { return swIdType;	}

	public void setIndivPropType(IndivPropType t) { this.indivPropType = t; }

	public IndivPropType getIndivPropType() { return indivPropType; }

	public void setIndivPropFgn(String s) { this.indivPropFgn = s; }

	public String getIndivPropFgn() { return indivPropFgn; }

	public void setSignature(byte[] sig) { this.signatureBytes = sig; }

	public void setCryptogram(byte[] cryp) { this.cryptogramBytes = cryp; }

	public RequesterType getRequesterType() {	return requesterType; }

	public void setRequesterType(RequesterType type) { this.requesterType = type; }

	public String getRequesterId() { return requesterId; }

	public void setRequesterId(String id) {	this.requesterId = id; }

	/**
	 * Returns the live list; a caller's changes alter this FSC and its encoding.
	 */
	public List getValidityGroups() {	return validityGroups; }

	public void setFscsId(long id) { this.fscsId = id; }

	public long getFscsId() { return fscsId; }

	public void setCreationDate(UtcDate d) { this.creationDate = d; }

	public UtcDate getCreationDate() { return creationDate; }

	public byte[] getSignatureBytes() { return signatureBytes; }

	public byte[] getCryptogramBytes() { return cryptogramBytes; }

	public String getSupplierId() {	return supplierId; }

	public void setSupplierId(String supplierId) { this.supplierId = supplierId; }

	/**
	 * getBytes uses the platform default charset.
	 */
	public byte[] getBestell_Nr() { return getOrderId().getBytes(); }

	public String getOrderId() {	return orderId; }

	public void setOrderId(String orderId) {	this.orderId = orderId; }

	public int getApplNr() { return applNr; }

	public void setApplNr(int applNr) {	this.applNr = applNr; }

	public int getUpgrIdx() { return upgrIdx; }

	public void setUpgrIdx(int upgrIdx) {	this.upgrIdx = upgrIdx; }

	public void addValidityGroup(ValidityGroup vg) { validityGroups.add(vg); }

	public void addExtensionList(ExtensionData ed) { extensionDataList.add(ed); }

	public void setDiagAdr(byte diagAdr) { this.diagAdr = diagAdr; }

	public byte getDiagAdr() { return diagAdr; }

	/**
	 * Returns the live list; entries added here are encoded and included in the signed bytes.
	 */
	public List getExtensionDataList() { return extensionDataList; }

	public void setExtensionDataList(List edlist) {
		this.extensionDataList = edlist;
	}



}
