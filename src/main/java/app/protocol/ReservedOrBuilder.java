/*
 * Empty read-only view interface extending the protobuf-lite base view.
 */
package app.protocol;

public interface ReservedOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
