/*
 * Mutable holder for three integers whose equals and hashCode both use all three fields, so
 * instances with the same values act as the same map key or set member.
 */
package com.velromex.wowrewards.models;

import java.util.Objects;

public class Indices {
    private int extra;

    private int option;

    private int subOption;

    public Indices(int extra, int option, int subOption) {
        this.extra = extra;
        this.option = option;
        this.subOption = subOption;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getSubOption() {
        return subOption;
    }

    public void setSubOption(int subOption) {
        this.subOption = subOption;
    }
    /**
     * Requires the exact same class, so an instance of a subclass never equals a plain Indices.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Indices indices = (Indices) o;
        return extra == indices.extra &&
                option == indices.option &&
                subOption == indices.subOption;
    }

    /**
     * Calling a setter while the object is a key in a hash-based collection changes its hash and
     * strands it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(extra, option, subOption);
    }
}
