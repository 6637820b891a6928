/*
 * Raw Comparator that orders Posto objects by ascending distance; compare casts both arguments, so
 * a non-Posto element throws ClassCastException.
 */
package br.com.belralor.myapplication.models;

import java.util.Comparator;

final class DistanceComparator implements Comparator {
    public int compareDistance(Posto a, Posto b) {
        double aVal = a.getDistance();
        double bVal = b.getDistance();
        return (aVal < bVal ? -1 : (aVal > bVal ? 1 : 0));
    }

    public int compare(Object a, Object b) {
        return compareDistance((Posto) a, (Posto) b);
    }
}
