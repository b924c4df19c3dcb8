// Stand-in for material 1.1's corner treatment type (material 1.0.0's needs a size): the type
// AppUtils.createDecoder returns.
package app.shape;

public class Decoder {
}
