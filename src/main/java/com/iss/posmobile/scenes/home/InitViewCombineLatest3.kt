/*
 * Combines two latest booleans into true only when both are true.
 */
package com.iss.posmobile.scenes.home

import io.reactivex.functions.BiFunction

internal class InitViewCombineLatest3: BiFunction<Boolean,Boolean,Boolean>{
    override fun apply(t1: Boolean, t2: Boolean): Boolean {
        return t1 && t2
    }
}
