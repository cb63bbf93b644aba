package com.torvatec.swt.fstool.validities;

import com.torvatec.swt.fstool.util.UtcDate;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

/**
 * Base of the tag-length-value validity types. The tag is the id, and parse() rebuilds an instance
 * from its getEncoded() bytes.
 */
public abstract class Validity {
	public static final String KIND_GENERAL = "AllgGB";
	public static final String KIND_APPLICATION = "AppGB";

	/**
	 * Bezeichner des Gültigkeitstyps.
	 */
	protected int id;

	// Klassenvariablen --------------------------------------------////
	private static UnlimitedValidity UNLIMITED_VALIDITY = new UnlimitedValidity();

	/**
	 * Liefert die (gemeinsam genutzte) Gültigkeit ohne Beschränkung.
	 * 
	 * @return die Gültigkeit ohne Beschränkung.
	 */
	public static UnlimitedValidity createUnlimitedValidity() {
		return UNLIMITED_VALIDITY;
	}

	/**
	 * Methode zur Erzeugung einer neuen Gültigkeit bis zu einem bestimmten
	 * Ablaufdatum.
	 * 
	 * @param endDate
	 *            das Datum, bis zu dem die Karte gültig sein soll.
	 * @return die Gültigkeit bis zum Ablaufdatum <code>endDate</code>.
	 */
	public static ExpiryDateValidity createExpiryDateValidity(UtcDate endDate) {
		return new ExpiryDateValidity(endDate);
	}

	/**
	 * Methode zur Erzeugung einer neuen Gültigkeit innerhalb eines bestimmten
	 * Zeitraums.
	 * 
	 * @param beginDate
	 *            der Tag, an dem die Gültigkeit beginnt.
	 * @param days
	 *            die Anzahl Tage des Zeitraums.
	 * @return die Gültigkeit für einen bestimmten Zeitraum.
	 */
	public static PeriodValidity createPeriodValidity(UtcDate beginDate,
			int days) {
		return new PeriodValidity(beginDate, days);
	}

	/**
	 * Methode zur Erzeugung einer neuen Gültigkeit innerhalb eines bestimmten
	 * Kilometerlaufleistung-Zeitraums.
	 * 
	 * @param startMileage
	 *            der Kilometerstand, ab dem die Lizenz gültig wird.
	 * @param endMileage
	 *            der Kilometerstand, ab dem die Lizenz ungültig wird.
	 * @return die Gültigkeit für einen bestimmten Kilometerstand.
	 */
	public static MileageValidity createMileageValidity(int startMileage, int endMileage) {
		return new MileageValidity(startMileage, endMileage);
	}

	/**
	 * Methode zur Erzeugung einer neuen Gültigkeit innerhalb eines bestimmten
	 * Betriebsstunden-Zeitraums.
	 * 
	 * @param startOperatingHour
	 *            die Betriebsstunde, ab der die Lizenz gültig wird.
	 * @param endOperatingHour
	 *            die Betriebsstunde, ab der die Lizenz ungültig wird.
	 * @return die Gültigkeit für einen bestimmten Betriebsstundenwert.
	 */
	public static OperatingHoursValidity createOperatingHoursValidity(int startOperatingHour, 
			int endOperatingHour) {
		return new OperatingHoursValidity(startOperatingHour, endOperatingHour);
	}

	/**
	 * Kodiert diese Gültigkeit.
	 * 
	 * @return ein Byte-Feld der kodierten Gültigkeit (Tag, Länge, Wert).
	 */
	public abstract byte[] getEncoded();

	public int getId() {
		return id;
	}

	/**
	 * Liefert die Bezeichnung des Typs der Gültigkeit.
	 * 
	 * @return Bezeichnung des Typs.
	 */
	public String getKind() {
		// Ids 0x00 to 0x7F count as general, all others as application. Ids 1 to 5 used here are
		// all general.
		if (getId() < 0x80)
			return KIND_GENERAL;
		else
			return KIND_APPLICATION;
	}

	/**
	 * Liefert eine Bezeichnung der Gültigkeit.
	 * 
	 * @return Bezeichnung der Gültigkeit.
	 */
	public abstract String getDescription();

