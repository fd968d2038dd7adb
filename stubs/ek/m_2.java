// Stand-in for the protobuf-lite runtime (renamed ek in the app): an invalid message.
package ek;

import java.io.IOException;

public class m_2 extends IOException {
  private k_2<?, ?> unfinishedMessage;

  public m_2(String description) {
    super(description);
  }

  /** Keeps the message read so far and returns this exception. */
  public m_2 r(k_2<?, ?> unfinishedMessage) {
    this.unfinishedMessage = unfinishedMessage;
    return this;
  }
}
