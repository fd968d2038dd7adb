/*
 * The read-only type shared by TitledItems and its Builder; it adds nothing to
 * MessageLiteOrBuilder.
 */
package app.protocol;

public interface TitledItemsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
