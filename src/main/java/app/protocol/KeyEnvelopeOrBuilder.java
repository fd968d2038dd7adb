package app.protocol;

/**
 * Declares no members of its own beyond those of ek.q_2.
 */
public interface KeyEnvelopeOrBuilder extends ek.q_2 {
}
