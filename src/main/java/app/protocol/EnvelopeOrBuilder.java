/*
 * Read-only view type implemented by both Envelope and EnvelopeBuilder.
 */
package app.protocol;

public interface EnvelopeOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
