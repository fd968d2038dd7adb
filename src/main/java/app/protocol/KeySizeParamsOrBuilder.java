package app.protocol;

/**
 * Declares no members of its own beyond those of ek.q_2.
 */
public interface KeySizeParamsOrBuilder extends ek.q_2 {
}
