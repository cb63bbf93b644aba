/*
 * Parses FA2FP XML through the internal parser, then turns its result into the public FA2FP type
 * with FaToFpMapper.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.api.data.fa2fp.Fa2FpParser;
import com.torvatec.psdz.fa2fp.spec.Fa2FpParserBCI;
import com.torvatec.psdz.facade.mapper.FaToFpMapper;

import org.xml.sax.InputSource;

public class Fa2FpParserBF implements Fa2FpParser {

	private final Fa2FpParserBCI mFa2FpParserBCI;

	public Fa2FpParserBF(Fa2FpParserBCI pFa2FpParserBCI) {
		mFa2FpParserBCI = pFa2FpParserBCI;
	}

	@Override
	public FA2FP parseFromXml(InputSource pInputSource, boolean pNoSignatureVerify) {
		// The signature-check flag goes to the parser untouched, and mapping runs only after
		// parsing returns.
		FA2FP fa2fp = FaToFpMapper.INSTANCE.mapToEntity(mFa2FpParserBCI.parseFromXml(pInputSource, pNoSignatureVerify));
		return fa2fp;
	}
}
