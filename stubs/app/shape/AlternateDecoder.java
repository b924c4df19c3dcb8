// Stand-in for material 1.1's cut corner treatment (see Decoder).
package app.shape;

public class AlternateDecoder extends Decoder {
}
