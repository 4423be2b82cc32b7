package de.solvaren.tracker;

import java.io.IOException;

import stubs.backend.BackendStub;

/**
 * The backend stand-in as the tests see it, started from its sample data on a free port.
 */
final class TrackerServer {
  private final Object stub;

  private TrackerServer(Object stub) {
    this.stub = stub;
  }

  static TrackerServer start() throws IOException {
    // Port 0 lets the system pick a free port; port() reads back the one in use.
    return new TrackerServer(BackendStub.start("stubs/backend/sample-data.json", 0));
  }

  int port() {
    return ((BackendStub) stub).port();
  }

  String stateJson() {
    return ((BackendStub) stub).stateJson();
  }

  void stop() {
    ((BackendStub) stub).stop();
  }
}
