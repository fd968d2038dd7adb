package decode;

/**
 * A change applied to a loaded image.
 */
public interface Transformation {
}
