/*
 * Logs a link failure as a warning: service and channel joined by one space, with the cause
 * attached.
 */
package com.zw.common.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ConstantUtil {

    private static final Logger LOGGER = Logger.getLogger(ConstantUtil.class.getName());

    public static void linkErrorColse(String service, String channel, Throwable cause) {
        LOGGER.log(Level.WARNING, service + " " + channel, cause);
    }
}
