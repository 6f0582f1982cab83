package callback;

/**
 * An encoder that EncoderRegistry.registerEncoder takes for a model class (objects).
 */
public interface AddDraftErrorCallback {
}
