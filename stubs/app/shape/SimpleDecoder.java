// Stand-in for material 1.1's rounded corner treatment (see Decoder).
package app.shape;

public class SimpleDecoder extends Decoder {
}
