package com.zenvitec.buzzad.benefit.extauth.bi

/**
 * BI tracker of the external auth screens; built by the extauth component for the view model.
 */
class ExtauthEventTracker
