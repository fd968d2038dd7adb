// Stand-in for the protobuf-lite runtime (renamed ek in the app): the marker of messages and builders.
package ek;

public interface q_2 {
}
