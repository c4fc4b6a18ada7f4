package com.zenvitec.buzzad.benefit.roulette

/**
 * Hands the roulette's analytics events to the host; the roulette SDK's init may take one.
 */
interface RouletteBIEventListener
