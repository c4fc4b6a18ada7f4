package com.zenvitec.buzzad.benefit.presentation.feed.filter
