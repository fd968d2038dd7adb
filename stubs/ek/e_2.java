// Stand-in for the protobuf-lite runtime (renamed ek in the app): an immutable bytes value.
package ek;

import com.google.protobuf.ByteString;

public final class e_2 {
  public static final e_2 baL = new e_2(ByteString.EMPTY);

  final ByteString bytes;

  private e_2(ByteString bytes) {
    this.bytes = bytes;
  }

  public static e_2 copyFrom(byte[] data) {
    return data.length == 0 ? baL : new e_2(ByteString.copyFrom(data));
  }

  static e_2 of(ByteString bytes) {
    return bytes.isEmpty() ? baL : new e_2(bytes);
  }

  public byte[] toByteArray() {
    return bytes.toByteArray();
  }

  public boolean isEmpty() {
    return bytes.isEmpty();
  }
}
