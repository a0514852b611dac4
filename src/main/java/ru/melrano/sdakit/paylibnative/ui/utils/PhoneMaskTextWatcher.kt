/*
 * Formats phone input against the mask +7 (###) ###-##-## as the user types. beforeTextChanged
 * notes whether the edit removes characters and where; afterTextChanged then rewrites the Editable
 * in place and reports the result when it changes.
 */
package ru.melrano.sdakit.paylibnative.ui.utils

import android.text.Editable
import android.text.TextWatcher

internal class PhoneMaskTextWatcher(
    private val onTextChanged: (String) -> Unit
) : TextWatcher {

    private val mask = "+7 (###) ###-##-##"
    /**
     * Guards against re-entry, since editing the Editable in afterTextChanged fires the watcher
     * again.
     */
    private var isFormatting: Boolean = false
    private var isDeleting: Boolean = false
    private var cursorPosition: Int? = null
    private var previousText: String? = null

    override fun afterTextChanged(editable: Editable) {
        if (!isFormatting) {
            isFormatting = true

            var i = 0
            // Walks text and mask together, removing non-digits in # slots and inserting missing
            // literals, e.g. typing 9 into empty text gives +7 (9.
            while (i < editable.length && i < mask.length) {
                if (mask[i] == '#') {
                    if (editable[i].isDigit().not()) {
                        editable.delete(i, i + 1)
                        i--
                    }
                } else if (editable[i] != mask[i]) {
                    // When a deletion landed on a literal, the literals just before it and the
                    // digit before those are removed, so deleting the space in +7 (912) 3 gives +7
                    // (913.
                    if (cursorPosition != null && cursorPosition == i) {
                        cursorPosition = null
                        i--

                        while (i >= 0 &&
                            i < editable.length &&
                            editable[i] == mask[i]) {
                            editable.delete(i, i + 1)
                            i--
                        }

                        if (i >= 0 && editable.length > i) {
                            editable.delete(i, i + 1)
                        }
                    } else {
                        editable.insert(i, mask[i].toString())
                    }
                }
                i++
            }

            // After a deletion trailing literals are stripped, e.g. deleting 3 from +7 (912) 3
            // leaves +7 (912.
            if (isDeleting) {
                i--
                while (i >= 0 &&
                    i < editable.length &&
                    editable[i] == mask[i]) {
                    editable.delete(i, i + 1)
                    i--
                }
            }

            if (editable.length > mask.length) {
                editable.delete(mask.length, editable.length)
            }
            isDeleting = false
            isFormatting = false
            val text = editable.toString()
            // Calls back only when the text differs from the last reported text.
            if (text != previousText) {
                onTextChanged(editable.toString())
            }
            previousText = text
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (!isFormatting) {
            isDeleting = after < count
            cursorPosition = if (isDeleting) start else null
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
}
