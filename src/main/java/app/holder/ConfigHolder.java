/*
 * Holds one AppConfig in a final public field that the constructor sets once.
 */
package app.holder;

import config.AppConfig;

public class ConfigHolder {
    public final AppConfig config;
    public ConfigHolder(AppConfig cfg){config=cfg;}
}
