package com.torvatec.swt.fstool.services.carserver.job;

import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import org.apache.log4j.Logger;

public class JobGetSoftwareIdFunctional extends CarserverService
{
    public static final String VERSION = "$Revision: #2 $/$DateTime: 2007/02/20 10:11:30 $";

    private final static Logger log;

    static {
        log = Logger.getLogger(JobGetSoftwareIdFunctional.class);
    }


    /**
     * Never contacts the carserver and never checks swtParameter. It always returns a result with
     * return code -1 and no data, so callers must treat it like a failed command.
     */
    public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter) throws SwtException,
            SwtParameterException
    {
        log.debug("Start CarServer Communication: 'executeJobGetSoftwareIdFunctional'");
        SwtResult swtResult = new SwtResult();
        
        // TODO: noch nicht implementiert
        log.debug("'executeJobGetSoftwareIdFunctional': not implemented yet!");

        swtResult.setCarserverReturncode( -1 );
        log.debug("CarServer Communication finished: 'executeJobGetSoftwareIdFunctional'");
        return swtResult;
    }
}
