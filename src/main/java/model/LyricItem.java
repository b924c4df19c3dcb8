package model;

/**
 * One offline lyrics file from the assets.
 */
public class LyricItem {
    public String fileName;
}
