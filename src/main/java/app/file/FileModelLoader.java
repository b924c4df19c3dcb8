package app.file;

import decode.DataDecoder;
import decode.DecodeOptions;

import resource.DecodedResource;

import java.io.File;

/**
 * Treats a File model as already decoded: the File itself becomes the resource.
 */
public class FileModelLoader implements DataDecoder {

    @Override
    public DecodedResource decode(Object model, int width, int height, DecodeOptions options) {
        File file = (File) model;
        return new FileResource(file);
    }

    @Override
    public boolean handles(Object model, DecodeOptions options) {
        // Any File is accepted; a non-File model throws ClassCastException here instead of
        // returning false.
        File file = (File) model;
        return true;
    }
}
