/*
 * Serves as the lazy initializer for DummyCashButton's binding. Each call inflates the layout and
 * attaches it to the button, so calling it again would add another copy.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dummy

import android.content.Context
import android.view.LayoutInflater
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyDummyCashbuttonBinding

internal class DummyCashButtonBindingFactory(
    private val context: Context,
    private val button: DummyCashButton,
) : Function0<AvtcbLyDummyCashbuttonBinding> {

    override fun invoke(): AvtcbLyDummyCashbuttonBinding {
        return AvtcbLyDummyCashbuttonBinding.inflate(LayoutInflater.from(context), button, true)
    }
}
