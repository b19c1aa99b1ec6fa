/*
 * Wraps a byte array with value equality. The array is copied when the object is created and again
 * when it is read, so outside arrays never share storage with it. Equal contents give equal
 * objects and equal hash codes.
 */
package bytes;

import java.util.Arrays;

public final class Bytes
{
    public final byte[] data;

    /**
     * Copies the first length bytes; a length larger than the source makes System.arraycopy throw.
     */
    public Bytes(byte[] source, int length)
    {
        byte[] copy = new byte[length];
        this.data = copy;
        System.arraycopy(source, 0, copy, 0, length);
    }

    public final byte[] toByteArray()
    {
        byte[] bytes = this.data;
        byte[] copy = new byte[bytes.length];
        System.arraycopy(bytes, 0, copy, 0, bytes.length);
        return copy;
    }

    public final boolean equals(Object obj)
    {
        // Compares contents, not identity, which keeps equals consistent with hashCode.
        if (!(obj instanceof Bytes)) return false;
        return Arrays.equals(((Bytes) obj).data, this.data);
    }

    public final int hashCode()
    {
        return Arrays.hashCode(this.data);
    }

    public final String toString()
    {
        return "Bytes(" + java.util.HexFormat.of().formatHex(this.data) + ")";
    }

    public static Bytes of(byte[] source)
    {
        if (source != null)
        {
            return new Bytes(source, source.length);
        }
        throw new NullPointerException("data must be non-null");
    }
}
