package com.zenvitec.buzzad.benefit.presentation.feed.error

/** What the error view's button does; the retry view model decides it. */
typealias ErrorAction = RetryFeedErrorViewModel.DefaultFeedErrorAction
