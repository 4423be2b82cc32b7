package app.messaging;

import javax.inject.Provider;
import messaging.Messenger;

/**
 * Builds a new Messenger from its providers on every get().
 */
public final class MessengerFactory implements Provider<Messenger> {
  public MessengerFactory() {
  }

  @Override
  public Messenger get() {
    return newInstance();
  }

  public static MessengerFactory create() {
    return new MessengerFactory();
  }

  public static Messenger newInstance() {
    return new Messenger();
  }
}
