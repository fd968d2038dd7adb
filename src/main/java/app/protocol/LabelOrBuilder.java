/*
 * Read-only view type implemented by both Label and LabelBuilder.
 */
package app.protocol;

public interface LabelOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
