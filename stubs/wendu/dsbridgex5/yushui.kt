// Stand-in: the handler that the game page's web view host (a JS bridge on the X5 web view, not
// served) hands in to return a result to the page.
package wendu.dsbridgex5

interface yushui {
    fun lichun(result: String)
}
