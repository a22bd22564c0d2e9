/*
 * Adds nothing to FileProvider; the subclass only gives the app its own provider class name.
 */
package com.mitarel.myhormuud.content;

import androidx.core.content.FileProvider;

public class GarmeRexFileProvider extends FileProvider {
    public GarmeRexFileProvider() {
        super();
    }
}
