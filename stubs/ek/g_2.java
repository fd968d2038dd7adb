// Stand-in for the protobuf-lite runtime (renamed ek in the app): message output, written by protobuf-lite's CodedOutputStream.
package ek;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class g_2 {
  private static final int LENGTH_DELIMITED = 2;

  private final CodedOutputStream output;

  g_2(CodedOutputStream output) {
    this.output = output;
  }

  public void G(int field, int value) throws IOException {
    output.writeInt32(field, value);
  }

  public void H(int field, int value) throws IOException {
    output.writeEnum(field, value);
  }

  public void e(int field, String value) throws IOException {
    output.writeString(field, value);
  }

  public void h(int field, boolean value) throws IOException {
    output.writeBool(field, value);
  }

  public void a(int field, e_2 value) throws IOException {
    output.writeBytes(field, value.bytes);
  }

  public void a(int field, k_2<?, ?> message) throws IOException {
    output.writeTag(field, LENGTH_DELIMITED);
    output.writeUInt32NoTag(message.getSerializedSize());
    message.a(this);
  }

  void checkNoSpaceLeft() {
    output.checkNoSpaceLeft();
  }

  public static int I(int field, int value) {
    return CodedOutputStream.computeInt32Size(field, value);
  }

  public static int J(int field, int value) {
    return CodedOutputStream.computeEnumSize(field, value);
  }

  public static int f(int field, String value) {
    return CodedOutputStream.computeStringSize(field, value);
  }

  public static int i(int field, boolean value) {
    return CodedOutputStream.computeBoolSize(field, value);
  }

  public static int b(int field, e_2 value) {
    return CodedOutputStream.computeBytesSize(field, value.bytes);
  }

  public static int b(int field, k_2<?, ?> message) {
    int size = message.getSerializedSize();
    return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
  }
}
