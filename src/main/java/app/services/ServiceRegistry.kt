package app.services

import pe.a1_2
import vd.g_2

class ServiceRegistry {
    /**
     * Each service is fetched and cast on first access only, and a failed cast throws there, not
     * at construction.
     */
    private val primaryService by lazy { a1_2.a() as g_2 }
    private val secondaryService by lazy { a1_2.b() as g_2 }
    private val tertiaryService by lazy { a1_2.c() as g_2 }

    val primary: g_2
        get() = primaryService

    val secondary: g_2
        get() = secondaryService

    val tertiary: g_2
        get() = tertiaryService
}
