/*
 * Turns metres into kilometres with one decimal in the default locale: 1234f gives "1.2 km".
 */
package app.storymap

fun Float.formatKilometers(): String =
    String.format(
        "%.1f km",
        this / 1000
    )
