/*
 * Converts an MVT, a version plus a list of ECUs and a creation time, to and from a flat byte
 * layout. The layout is a BfSVTHeader, then one BfSVTSGInfo entry per ECU, then six HO bytes and
 * four BCD date bytes. The MVT constructor and getAsMVT map between ECU objects and entries, and
 * the ISO14229 flag in flags byte 1 of each entry chooses between SVK and BN2000 ident encoding.
 * getFromByteField parses the layout into the four shared fields. getAsByteField, used by
 * setInByteField and sized by getByteFieldLength, writes the layout back and fills in the header's
 * two-byte offset table as it goes.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.data.MVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.ecu.MECU;
import com.torvatec.psdz.core.common.data.ecu.BusNames;
import com.torvatec.psdz.util.XMLHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class BfMVT
{

	/**
	 * Header Anzahl, version and offset table; when built from an MVT its offset array is all
	 * zeros, and getAsByteField writes the real offsets into the output bytes instead.
	 */
	@SuppressWarnings("unused")
	private BfSVTHeader mHeader;
	/**
	 * One entry per ECU in list order; getByteFieldLength and getAsByteField loop over this
	 * array's length, while getAsMVT loops over the header's Anzahl.
	 */
	@SuppressWarnings("unused")
	private BfSVTSGInfo[] mSGInfo;
	/**
	 * The MVT constructor sets these six bytes to zero, getFromByteField skips them in the input,
	 * and getAsByteField leaves them zero in the output.
	 */
	@SuppressWarnings("unused")
	private byte[] mHO;
	/**
	 * Four BCD bytes in the order day, month, century, year within century.
	 */
	@SuppressWarnings("unused")
	private byte[] mDatum;

	public BfMVT()
	{
	}

	/**
	 * Stores the arrays and header as given, without copying them.
	 */
	@SuppressWarnings("unused")
	public BfMVT(byte[] pDatum, BfSVTHeader pHeader, byte[] pHO, BfSVTSGInfo[] pSGInfo)
	{
		mDatum		= pDatum;
		mHeader		= pHeader;
		mHO			= pHO;
		mSGInfo		= pSGInfo;
	}

	public BfMVT(MVT pMVT)
	{
		mDatum		= new byte[4];
		Date dt		= pMVT.getCreated();
		Calendar cal	= new GregorianCalendar();
		cal.setTime(dt);
		mDatum[0]	= XMLHelper.toBCD(cal.get(Calendar.DATE));
		// Calendar.MONTH counts from zero, hence the +1; the year is split so each part fits one
		// BCD byte, e.g. 2019 gives 20 and 19, all read in the default time zone.
		mDatum[1]	= XMLHelper.toBCD(cal.get(Calendar.MONTH) + 1);
		mDatum[2]	= XMLHelper.toBCD(cal.get(Calendar.YEAR) / 100);
		mDatum[3]	= XMLHelper.toBCD(cal.get(Calendar.YEAR) % 100);
		mHeader		= new BfSVTHeader();
		mHeader.setAnzahl(pMVT.getECUList().size());
		mHeader.setVersion((byte) pMVT.getVersion());
		// Offsets stay zero here because getAsByteField computes the real positions while it
		// writes.
		int[] ofs	= new int[pMVT.getECUList().size()];
		for(int i = 0; i < pMVT.getECUList().size(); i++)
			ofs[i]	= 0;
		mHeader.setOffset(ofs);
		mHeader.setOffsetKennungHO(0);
		mHO	= new byte[6];
		for(int i = 0; i < 6; i++)
			mHO[i]	= 0;
		mSGInfo		= new BfSVTSGInfo[pMVT.getECUList().size()];
		for(int i = 0; i < pMVT.getECUList().size(); i++)
		{
			// Each list element is cast to ECU, and any element whose detail info is null or whose
			// ISO14229 flag is clear is cast to MECU below.
			ECU ecu	= (ECU) pMVT.getECUList().get(i);
			BfSVTSGInfo inf	= mSGInfo[i] = new BfSVTSGInfo();

			// Null status or detail info leaves the matching flags byte unset.
			ECUStatusInfo ecuStatusInfo = ecu.getStatusInfo();
			if(ecuStatusInfo != null)
			{
				inf.setSGInfoFlagsByte2(ecuStatusInfo.getValue());
			}

			ECUDetailInfo ecuDetailInfo = ecu.getDetailInfo();
			if(ecuDetailInfo != null)
			{
				inf.setSGInfoFlagsByte1 (ecuDetailInfo.getValue());
			}

			// Counts and diag address offsets are cast to one byte each, so only their low eight
			// bits are stored.
			inf.setAnzahlDiagAdr((byte) ecu.getDiagAddresses().size());
			byte[] das	= new byte[ecu.getDiagAddresses().size()];
			for(int j = 0; j < ecu.getDiagAddresses().size(); j++)
			{
				DiagAddress da	= ecu.getDiagAddresses().get(j);
				das[j]	= (byte) da.getOffsetAsInt();
			}
			inf.setDiagAdr(das);
			inf.setAnzahlBusse((byte) ecu.getBusConnections().size());
			byte[] busses	= new byte[ecu.getBusConnections().size()];
			for(int j = 0; j < ecu.getBusConnections().size(); j++)
			{
				// getAsMVT reads these IDs back unsigned and looks them up in
				// BusNames.DEFAULT_BUSLIST.
				BusName bn	= (BusName) ecu.getBusConnections().get(j);
				busses[j]	= (byte) bn.getId();
			}
			inf.setBusID(busses);
			// The flag chosen here decides the SGKennung encoding, and getAsMVT and
			// getFromByteField test the same flag to decode it.
			if(ecuDetailInfo != null && ecuDetailInfo.isISO14229Enabled())
				inf.setSGKennung(makeSVKByteField(ecu));
			else
				inf.setSGKennung(makeECUIdentBN2000ByteField((MECU) ecu));
		}
	}

	public MVT getAsMVT()
	{
		MVT res	= new MVT();
		res.setVersion(mHeader.getVersion());
		// The loop runs to the header's Anzahl, so mSGInfo must have at least that many entries.
		int ecus	= mHeader.getAnzahl();
		for(int i = 0; i < ecus; i++)
		{
			BfSVTSGInfo inf	= mSGInfo[i];

			ECU ecu	= null;
			// A set ISO14229 flag yields a plain ECU that gets an SVK; a clear flag yields an MECU
			// that gets a BN2000 ident.
			if(new ECUDetailInfo(inf.getSGInfoFlagsByte1()).isISO14229Enabled() == true)
				ecu	= new ECU();
			else
				ecu	= new MECU();

			ecu.setDetailInfo(new ECUDetailInfo(inf.getSGInfoFlagsByte1()));
			ecu.setStatusInfo(new ECUStatusInfo(inf.getSGInfoFlagsByte2()));

			byte[] das	= inf.getDiagAdr();
			List ldas	= new ArrayList();
			for(int j = 0; j < das.length; j++)
			{
				int da	= das[j];
				// Java bytes are signed, so negative values are shifted into 0..255; e.g. byte -1
				// becomes 255.
				if(da < 0)
					da	= 256 + da;
				ldas.add(new DiagAddress(da));
			}
			ecu.setDiagAddresses(ldas);
			byte[] busses	= inf.getBusID();
			List lbus	= new ArrayList();
			for(int j = 0; j < busses.length; j++)
			{
				int buss	= (busses[j] & 255);
				lbus.add(BusName.getBusName(BusNames.DEFAULT_BUSLIST, buss));
			}
			ecu.setBusConnections(lbus);
			if(ecu instanceof MECU)
			{
				// The whole SGKennung array is parsed as a BN2000 ident from position 0.
				BfECUIdentBN2000 beu	= new BfECUIdentBN2000();
				beu.getFromByteField(inf.getSGKennung(), 0);
				((MECU) ecu).setIDBN2000(beu.getAsECUIdentBN2000());
			}
			else
			{
				StandardSVK svk	= new StandardSVK();
				svk.parseStream(inf.getSGKennung(), 0, inf.getSGKennung().length);
				ecu.setSVK(svk);
			}
			res.getECUList().add(ecu);
		}
		return res;
	}

	/**
	 * Returns the SVK stream, so an ECU on this path must have an SVK set.
	 */
	@SuppressWarnings("unused")
	private byte[] makeSVKByteField(ECU pECU)
	{
		return pECU.getSVK().getAsStream();
	}

	private byte[] makeECUIdentBN2000ByteField(MECU pMECU)
	{
		BfECUIdentBN2000 beu	= new BfECUIdentBN2000(pMECU.getIDBN2000());
		// The buffer takes its size from BfECUIdentBN2000, so the ident fills it exactly from
		// position 0.
		byte[] res	= new byte[beu.getByteFieldLength()];
		beu.setInByteField(res, 0);
		return res;
	}

	/**
	 * Reads from index, with idx counting bytes relative to it; the header comes first and
	 * supplies the entry count and the offsets that fix each entry's SGKennung length.
	 */
	public void getFromByteField(byte[] pBF, int index)
	{
		mHeader	= new BfSVTHeader();
		int idx		= 0;
		mHeader.getFromByteField(pBF, index);
		idx		+= mHeader.getByteFieldLength();
		mSGInfo		= new BfSVTSGInfo[mHeader.getAnzahl()];
		for(int i = 0; i < mHeader.getAnzahl(); i++)
		{
			BfSVTSGInfo inf		= mSGInfo[i] = new BfSVTSGInfo();
			inf.setSGInfoFlagsByte1(pBF[index + idx++]);
			inf.setSGInfoFlagsByte2(pBF[index + idx++]);
			inf.setAnzahlDiagAdr(pBF[index + idx++]);
			byte[] das			= new byte[inf.getAnzahlDiagAdr()];
			for(int j = 0; j < inf.getAnzahlDiagAdr(); j++)
				das[j]		= pBF[index + idx++];
			inf.setDiagAdr(das);
			inf.setAnzahlBusse(pBF[index + idx++]);
			byte[] bas			= new byte[inf.getAnzahlBusse()];
			for(int j = 0; j < inf.getAnzahlBusse(); j++)
				bas[j]		= pBF[index + idx++];
			inf.setBusID(bas);
			int len		= 0;
			// An entry's total length is the gap to the next entry's offset, and the last entry
			// ends at the HO offset; e.g. offsets 20 and 35 give 15.
			if(i < mHeader.getAnzahl() - 1)
				len	= mHeader.getOffset()[i + 1] - mHeader.getOffset()[i];
			else
				len	= mHeader.getOffsetKennungHO() - mHeader.getOffset()[i];
			if(new ECUDetailInfo(inf.getSGInfoFlagsByte1()).isISO14229Enabled() == false)
			{
				// The fixed 4 bytes are the two flags bytes and the two count bytes; with 2 diag
				// addresses and 1 bus, 15 - (4 + 2 + 1) leaves 8 SGKennung bytes.
				len	-= 4 + inf.getAnzahlBusse() + inf.getAnzahlDiagAdr();
				byte[] ba	= new byte[len];
				for(int j = 0; j < len; j++)
					ba[j]	= pBF[index + idx + j];
				inf.setSGKennung(ba);
				idx	+= len;
			}
			else
			{
				StandardSVK svk	= new StandardSVK();
				svk.parseStream(pBF, index + idx, len - 4 - inf.getAnzahlDiagAdr() - inf.getAnzahlBusse());
				// This branch stores the same computed byte range as SGKennung, copied with
				// System.arraycopy.
				int svkStreamLength = len - 4 - inf.getAnzahlDiagAdr() - inf.getAnzahlBusse();
				byte[] svkStream = new byte[svkStreamLength];
				System.arraycopy(pBF, index + idx, svkStream, 0, svkStreamLength);
				inf.setSGKennung(svkStream);
				idx	+= len - 4 - inf.getAnzahlDiagAdr() - inf.getAnzahlBusse();
			}
		}
		// skip the 6-byte HO identifier
		idx	+= 6;
		// The date bytes follow the HO bytes; pBF must hold the full layout from index, or an
		// ArrayIndexOutOfBoundsException is thrown.
		mDatum	= new byte[4];
		for(int i = 0; i < 4; i++)
			mDatum[i]	= pBF[index + idx++];
	}

	public int getByteFieldLength()
	{
		// The total is the header, plus 4 fixed bytes per entry, plus 6 HO and 4 date bytes, plus
		// each entry's variable bytes; e.g. one entry with 8 SGKennung, 2 diag and 1 bus bytes
		// adds 4 + 10 + 11 = 25 to the header.
		int len		= mHeader.getByteFieldLength() + 4 * mSGInfo.length;
		len			+= 10;
		BfSVTSGInfo bfSVTSGInfo;
		for(int i = 0; i < mSGInfo.length; i++)
		{
			bfSVTSGInfo	= mSGInfo[i];
			len			+= bfSVTSGInfo.getSGKennung().length + bfSVTSGInfo.getDiagAdr().length +
							bfSVTSGInfo.getBusID().length;
		}
		return len;
	}

	public void setInByteField(byte[] pBF, int index)
	{
		// Builds the complete layout first and then copies it, so pBF needs getByteFieldLength
		// bytes free from index.
		byte[] ba	= getAsByteField();
		for(int i = 0; i < ba.length; i++)
			pBF[index + i]	= ba[i];
	}

	private byte[] getAsByteField()
	{
		final byte[] res	= new byte[getByteFieldLength()];
		int idx		= 0;
		// The offset table is written from byte 3, two bytes per slot, overwriting what
		// mHeader.setInByteField put there.
		int ofs		= idx + 3;
		mHeader.setInByteField(res, 0);
		idx		+= mHeader.getByteFieldLength();
		for(int i = 0; i < mSGInfo.length; i++)
		{
			// Each slot holds the entry's start position in the output, high byte first; e.g. 300
			// becomes 1 and 44.
			res[ofs]		= (byte) (idx / 256);
			res[ofs + 1]	= (byte) (idx % 256);
			ofs			+= 2;
			BfSVTSGInfo bfSVTSGInfo	= mSGInfo[i];
			res[idx++]	= bfSVTSGInfo.getSGInfoFlagsByte1();
			res[idx++]	= bfSVTSGInfo.getSGInfoFlagsByte2();
			byte[] das	= bfSVTSGInfo.getDiagAdr();
			res[idx++]	= (byte) das.length;
			for(int j = 0; j < das.length; j++)
				res[idx++]	= das[j];
			byte[] bas	= bfSVTSGInfo.getBusID();
			res[idx++]	= (byte) bas.length;
			for(int j = 0; j < bas.length; j++)
				res[idx++]	= bas[j];
			byte[] kn	= bfSVTSGInfo.getSGKennung();
			for(int j = 0; j < kn.length; j++)
				res[idx++]	= kn[j];
		}
		// One more slot after the entries gets the position where the HO bytes start, and
		// getFromByteField uses it to size the last entry.
		res[ofs]		= (byte) (idx / 256);
		res[ofs + 1]	= (byte) (idx % 256);
		ofs		+= 2;
		// The six HO bytes stay zero, as allocated, and the date follows them.
		idx		+= 6;
		for(int i = 0; i < 4; i++)
			res[idx++]	= mDatum[i];
		return res;
	}

	public byte[] getDatum()
	{
		return mDatum;
	}

	public void setDatum(byte[] pDatum)
	{
		mDatum	= pDatum;
	}

	public BfSVTHeader getHeader()
	{
		return mHeader;
	}

	public void setHeader(BfSVTHeader pHeader)
	{
		mHeader	= pHeader;
	}

	public byte[] getHO()
	{
		return mHO;
	}

	public void setHO(byte[] pHO)
	{
		mHO	= pHO;
	}
}
