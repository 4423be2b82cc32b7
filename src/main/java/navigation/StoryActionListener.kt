package navigation

/**
 * A tab of the home screen that handles back itself before the activity does: HomeActivity asks
 * [isRefreshAllowed] and then calls [refresh] instead of popping or finishing. By default back
 * steps through the tab's own history ([canGoBack], [goBack]).
 */
interface StoryActionListener {

    fun canGoBack(): Boolean = false

    fun goBack() {}

    fun canNavigateBack(): Boolean = canGoBack()

    /**
     * Overriding canGoBack and goBack alone is enough: refresh and isRefreshAllowed fall back to
     * them.
     */
    fun isRefreshAllowed(): Boolean = canNavigateBack()

    fun refresh() = goBack()
}
