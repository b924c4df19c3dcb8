/*
 * Decodes a model by casting it to File and wrapping it in a FileResource. The requested width,
 * height and options play no part.
 */
package app.file;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder {

    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        File file = (File) model;
        return new FileResource(file);
    }

    @Override
    public boolean handles(Object model, Options options) {
        // Accepts every model, though the cast here throws for a model that is not a File.
        File file = (File) model;
        return true;
    }
}
