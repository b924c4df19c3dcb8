/*
 * Holds two values of any types and compares them by value. Two pairs are equal when both slots
 * match by ObjectsCompat.equals, which treats two nulls as equal. The hash is the XOR of the slot
 * hashes, with a null slot counting as 0.
 */
package app.pair;

import androidx.core.util.ObjectsCompat;
import util.StringHelper;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        if (ObjectsCompat.equals(pair.first, this.first) && ObjectsCompat.equals(pair.second, this.second)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int hashCode = this.first == null ? 0 : this.first.hashCode();
        if (this.second != null) {
            i = this.second.hashCode();
        }
        // XOR is symmetric, so (a, b) and (b, a) hash the same; when both slots are equal the hash
        // is 0.
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        return StringHelper.builder("Pair{").append(String.valueOf(this.first)).append(" ").append(String.valueOf(this.second)).append("}").toString();
    }
}
