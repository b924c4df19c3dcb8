/*
 * Wraps a File as a Glide resource that returns the same object, reports a fixed size and frees
 * nothing on recycle.
 */
package app.file;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        // Rejects null up front, because getResourceClass() dereferences the field.
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public Class getResourceClass() {
        // Reports the runtime class of the stored object.
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public void recycle() {
        // Do nothing;
    }

    @Override
    public final int getSize() {
        // A constant of one, whatever the file's length on disk.
        return 1;
    }
}
