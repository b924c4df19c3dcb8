/*
 * Wraps a byte array as a Glide Resource. The size it reports is the array's length, and recycling
 * leaves the array as it is.
 */
package app.resource;

import app.anim.ThemeColorResolver;
import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
  public final byte[] bytes;

  public ByteArrayResource(byte[] bytes) {
    // Passes the array to ThemeColorResolver.checkNotNull before storing it.
    ThemeColorResolver.checkNotNull(bytes, "Argument must not be null");
    this.bytes = bytes;
  }

  @Override
  public byte[] get() {
    return bytes;
  }

  @Override
  public void recycle() {
    // Nothing to do.
  }

  @Override
  public int getSize() {
    // The reported size is the byte count. For example, a 2048-byte array reports 2048.
    return bytes.length;
  }

  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }
}
