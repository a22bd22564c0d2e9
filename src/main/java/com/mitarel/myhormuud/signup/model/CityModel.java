/*
 * Holds a city's id and name with value equality, so two instances match when both fields match,
 * including when both names are null.
 */
package com.mitarel.myhormuud.signup.model;

import java.util.Objects;

public class CityModel {

    public long id;

    public String name;

    /**
     * Uses the same two fields as hashCode, so changing either after putting the object in a hash
     * set breaks lookup.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CityModel cityModel = (CityModel) o;
        return id == cityModel.id &&
                Objects.equals(name, cityModel.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
