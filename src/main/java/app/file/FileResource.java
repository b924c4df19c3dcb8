package app.file;

import precondition.Checks;

import resource.DecodedResource;

import java.io.File;

public class FileResource implements DecodedResource {
    public final Object file;

    public FileResource(File file) {
        // Rejects null up front, because getDataClass() dereferences the field.
        Checks.checkNotNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public Class getDataClass() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    /**
     * Only a File reference is held, so there is nothing to free.
     */
    @Override
    public void release() {
        // Do nothing;
    }

    /**
     * Always reports size 1, whatever the file's length on disk.
     */
    @Override
    public final int getSize() {
        return 1;
    }
}
