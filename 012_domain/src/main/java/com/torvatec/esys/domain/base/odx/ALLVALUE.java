/*
 * Empty marker interface; implementers gain nothing here beyond the type itself.
 */
package com.torvatec.esys.domain.base.odx;

public interface ALLVALUE
{
}
