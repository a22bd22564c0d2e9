/*
 * Holds the package type array that PackageTypeLoader fills.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader;

import com.mitarel.myhormuud.dashboard.buybundles.model.PackageType;

public class PackageTypeResult {
    public PackageType[] types;
}
