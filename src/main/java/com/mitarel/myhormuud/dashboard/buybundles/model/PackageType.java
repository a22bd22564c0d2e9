package com.mitarel.myhormuud.dashboard.buybundles.model;

/**
 * Package type
 * Package of product
 */
public class PackageType {
    public String name;
    public String type;
    /**
     * Boxed Boolean, so it can be null and must be checked before unboxing.
     */
    public Boolean supportMappingNumbers;

}
