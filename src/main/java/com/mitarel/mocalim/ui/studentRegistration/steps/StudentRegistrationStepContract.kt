/*
 * Marks a registration step that can report whether its input is valid.
 */
package com.mitarel.mocalim.ui.studentRegistration.steps

interface StudentRegistrationStepContract<T> {
    fun isValid(): Boolean
}
