/*
 * Storage contract for images: resolve a path to a File, or save a bitmap or stream under a file
 * name, reporting success or throwing IOException.
 */
package app.storage;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.utils.IoUtils;

public interface ImageStore {
    File getFile(String path);

    boolean saveBitmap(String fileName, Bitmap bitmap) throws IOException;

    boolean saveStream(String fileName, InputStream stream, IoUtils.CopyListener writeOptions) throws IOException;
}
