/*
 * Marker interface for KeyValue and its Builder that adds no accessors.
 */
package app.protocol;

public interface KeyValueOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
