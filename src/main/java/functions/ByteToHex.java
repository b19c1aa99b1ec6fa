/*
 * %02x prints a negative Byte in its unsigned form, so -1 gives "ff" and 10 gives "0a".
 */
package functions;

import kotlin.jvm.functions.Function1;

/**
 * Kinds 2 and 3 give a byte as two lowercase hex digits.
 */
public final class ByteToHex implements Function1<Byte, CharSequence> {
    public final int kind;

    public ByteToHex(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(Byte value) {
        return String.format("%02x", value);
    }
}
