/*
 * The read-only type shared by LabeledOptions and its Builder; it adds nothing to
 * MessageLiteOrBuilder.
 */
package app.protocol;

public interface LabeledOptionsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
