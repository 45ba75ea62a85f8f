// Stand-in: the handler that the game page's web view host (DSBridge's JS bridge on the X5 web
// view, not served) hands in to return a result to the page.
package wendu.dsbridgex5

interface CompletionHandler<T> {
    fun complete(result: T)
}
