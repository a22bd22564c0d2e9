package com.mitarel.shirkadaapp.core.core.filter

import com.mitarel.library.utils.RegExpValidator

/**
 * Accepts only letters A to Z, a to z and spaces, up to the given length
 */
class LettersOnlyInputFilter(length: Int) : RegExpValidator("[A-Za-z ]{0,$length}")
