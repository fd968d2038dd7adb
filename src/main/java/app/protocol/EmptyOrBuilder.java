package app.protocol;

/**
 * Marker interface tying the message type to the base accessor interface.
 */
public interface EmptyOrBuilder extends
    ek.q_2 {
}
