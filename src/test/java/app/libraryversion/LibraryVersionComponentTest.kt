package app.libraryversion

import org.junit.Assert.assertEquals
import org.junit.Test

class LibraryVersionComponentTest {
    @Test
    fun userAgentJoinsTheRegisteredLibraries() {
        val libraries = linkedSetOf(LibraryVersionInfo.create("a", "1.0"), LibraryVersionInfo.create("b", "2"))
        assertEquals("a/1.0 b/2", LibraryVersionComponent(libraries, Environment.getInstance()).userAgent)
    }
}
