/*
 * Pins down how foldData and foldResult treat Some, None and Error: each folds a stream holding
 * one of each into strings, in emission order.
 */
package app.extensions

import app.core.DataResult
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class ObservableResultTest {
    private val results = Observable.just(DataResult.Some(1), DataResult.None, DataResult.Error(IllegalStateException("down")))

    @Test
    fun foldDataTreatsNoDataAsAnError() {
        val folded = results.foldData({ "some $it" }, { "error ${it.message}" }).toList().blockingGet()
        // foldData maps None to an error whose message is "No data returned".
        assertEquals(listOf("some 1", "error No data returned", "error down"), folded)
    }

    @Test
    fun foldResultTreatsNoDataAsDone() {
        val folded = results.foldResult({ "done" }, { "error ${it.message}" }).toList().blockingGet()
        assertEquals(listOf("done", "done", "error down"), folded)
    }
}
