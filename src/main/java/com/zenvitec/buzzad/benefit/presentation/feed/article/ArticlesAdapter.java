/*
 * Holds a session id and launcher that every bound article row receives. The feed's list calls
 * onCreateViewHolder and onBindViewHolder for each article row, and onDetachedFromRecyclerView as
 * a hook. Filling the SDK's own layout happens only when the adapter is exactly this class, so a
 * subclass must set its own texts and media.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzViewFeedArticleBinding;

/**
 * Makes and binds the feed's article rows; the feed config names the class to use (this one, the
 * default, or an app's subclass).
 */
public class ArticlesAdapter<VH extends ArticlesAdapter.ArticleViewHolder> {
    private String sessionId;
    private Launcher launcher;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Launcher getLauncher() {
        return launcher;
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        BzViewFeedArticleBinding binding = BzViewFeedArticleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The unchecked cast only holds when VH is ArticleViewHolder itself; a subclass with
        // another holder type must override this method.
        return (VH) new ArticleViewHolder(binding.getRoot());
    }

    /** Hands the row's view the session, launcher and article; the default row binds its views. */
    public void onBindViewHolder(ArticleViewHolder holder, NativeArticle nativeArticle) {
        // A null holder or article leaves the row untouched.
        if (holder == null || nativeArticle == null) {
            return;
        }
        View itemView = holder.itemView;
        // Only a NativeArticleView root receives the session, launcher and article.
        if (itemView instanceof NativeArticleView) {
            NativeArticleView articleView = (NativeArticleView) itemView;
            articleView.setSessionId(sessionId);
            articleView.setLauncher(launcher);
            articleView.setNativeArticle(nativeArticle);
        }
        // Exact class check, so subclasses skip it; unlike the view check above, this binding
        // assumes the row was inflated from the default article layout.
        if (getClass() == ArticlesAdapter.class) {
            BzViewFeedArticleBinding binding = BzViewFeedArticleBinding.bind(itemView);
            // The article's category is what appears in the channel text.
            binding.textTitle.setText(nativeArticle.getArticle().getTitle());
            binding.textChannel.setText(nativeArticle.getArticle().getCategory());
            binding.mediaView.setCreative(nativeArticle.getArticle().getCreative());
        }
    }

    /**
     * Empty by default; a subclass releases resources here.
     */
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public ArticleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
