/*
 * Declares one abstract action, dispatchToken, for subclasses to implement.
 */
package com.mitarel.shirkadaapp.core.firebase;

public abstract class AbsTokenDispatcher
{
    public abstract void dispatchToken();
}
