/*
 * Builds a user-agent string from the version records registered in a Firebase component container
 * plus those reported by Environment. component() declares a dependency on the set of all
 * LibraryVersionInfo entries. Its factory turns that set into a fixed string once, at
 * construction. getUserAgent then appends the Environment libraries, which it reads again on every
 * call.
 */
package app.libraryversion;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent implements LibraryComponent {
    private final String libraryVersions;
    private final Environment environment;

    LibraryVersionComponent(Set<LibraryVersionInfo> libraries, Environment environment) {
        this.libraryVersions = describeLibraries(libraries);
        this.environment = environment;
    }

    public static Component<LibraryComponent> component() {
        return Component.builder(LibraryComponent.class)
                .add(Dependency.setOf(LibraryVersionInfo.class))
                .factory(container -> create(container))
                .build();
    }

    private static LibraryComponent create(ComponentContainer container) {
        return new LibraryVersionComponent(container.setOf(LibraryVersionInfo.class), Environment.getInstance());
    }

    /**
     * Joins entries as name/version separated by single spaces, in the set's iteration order. For
     * example, a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string.
     */
    private static String describeLibraries(Set<LibraryVersionInfo> libraries) {
        StringBuilder result = new StringBuilder();
        Iterator<LibraryVersionInfo> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            LibraryVersionInfo libraryVersion = iterator.next();
            result.append(libraryVersion.getLibraryName())
                    .append('/')
                    .append(libraryVersion.getVersion());
            if (iterator.hasNext()) {
                result.append(' ');
            }
        }
        return result.toString();
    }

    @Override
    public String getUserAgent() {
        if (environment.getLibraries().isEmpty()) {
            return libraryVersions;
        }

        return libraryVersions + " " + describeLibraries(environment.getLibraries());
    }
}
