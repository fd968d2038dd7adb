// Stand-in for the protobuf-lite runtime (renamed ek in the app): the extension registry, passed through only.
package ek;

public final class i_2 {
  private i_2() {
  }
}
