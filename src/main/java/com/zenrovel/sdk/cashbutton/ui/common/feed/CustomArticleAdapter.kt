/*
 * Binds native article items from the benefit SDK feed into a custom row layout.
 * onCreateViewHolder inflates the row, and onBindViewHolder casts the SDK holder to
 * CustomArticleViewHolder and runs bindArticle before handing control back to the SDK's own
 * binding. bindArticle fills the title, description and icon and hides text depending on the
 * creative type. It then gives the root view the article and the views that should count as
 * clicks.
 */
package com.zenrovel.sdk.cashbutton.ui.common.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowArticleLayoutBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.bumptech.glide.Glide
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.article.ArticlesAdapter
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener

class CustomArticleAdapter : ArticlesAdapter<CustomArticleAdapter.CustomArticleViewHolder>() {

    /**
     * The cast and bind sit in one try block. A holder of another type, or any failure while
     * binding, is only logged, and super.onBindViewHolder still runs for every item.
     */
    override fun onBindViewHolder(holder: ArticlesAdapter.ArticleViewHolder, nativeArticle: NativeArticle) {
        try {
            (holder as CustomArticleViewHolder).bindArticle(nativeArticle)
        } catch (e: Throwable) {
            LogTracer.e { "ZenviTec#FeedMainFragment -> CustomArticleAdapter::onBindViewHolder::exception # $e #" }
        }
        super.onBindViewHolder(holder, nativeArticle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomArticleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passes attachToParent false because RecyclerView attaches the returned row itself.
        val itemBinding = AvtcbLyListRowArticleLayoutBinding.inflate(inflater, parent, false)
        return CustomArticleViewHolder(itemBinding)
    }

    inner class CustomArticleViewHolder(
        private val itemBinding: AvtcbLyListRowArticleLayoutBinding
    ) : ArticlesAdapter.ArticleViewHolder(itemBinding.root) {
        fun bindArticle(nativeArticle: NativeArticle) {
            val article = nativeArticle.article

            // The reward label in this row is always hidden, whatever the article carries.
            itemBinding.avtcbLyComponentFeedRow.avtCpCbnlTvReward.visibility = View.GONE
            try {
                // Registers a listener that ignores every video event. An exception from
                // registering it is logged, so binding of the text and icon still goes on.
                itemBinding.avtcbLyComponentFeedRow.avtCpCbnlMedia.setVideoEventListener(object : VideoEventListener {
                    override fun onLanding() = Unit
                    override fun onError(errorStatus: VideoErrorStatus, message: String?) = Unit
                    override fun onVideoStarted() = Unit
                    override fun onVideoEnded() = Unit
                    override fun onPause() = Unit
                    override fun onResume() = Unit
                    override fun onReplay() = Unit
                })
            } catch (e: Throwable) {
                LogTracer.e { "ZenviTec#FeedMainFragment -> CustomArticleAdapter::CustomArticleViewHolder::exception # $e #" }
            }
            val titleText = article.title
            // The description and icon URL are read through a safe call, so they are null when the
            // article has no creative.
            val descriptionText = article.creative?.description

            itemBinding.avtcbLyComponentFeedRow.avtCpCbnlTvTitle.text = titleText
            itemBinding.avtcbLyComponentFeedRow.avtCpCbnlTvDescription.text = descriptionText
            Glide.with(itemBinding.root)
                .load(article.creative?.iconUrl)
                .into(itemBinding.avtcbLyComponentFeedRow.avtCpCbnlIvIcon)
            // For an IMAGE creative, the title container, the title and the description are all
            // hidden. For any other type, the title is shown, and the description is shown only
            // when it is non-empty. For example, a description of "" or null hides it.
            val isImageType = (article.creative?.type == Creative.Type.IMAGE)
            itemBinding.avtcbLyComponentFeedRow.avtCpCbnlLyTitle.toVisible(!isImageType)
            itemBinding.avtcbLyComponentFeedRow.avtCpCbnlTvTitle.toVisible(!isImageType)
            if (isImageType) {
                itemBinding.avtcbLyComponentFeedRow.avtCpCbnlTvDescription.toVisible(false)
            } else {
                itemBinding.avtcbLyComponentFeedRow.avtCpCbnlTvDescription.toVisible(!descriptionText.isNullOrEmpty())
            }
            // The media, title and description views are the ones passed to the root as clickable.
            // The icon is not in this list.
            val clickableViews = arrayListOf<View>(
                itemBinding.avtcbLyComponentFeedRow.avtCpCbnlMedia,
                itemBinding.avtcbLyComponentFeedRow.avtCpCbnlTvTitle,
                itemBinding.avtcbLyComponentFeedRow.avtCpCbnlTvDescription
            )
            // The root view receives the article first and then the clickable views, through
            // methods of the binding's root type.
            itemBinding.root.apply {
                setNativeArticle(nativeArticle)
                setClickableViews(clickableViews)
            }
        }
    }
}
