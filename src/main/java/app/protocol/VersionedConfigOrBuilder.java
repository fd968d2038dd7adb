package app.protocol;

/**
 * Shared type of VersionedConfig and its Builder; declares no members itself.
 */
public interface VersionedConfigOrBuilder extends ek.q_2 {
}
