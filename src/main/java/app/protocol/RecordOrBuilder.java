/*
 * Marker interface for Record and its Builder that adds no accessors.
 */
package app.protocol;

public interface RecordOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
