package com.zenrovel.sdk.cashbutton.core.widget.dialog

// Reads the dialog's current state each time the message is built
internal class TutorialStateLogger(
    private val dialog: TutorialDialog
) : () -> String {
    override fun invoke(): String {
        return "${dialog.sourceName}@onPreDialogShow { tutorialStepType : ${dialog.tutorialStepType} }"
    }
}
