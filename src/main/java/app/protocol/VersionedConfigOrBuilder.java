/*
 * The read-only type shared by VersionedConfig and its Builder; it adds nothing to
 * MessageLiteOrBuilder.
 */
package app.protocol;

public interface VersionedConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
