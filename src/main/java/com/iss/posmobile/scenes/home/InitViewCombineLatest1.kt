/*
 * Combines five latest strings into true only when none is empty. For example ("a","b","","c","d")
 * gives false.
 */
package com.iss.posmobile.scenes.home

import io.reactivex.functions.Function5

internal class InitViewCombineLatest1: Function5<String,String,String,String,String,Boolean>{
    override fun apply(t1: String, t2: String, t3: String, t4: String, t5: String): Boolean {
        return !t1.isEmpty() && !t2.isEmpty() && !t3.isEmpty() && !t4.isEmpty() && !t5.isEmpty()
    }

}
