/*
 * Dagger factory for ArticleRepositoryImpl. get asks the source provider for an ArticleDataSource
 * each time and passes it to newInstance, which calls the constructor. Nothing is cached here.
 */
package com.zenvitec.buzzad.benefit.core.article.data.repository;

import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleRepositoryImpl_Factory implements Factory<ArticleRepositoryImpl> {
  private final Provider<ArticleDataSource> sourceProvider;

  public ArticleRepositoryImpl_Factory(Provider<ArticleDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ArticleRepositoryImpl get() {
    return newInstance(sourceProvider.get());
  }

  public static ArticleRepositoryImpl_Factory create(Provider<ArticleDataSource> sourceProvider) {
    return new ArticleRepositoryImpl_Factory(sourceProvider);
  }

  /**
   * Static so component code can construct the repository without a factory instance.
   */
  public static ArticleRepositoryImpl newInstance(ArticleDataSource source) {
    return new ArticleRepositoryImpl(source);
  }
}
