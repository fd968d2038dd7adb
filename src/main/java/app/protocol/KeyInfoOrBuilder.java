package app.protocol;

/**
 * Implemented by both KeyInfo and KeyInfo.Builder; declares nothing itself.
 */
public interface KeyInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
