package app.protocol;

/**
 * Declares no members of its own beyond those of com.google.protobuf.MessageLiteOrBuilder.
 */
public interface KeyEnvelopeOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
