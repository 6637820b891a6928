/*
 * Raw Comparator that orders Posto objects by ascending price, cheapest first; equal prices
 * compare as 0 and any non-Posto argument fails the cast.
 */
package br.com.belralor.myapplication.models;

import java.util.Comparator;

final class PriceComparator implements Comparator {
    public int comparePrice(Posto a, Posto b) {
        double aVal = a.getPrice();
        double bVal = b.getPrice();
        return (aVal < bVal ? -1 : (aVal > bVal ? 1 : 0));
    }

    public int compare(Object a, Object b) {
        return comparePrice((Posto) a, (Posto) b);
    }
}
