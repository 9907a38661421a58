package com.example.timewarpscan.ui.shader_new

/**
 * Delegating class replacing the inline lambda for onBackPressed handler.
 */
class BackPressHandlerAction(private val fragment: MyFiltersFragment) : () -> Unit {
    /**
     * Named function object so the back handler can be passed as a () -> Unit; each call forwards
     * to handleBackEvent.
     */
    override fun invoke() {
        fragment.handleBackEvent()
    }
}
