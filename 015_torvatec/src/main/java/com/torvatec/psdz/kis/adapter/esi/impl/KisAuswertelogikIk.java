package com.torvatec.psdz.kis.adapter.esi.impl;

import com.torvatec.psdz.kis.adapter.esi.KisAuswertelogikIkESI;

/**
 * Registry implementation of {@link KisAuswertelogikIkESI} based on {@link KisAuswertelogik}.
 */
public class KisAuswertelogikIk extends KisAuswertelogik implements KisAuswertelogikIkESI {

}
