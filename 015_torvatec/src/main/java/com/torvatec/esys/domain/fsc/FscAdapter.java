package com.torvatec.esys.domain.fsc;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.swt.fstool.core.Fsc;
import com.torvatec.swt.fstool.util.SecurityUtil;

import java.io.File;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.apache.log4j.Logger;

public class FscAdapter {
	static private Logger logger = Logger.getLogger(FscAdapter.class);

	private static FscAdapter fscAdapter = null;

	/**
	 * Created lazily once under the class lock. The field is assigned only after init returns.
	 */
	public synchronized static FscAdapter getInstance() throws EsysException {
		if (fscAdapter == null) {
			FscAdapter f = new FscAdapter();
			f.init();
			fscAdapter = f;
		}
		return fscAdapter;
	}

	private synchronized void init() {
	}

	/**
	 * Types 1 and 2 get the classic check and type 3 the short one. Every failure, including an
	 * unknown type, ends as FscException C091 carrying the SW ID type.
	 */
	public final void verifyData(final Fsc fsc) throws EsysException {
		logger.log(Log.INFO, "Fsc: verifyData start");
		EsysPreconditions.nonNull(fsc);

		try {
			if ((fsc.getType() == 1)
					|| (fsc.getType() == 2)) {
				fsc.verifyDataClassic();
			} else if (fsc.getType() == 3) {
				fsc.verifyDataShort();
			} else {
				throw new InvalidDataException("C162", new Object[] {"" + fsc.getType()});
			}
		} catch (Exception ex) {
			throw new FscException("C091", new Object[] {"" + fsc.getSwIdType()}, ex);
		} finally {
			logger.log(Log.INFO, "Fsc: verifyData end");
		}

	}

	public final boolean verifySignature(final Fsc fsc, final File publicKey)
			throws EsysException {
		logger.log(Log.INFO, "Fsc: verifySignature start");
		EsysPreconditions.nonNull(fsc);
		EsysPreconditions.nonNull(publicKey);

		try {
			// Key and signature algorithm names come from properties, so they must match the key
			// file supplied.
			String algKey = PropertyManager.getProperty("FSC_KEY_ALG");
			String alg = PropertyManager.getProperty("FSC_SIGN_ALG");
			PublicKey pk = SecurityUtil.readPublicKey(publicKey.getAbsolutePath(), algKey);
			return fsc.verifySignature(pk, alg);
		} catch (Exception ex) {
			// A cause whose text contains BadPaddingException is reported as C259 wrapping C163.
			// Every other failure becomes C163 directly.
			if (ex.toString().indexOf("javax.crypto.BadPaddingException") == -1) {
				throw new FscException("C163", null, ex);
			} else {
				try {
					throw new FscException("C163", null, ex);
				} catch (FscException e) {
					throw new FscException("C259", null,
							e);
				}
			}
		} finally {
			logger.log(Log.INFO, "Fsc: verifySignature end");
		}

	}

	public final Fsc readFrom(final File file) throws EsysException {
		logger.log(Log.INFO, "Fsc: readFrom start");
		EsysPreconditions.nonNull(file);
		try {
			return Fsc.readFrom(file.getAbsolutePath());
		} catch (Exception ex) {
			throw new FscException("C1002", new Object[] {file.getAbsolutePath()}, ex);
		} finally {
			logger.log(Log.INFO, "Fsc: readFrom end");
		}

	}

	public final void writeTo(final File file, final Fsc fsc) throws EsysException {
		logger.log(Log.INFO, "Fsc: writeTo start");
		EsysPreconditions.nonNull(file);
		EsysPreconditions.nonNull(fsc);
		try {
			// The file is written in the format of the FSC's own type.
			fsc.writeTo(file.getAbsolutePath(), fsc.getType());
		} catch (Exception ex) {
			throw new FscException("C089",
					new Object[] {"" + fsc.getType(), file.getAbsolutePath()}, ex);
		} finally {
			logger.log(Log.INFO, "Fsc: writeTo end");
		}

	}

	public final Fsc parseFsc(final byte[] fsc, final int fscType) throws EsysException {
		logger.log(Log.INFO, "Fsc: parseFsc start");
		EsysPreconditions.nonNull(fsc);
		try {
			Fsc result = new Fsc();
			result.parseFSC(fsc);
			return result;
		} catch (Exception ex) {
			// fscType only feeds this error message. Parsing itself does not receive it.
			throw new FscException("C154", new Object[] {"" + fscType}, ex);
		} finally {
			logger.log(Log.INFO, "Fsc: parseFsc end");
		}

	}

	public final void signFsc(final Fsc fsc, final File privateKey) throws EsysException {
		logger.log(Log.INFO, "Fsc: verifySignature start");
		EsysPreconditions.nonNull(fsc);
		EsysPreconditions.nonNull(privateKey);
		try {
			// Keys and algorithms are resolved the same way as in verifySignature. Any failure
			// becomes C164.
			String algKey = PropertyManager.getProperty("FSC_KEY_ALG");
			String alg = PropertyManager.getProperty("FSC_SIGN_ALG");
			String keyFile = privateKey.getAbsolutePath();
			PrivateKey pk = SecurityUtil.readPrivateKey(keyFile, algKey);
			fsc.signFsc(pk, alg);
		} catch (Exception ex) {
			throw new FscException("C164", null, ex);
		} finally {
			logger.log(Log.INFO, "Fsc: verifySignature end");
		}

	}

}
