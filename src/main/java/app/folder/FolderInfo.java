/*
 * Holds one folder's display name and the paths of its images.
 */
package app.folder;

import java.util.ArrayList;

/**
 * Represents a folder.
 */
public class FolderInfo {
    public ArrayList<String> imagePaths;
    public String folderName;
}
