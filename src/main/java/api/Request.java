/*
 * An empty interface standing for a started request, as RequestBuilder returns.
 */
package api;

public interface Request {
}
