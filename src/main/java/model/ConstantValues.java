package model;

/**
 * The online lyrics list's server. The system property "lyrics.server.url" points it elsewhere
 * (for example at a local stand-in server).
 */
public class ConstantValues {
    public static String serverUrl = System.getProperty("lyrics.server.url", "http://localhost/");
    /** The request's parameter name; none is given. */
    public static String paramKey = "";
}
