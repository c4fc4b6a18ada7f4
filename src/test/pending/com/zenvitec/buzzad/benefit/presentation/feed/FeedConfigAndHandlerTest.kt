package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.DefaultCpsAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.header.DefaultFeedHeaderViewAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A feed config makes the classes it names; the feed intent carries the config and entry point. */
@RunWith(RobolectricTestRunner::class)
class FeedConfigAndHandlerTest {
    @Test
    fun configBuildsItsDefaultsAndWhatTheAppNames() {
        val defaults = FeedConfig.Builder("feed-unit").build()
        assertTrue(defaults.buildFeedToolbarHolder() is DefaultFeedToolbarHolder)
        assertTrue(defaults.buildHeaderViewAdapter() is DefaultFeedHeaderViewAdapter)
        assertTrue(defaults.buildCpsAdsAdapter() is DefaultCpsAdsAdapter)
        assertEquals(AdsAdapter::class.java, defaults.buildAdsAdapter().javaClass)
        assertNull(defaults.buildFeedErrorViewHolder())

        val custom = FeedConfig.Builder("feed-unit")
            .feedHeaderViewAdapterClass(null)
            .optInAndShowPopButtonHandlerClass(null)
            .imageTypeEnabled(true)
            .build()
        assertNull(custom.buildHeaderViewAdapter())
        assertNull(custom.buildOptInAndShowPopButtonHandler())
        assertTrue(custom.isImageTypeEnabled)
    }

    @Test
    fun feedIntentOpensTheFullScreenFeedWithConfigAndEntryPoint() {
        val config = FeedConfig.Builder("feed-unit").build()
        val intent = FeedHandler.getFeedIntent(
            ApplicationProvider.getApplicationContext(), config, EntryPoint(EntryPoint.Type.PUSH),
        )
        assertEquals(FeedFullscreenActivity::class.java.name, intent.component?.className)
        assertEquals("feed-unit", (intent.getSerializableExtra(FeedFullscreenActivity.EXTRA_FEED_CONFIG) as FeedConfig).unitId)
        val bundle: Bundle = intent.getBundleExtra(FeedFullscreenActivity.EXTRA_BUNDLE)!!
        assertEquals(EntryPoint.Type.PUSH, bundle.getParcelable<EntryPoint>(FeedFullscreenActivity.EXTRA_ENTRY_POINT)!!.type)
    }
}
