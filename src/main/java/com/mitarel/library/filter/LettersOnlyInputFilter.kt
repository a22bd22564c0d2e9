package com.mitarel.library.filter

import com.mitarel.library.utils.RegExpValidator

/**
 * A {@link RegExpValidator} that limits the user to English letters and space.
 *
 */
class LettersOnlyInputFilter(length: Int): RegExpValidator(
    "[A-Za-z ]{0,$length}"
)
