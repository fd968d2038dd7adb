// Stand-in for the protobuf-lite runtime (renamed ek in the app): a message parser.
package ek;

public interface s_2<T> {
  T a(f_2 input, i_2 extensionRegistry) throws m_2;
}
