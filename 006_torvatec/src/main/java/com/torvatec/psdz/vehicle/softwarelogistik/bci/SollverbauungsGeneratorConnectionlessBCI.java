/*
 * Declares no methods and, unlike its sibling interfaces here, carries no registry annotation.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.bci;

public interface SollverbauungsGeneratorConnectionlessBCI {
}
