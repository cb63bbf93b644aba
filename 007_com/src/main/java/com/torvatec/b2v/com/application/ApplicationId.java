/*
 * Identifier subtype for applications that can only be created through forKey, because its
 * constructor is private; registerApplication builds one from the raw authentication data.
 */
package com.torvatec.b2v.com.application;

import com.torvatec.b2v.com.datastructures.Identifier;

public final class ApplicationId extends Identifier
{
    private static final long serialVersionUID = 1L;

    private ApplicationId(String key)
    {
        super(key);
    }

    public static ApplicationId forKey(String key)
    {
        return new ApplicationId(key);
    }
}
