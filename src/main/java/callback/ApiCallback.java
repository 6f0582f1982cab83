package callback;

/**
 * An encoder that EncoderRegistry.registerEncoder takes for a model class (single values).
 */
public interface ApiCallback {
}
