/*
 * The read-only type shared by HashConfig and its Builder; it adds nothing to
 * MessageLiteOrBuilder.
 */
package app.protocol;

public interface HashConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
