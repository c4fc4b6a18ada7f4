package com.zenvitec.buzzad.benefit.presentation.feed.fab

/** Published on the bus once the user has opted in to the pop. */
class OptInAndShowPopSuccessEvent
