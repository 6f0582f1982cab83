/*
 * Defines one callback that receives an EncoderRegistry so an implementer can register its
 * encoders on it.
 */
package app.codec;

public interface EncoderConfigurer {
    void configure(EncoderRegistry registry);
}