	/**
	 * Parst ein Byte-Feld und wandelt es in eine Gültigkeit um.
	 * 
	 * @param buf
	 *            Byte-Feld, das die Gültigkeit repräsentiert.
	 * @return die umgewandelte Gültigkeit.
	 * @exception IllegalArgumentException
	 *                falls das Byte-Feld nicht geparst werden konnte
	 * @exception NullPointerException
	 *                falls <code>buf</code> <code>null</code> ist.
	 */
	public static Validity parse(byte[] buf) {
		if (buf == null)
			throw new NullPointerException();

		DataInputStream ds = null;
		try {
			Validity val = null;

			ByteArrayInputStream bas = new ByteArrayInputStream(buf);
			ds = new DataInputStream(bas);

			int b;

			// The first byte selects the type; an unknown tag ends in IllegalArgumentException.
			int id = ds.readUnsignedByte();
			if (id == UnlimitedValidity.ID) {
				b = ds.readUnsignedByte();
				if (b != 0x00)
					throw new IOException("L\u00e4ngenbyte f\u00fcr unbegrenzte G\u00fcltigkeit muss 0 sein");

				val = Validity.createUnlimitedValidity();
			} else if (id == ExpiryDateValidity.ID) {
				int len = ds.readUnsignedByte();
				// 14 or 18 is 13 or 17 date characters plus the zero terminator.
				if (len != 14 && len != 18)
					throw new IOException("Ablaufdatum ung\u00fcltig (" + len + " bytes)");

				byte[] bytes = new byte[len - 1];
				// A short buffer yields a smaller count, or -1 at the end, and is rejected here.
				int count = ds.read(bytes);
				if (count != len - 1)
					throw new IOException("Ablaufdatum ung\u00fcltig (konnte nicht " + len + "bytes einlesen)");

				b = ds.readUnsignedByte();
				if (b != 0x00)
					throw new IOException("Ablaufdatum-Terminierungsbyte nicht vorhanden");

				// Decoded with the platform default charset.
				String s = new String(bytes);

				// parse time zone
				TimeZone tz;
				// The same text is parsed twice, once for the zone and once for the instant; both
				// are needed to rebuild the UtcDate.
				tz = com.torvatec.swt.fstool.util.FormatUtil.parseTimeZone(s);

				// parse date
				Date end;
				try {
					end = com.torvatec.swt.fstool.util.FormatUtil.parseGeneralizedTimeDate(s);
				} catch (ParseException e) {
					throw new IOException("Ablaufdatum ung\u00fcltig");
				}

				UtcDate uend = new UtcDate(end, tz);

				val = Validity.createExpiryDateValidity(uend);
			} else if (id == PeriodValidity.ID) {
				int len = ds.readUnsignedByte();
				if (len != 16 && len != 20)
					throw new IOException("Zeitraum ung\u00fcltig (" + len + " bytes)");

				// Removing the zero terminator and the 2-byte day count from 16 or 20 leaves 13 or
				// 17 date characters.
				byte[] bytes = new byte[len - 3];
				int count = ds.read(bytes);
				if (count != len - 3)
					throw new IOException("Zeitraum-Startdatum ung\u00fcltig (konnte nicht " + len + "bytes einlesen)");

				b = ds.readUnsignedByte();
				if (b != 0x00)
					throw new IOException(
							"Zeitraum-Startdatum-Terminierungsbyte nicht vorhanden");

				String s = new String(bytes);

				// parse time zone
				TimeZone tz;
				tz = com.torvatec.swt.fstool.util.FormatUtil.parseTimeZone(s);

				// parse date
				Date begin;
				try {
					begin = com.torvatec.swt.fstool.util.FormatUtil.parseGeneralizedTimeDate(s);
				} catch (ParseException e) {
					throw new IOException("Zeitraum-Startdatum ung\u00fcltig");
				}

				// parse days
				int days = ds.readUnsignedShort();

				UtcDate ubegin = new UtcDate(begin, tz);

				val = Validity.createPeriodValidity(ubegin, days);
			} else if (id == MileageValidity.ID) {
				int len = ds.readUnsignedByte();
				if (len != 8)
					throw new IOException("Kilometerleistung ung\u00fcltig ");

				// Signed 4-byte big-endian, matching writeInt in MileageValidity.
				int startMileage = ds.readInt();
				int endMileage = ds.readInt();
				
				val = Validity.createMileageValidity(startMileage, endMileage);
			} else if (id == OperatingHoursValidity.ID) {
				int len = ds.readUnsignedByte();
				if (len != 8)
					throw new IOException("Betriebsstunden ung\u00fcltig ");

				int startOperatingHour = ds.readInt();
				int endOperatingHour = ds.readInt();
				
				val = Validity.createOperatingHoursValidity(startOperatingHour, endOperatingHour);				
			} else {
				throw new IOException("Unbekannter G\u00fcltigkeitstyp (" + id + ")");
			}
			// Only one entry is read; any bytes after it, including a group's zero terminator, are
			// ignored.
			return val;
		} catch (IOException e) {
			// Every format error surfaces as IllegalArgumentException, including EOFException from
			// truncated input. Only the message is kept.
			throw new IllegalArgumentException(e.getMessage());
		} finally {
			if (ds != null)
				try {
					ds.close();
				} catch (Exception e) {
				}
		}
	}
}
