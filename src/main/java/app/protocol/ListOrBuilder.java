/*
 * Read-only view type implemented by both EntryList and ListBuilder.
 */
package app.protocol;

public interface ListOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
