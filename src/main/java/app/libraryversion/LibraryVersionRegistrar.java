/*
 * Produces Firebase components that each add one LibraryVersionInfo to the container's set of
 * them, either fixed up front or computed from the Context.
 */
package app.libraryversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

/**
 * Registers a {@link LibraryVersionInfo} so that it can be read elsewhere.
 */
public class LibraryVersionRegistrar {

    /**
     * The version is not known here: the factory calls the extractor with the required Context
     * when the container builds this component.
     */
    public static Component<?> createWithExtractor(String libraryName, VersionExtractor<Context> extractor) {
        return Component.intoSetBuilder(LibraryVersionInfo.class)
                .add(Dependency.required(Context.class))
                .factory(container -> buildVersion(libraryName, extractor, container))
                .build();
    }

    public static Component<?> createStatic(String libraryName, String libraryVersion) {
        return Component.intoSet(LibraryVersionInfo.create(libraryName, libraryVersion), LibraryVersionInfo.class);
    }

    private static LibraryVersionInfo buildVersion(String libraryName, VersionExtractor extractor, ComponentContainer container) {
        return LibraryVersionInfo.create(libraryName, extractor.extract(container.get(Context.class)));
    }

    public interface VersionExtractor<T> {
        String extract(T t);
    }
}
