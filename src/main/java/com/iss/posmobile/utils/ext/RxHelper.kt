/*
 * Turns edits of an EditText into an Observable that emits the whole current text after each
 * change.
 */
package com.iss.posmobile.utils.ext

import android.support.annotation.NonNull
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxHelper {
    fun getTextWatcherObservable(@NonNull editText: EditText): Observable<String> {
        val subject = PublishSubject.create<String>()
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                subject.onNext(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        editText.addTextChangedListener(textWatcher)
        // PublishSubject does not replay, so text changed before a subscriber attaches is not
        // delivered to it.
        return subject
    }
}
