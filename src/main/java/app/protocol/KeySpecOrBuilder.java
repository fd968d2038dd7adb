/*
 * Marker interface for KeySpec and its Builder; it declares no accessors of its own.
 */
package app.protocol;

public interface KeySpecOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
