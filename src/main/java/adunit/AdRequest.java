/*
 * An ad request, given by its placement id and ad format.
 */
package adunit;

public interface AdRequest {
    String getPlacementId();

    String getAdFormat();
}
