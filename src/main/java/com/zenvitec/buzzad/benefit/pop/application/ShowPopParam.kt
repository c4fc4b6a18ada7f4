package com.zenvitec.buzzad.benefit.pop.application

import android.net.Uri
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * What a caller of ShowPopUseCase.showPop may set: a link to open, the entry point and extras.
 */
data class ShowPopParam(
    val uri: Uri?,
    val entryPoint: EntryPoint?,
    val extraShowPopParam: ExtraShowPopParam?,
)
