package app.libraryversion;

import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * The user agent that LibraryVersionComponent provides, as firebase-common's UserAgentPublisher.
 */
public interface LibraryComponent extends UserAgentPublisher {
}
