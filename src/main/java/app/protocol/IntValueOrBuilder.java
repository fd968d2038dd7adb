/*
 * Marker interface for IntValue and its Builder; it declares no accessors of its own.
 */
package app.protocol;

public interface IntValueOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
