// Stand-in for the protobuf-lite runtime (renamed ek in the app): message input, read by protobuf-lite's CodedInputStream.
package ek;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class f_2 {
  private final CodedInputStream input;

  public f_2(byte[] data) {
    this.input = CodedInputStream.newInstance(data);
  }

  /** The next tag, 0 at the end. */
  public int Jn() throws IOException {
    return input.readTag();
  }

  /** Skips the field of this tag; false for an end-group tag. */
  public boolean dW(int tag) throws IOException {
    return input.skipField(tag);
  }

  public String Jq() throws IOException {
    return input.readStringRequireUtf8();
  }

  public e_2 Jr() throws IOException {
    return e_2.of(input.readBytes());
  }

  public int Js() throws IOException {
    return input.readInt32();
  }

  public int Jt() throws IOException {
    return input.readEnum();
  }

  public boolean Jp() throws IOException {
    return input.readBool();
  }

  /** A length-delimited message. */
  public <T> T a(s_2<T> parser, i_2 extensionRegistry) throws IOException {
    int oldLimit = input.pushLimit(input.readRawVarint32());
    T message = parser.a(this, extensionRegistry);
    input.checkLastTagWas(0);
    input.popLimit(oldLimit);
    return message;
  }

  /** Refuses input whose parse ended on another tag, such as a stray end-group. */
  void checkLastTagWas(int tag) throws m_2 {
    try {
      input.checkLastTagWas(tag);
    } catch (IOException e) {
      throw new m_2(e.getMessage());
    }
  }
}
