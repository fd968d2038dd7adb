package app.protocol;

/**
 * Shared type of LabeledOptions and its Builder; declares no members itself.
 */
public interface LabeledOptionsOrBuilder extends ek.q_2 {
}
