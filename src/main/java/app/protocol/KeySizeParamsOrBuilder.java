package app.protocol;

/**
 * Declares no members of its own beyond those of com.google.protobuf.MessageLiteOrBuilder.
 */
public interface KeySizeParamsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
