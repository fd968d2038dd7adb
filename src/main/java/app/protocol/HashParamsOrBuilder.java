/*
 * Read-side interface that HashParams and its Builder both implement.
 */
package app.protocol;

public interface HashParamsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
