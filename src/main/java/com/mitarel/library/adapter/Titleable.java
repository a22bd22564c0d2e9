/*
 * Lets a page supply its tab title, which both base fragment adapters return from getPageTitle.
 */
package com.mitarel.library.adapter;

public interface Titleable {
    String getTitle();
}
