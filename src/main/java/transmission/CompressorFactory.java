package transmission;

import javax.inject.Provider;

/**
 * Builds a new Compressor from its providers on every get().
 */
public final class CompressorFactory implements Provider<Compressor> {
  public CompressorFactory() {
  }

  @Override
  public Compressor get() {
    // Compressor takes no dependencies, so every get() returns a fresh one.
    return newInstance();
  }

  public static CompressorFactory create() {
    return new CompressorFactory();
  }

  public static Compressor newInstance() {
    return new Compressor();
  }
}
