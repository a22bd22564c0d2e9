/*
 * Lets an adapter mark one item as selected by its string id.
 */
package com.mitarel.shirkadaapp.core.dialog;

public interface SingleSelect
{
    void setSelected(String pId);
}
