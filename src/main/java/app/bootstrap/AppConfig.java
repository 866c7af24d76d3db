/*
 * Holds process-wide mutable static strings that stay empty until AppInitializer.initialize copies
 * its arguments into them.
 */
package app.bootstrap;

public class AppConfig {
    public static String MAC = "";
    public static String channel = "";
    public static String MODEL = "";

    public static class NetConfig {
        public static String platform = "";
        public static String HTTP = "";
        public static String HOST = "";
    }
}
