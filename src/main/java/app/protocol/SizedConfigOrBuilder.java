/*
 * The read-only type shared by SizedConfig and its Builder; it adds nothing to
 * MessageLiteOrBuilder.
 */
package app.protocol;

public interface SizedConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
