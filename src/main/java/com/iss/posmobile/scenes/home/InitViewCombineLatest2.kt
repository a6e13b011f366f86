/*
 * Combines six latest strings into true only when all six are non-empty. A string of spaces still
 * counts as filled, because only length zero fails.
 */
package com.iss.posmobile.scenes.home

import io.reactivex.functions.Function6

internal class InitViewCombineLatest2: Function6<String,String,String,String,String,String,Boolean>{
    override fun apply(
        t1: String,
        t2: String,
        t3: String,
        t4: String,
        t5: String,
        t6: String
    ): Boolean {
        return !t1.isEmpty() && !t2.isEmpty() && !t3.isEmpty() && !t4.isEmpty() && !t5.isEmpty() && !t6.isEmpty()
    }

}
