/*
 * Holder for loader ids; two packs are equal when their arrays hold the same ints in the same
 * order, and hashCode matches that rule.
 */
package com.mitarel.library.toolbar;

import java.util.Arrays;

class LoaderOperationPack {
    public int[] mLoaders;

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;

        if (!(obj instanceof LoaderOperationPack))
            return false;

        LoaderOperationPack bc = (LoaderOperationPack) obj;
        return Arrays.equals(this.mLoaders, bc.mLoaders);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(mLoaders);
    }

}
