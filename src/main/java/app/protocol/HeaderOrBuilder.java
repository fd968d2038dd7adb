/*
 * Marker interface that extends MessageLiteOrBuilder and declares no accessors.
 */
package app.protocol;

public interface HeaderOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
