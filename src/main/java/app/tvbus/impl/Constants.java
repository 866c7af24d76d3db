/*
 * Holds the broadcast action strings for the update and install intents, grouped under Actions.
 */
package app.tvbus.impl;

public class Constants {
    public static class Actions {
        public static final String UPDATE_ACTION = "com.bx.live.mobile.action.UPDATE";
        public static final String INSTALL_ACTION = "com.bx.live.mobile.action.INSTALL";
    }
}
