/*
 * Packaging kinds for COMPUCODE; CompuCodeComputation.compute accepts only CLASS and JAR and
 * returns null for JAVA.
 */
package com.torvatec.prodias.data.mcd.util;

public enum CompuCodeSyntax
{
	JAVA,
	CLASS,
	JAR;
}
