package app.storymap

// Function to determine if an object is null
fun <T: Any> isNull(obj: T?): Boolean {
    // True only for null; any non-null value gives false.
    return obj == null
}
