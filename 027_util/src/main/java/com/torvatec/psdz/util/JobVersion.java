package com.torvatec.psdz.util;

/**
 * job版本信息
 */
public class JobVersion {
    /**
     * 构造方法
     * 访问权限为private，是为了禁止类外调用定义方法
     */
    private JobVersion() {
    }
    
    /**
     * major版本号
     */
    public static final String MAJOR = "001";
    
    /**
     * minor版本号
     */
    public static final String MINOR = "000";
    
    /**
     * patch版本号
     */
    public static final String PATCH = "003";
    
    /**
     * 时间戳，格式为 yyyy-MM-dd HH:mm:ss
     */
    public static final String TIME = "2006-12-18 12:59:51";
}
