package com.torvatec.prodias.drv;

import java.io.IOException;

/**
 * A bus driver run by a {@link PumpStation}: frames from ProDiaS go to its output handler, frames
 * for ProDiaS come from its input handler.
 */
public interface Driver {

    /**
     * @param pArgs the command line of the pump station
     * @param pPumpStation the station, to be shut down when the driver fails
     */
    void init(String[] pArgs, PumpStation pPumpStation) throws IOException;

    /**
     * @return the handler the driver's frames for ProDiaS are read from
     */
    Handler getInputHandler();

    /**
     * @return the handler the frames from ProDiaS are written to
     */
    Handler getOutputHandler();

    void cleanup();
}
