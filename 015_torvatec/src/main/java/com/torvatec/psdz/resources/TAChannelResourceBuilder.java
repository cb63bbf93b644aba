package com.torvatec.psdz.resources;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.resource.CountingResource;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;

import java.util.EnumMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * One counting resource per TA channel category (flash, coding, other). Its capacity is the
 * channel limit the interface channel configuration gives for the connection's vehicle access bus
 * and that category; without a configured limit (or without a bus) it is unlimited.
 */
public class TAChannelResourceBuilder implements ResourceBuilder {

    private static final Logger sLogger = LoggerFactory.create();

    private final ConnectionInternal mConnection;
    private final InterfaceChannelConfig mInterfaceChannelConfig;
    private final Map<InterfaceChannelConfig.TAChannelCategory, Resource> mResources =
        new EnumMap<>(InterfaceChannelConfig.TAChannelCategory.class);

    public TAChannelResourceBuilder(ConnectionInternal pConnection, InterfaceChannelConfig pInterfaceChannelConfig) {
        mConnection = pConnection;
        mInterfaceChannelConfig = pInterfaceChannelConfig;
    }

    @Override
    public synchronized Resource createResource(ResourcePolicy pResourcePolicy) {
        InterfaceChannelConfig.TAChannelCategory category = pResourcePolicy.getTAChannelCategory();
        if (category == null) {
            category = InterfaceChannelConfig.TAChannelCategory.OTHER_TA;
        }
        Resource resource = mResources.get(category);
        if (resource == null) {
            resource = new CountingResource(getMaxChannels(category), "TAChannel(" + category + ")");
            mResources.put(category, resource);
        }
        return resource;
    }

    private int getMaxChannels(InterfaceChannelConfig.TAChannelCategory pCategory) {
        try {
            BusName bus = mConnection == null ? null : mConnection.getMasterGatewayAccessBus();
            if (bus == null || mInterfaceChannelConfig == null) {
                return InterfaceChannelConfig.DEFAULT_MAX_CHANNELS;
            }
            return mInterfaceChannelConfig.getMaxChannels(bus, null, pCategory);
        } catch (RuntimeException e) {
            sLogger.warn("no channel limit for " + pCategory + ", using unlimited: " + e);
            return InterfaceChannelConfig.DEFAULT_MAX_CHANNELS;
        }
    }
}
