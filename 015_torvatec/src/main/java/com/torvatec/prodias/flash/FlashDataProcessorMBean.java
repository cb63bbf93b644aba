package com.torvatec.prodias.flash;

import java.util.List;

/**
 * MBean to lookup the information about flash data managed by {@link FlashDataProcessor}.
 */
public interface FlashDataProcessorMBean {

    /**
     * get the path to the flash data root.
     * @return the path to the root of flash data files.
     */
    String getFlashDataRootPath();

    /**
     * get the number of active flash files.
     * @return the number of active flash files that can be manually unloaded in case they are forgotten by the driver.
     */
    int getActiveFlashFileCount();

    /**
     * get the infos about all flash data files managed by {@link FlashDataProcessor}.
     */
    List<FlashInfoCD> getFlashInfoCDs();

}
