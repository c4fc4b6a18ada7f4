/*
 * Tests VastParser.parse2 filling a VastAd, run under Robolectric with a plain Application. Two
 * cases read an error code and message into vastAd.error, either from a bare Error document or
 * from the query of an Error URL inside VAST. Two others expect CoviException, for a truncated
 * document and for an error URL with no query.
 */
package kr.co.dorlaro.coviad

import kr.co.dorlaro.coviad.vast.model.VastAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VastParserTest {
    @Test
    fun errorDocumentFillsTheAdsError() {
        val vastAd = VastAd()
        VastParser("<Error><Code> E100 </Code><Message>no ad for pcode</Message></Error>", vastAd).parse2()

        // The spaces around the Code text are trimmed.
        assertEquals("E100", vastAd.error.errorCode)
        assertEquals("no ad for pcode", vastAd.error.errorMessage)
    }

    @Test
    fun errorUrlGivesTheAdsError() {
        val vastAd = VastAd()
        // The &amp; entity becomes &, so the URL's query holds two parameters, code and message.
        VastParser("<VAST><Error>http://ads.example/error?code=E200&amp;message=nofill</Error></VAST>", vastAd).parse2()

        assertEquals("E200", vastAd.error.errorCode)
        assertEquals("nofill", vastAd.error.errorMessage)
    }

    @Test(expected = CoviException::class)
    fun malformedDocumentIsRejected() {
        VastParser("<VAST><Ad>", VastAd()).parse2()
    }

    @Test(expected = CoviException::class)
    fun errorUrlWithoutAQueryIsRejected() {
        VastParser("<VAST><Error>http://ads.example/error</Error></VAST>", VastAd()).parse2()
    }
}
