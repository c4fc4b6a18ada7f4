/*
 * Domain entry point for sessions: it validates before any I/O and otherwise only adds the
 * observeOn step to the repository's Single. load and clear pass straight through.
 */
package com.zenvitec.lib.session.domain

import com.zenvitec.lib.session.domain.model.Session
import com.zenvitec.lib.session.domain.model.SessionRequest
import com.zenvitec.lib.session.domain.model.isValid
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Gets a session for a user: a request missing a field fails at once; otherwise the repository
 * asks the server (and caches the result), delivering on the given scheduler.
 */
class SessionUseCase(
    private val repository: SessionRepository,
    private val observeOnScheduler: Scheduler,
) {
    fun requestSession(request: SessionRequest): Single<Session> {
        // An invalid request returns an error Single instead of throwing, so callers see the
        // failure in onError and no network call is made.
        if (!request.isValid()) {
            return Single.error(IllegalArgumentException("SessionRequest is not valid: $request"))
        }
        return repository.requestSession(request).observeOn(observeOnScheduler)
    }

    fun loadSession(): Session? = repository.loadSession()

    fun clearSession() {
        repository.clearSession()
    }
}
